// Stand-in for the Bukkit API, not the real one: an item moves by itself from one inventory to another, as through a hopper.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryMoveItemEvent extends Event {
	private final Inventory source;
	private final Inventory destination;
	private final boolean didSourceInitiate;

	public InventoryMoveItemEvent(Inventory source, Inventory destination, boolean didSourceInitiate) {
		this.source = source;
		this.destination = destination;
		this.didSourceInitiate = didSourceInitiate;
	}

	public Inventory getDestination() {
		return destination;
	}

	public Inventory getInitiator() {
		return didSourceInitiate ? source : destination;
	}
}
