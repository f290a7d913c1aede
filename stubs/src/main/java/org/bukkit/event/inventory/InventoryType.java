// Stand-in for the Bukkit API, not the real one: kinds of windows and their size.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27);

	private final int defaultSize;

	InventoryType(int defaultSize) {
		this.defaultSize = defaultSize;
	}

	public int getDefaultSize() {
		return defaultSize;
	}
}
