// Stand-in for the Bukkit API, not the real one: an open window above the player's own inventory.
package org.bukkit.inventory;

public class InventoryView {
	private final Inventory top;
	private final Inventory bottom;

	public InventoryView(Inventory top, Inventory bottom) {
		this.top = top;
		this.bottom = bottom;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return bottom;
	}
}
