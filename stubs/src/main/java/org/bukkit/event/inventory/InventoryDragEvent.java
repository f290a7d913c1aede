// Stand-in for the Bukkit API, not the real one: a player drags items across the slots of an open window.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends Event {
	private final InventoryView view;

	public InventoryDragEvent(InventoryView view) {
		this.view = view;
	}

	public InventoryView getView() {
		return view;
	}

	/** The window's top inventory. */
	public Inventory getInventory() {
		return view.getTopInventory();
	}
}
