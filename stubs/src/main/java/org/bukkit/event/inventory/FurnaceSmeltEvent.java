// Stand-in for the Bukkit API, not the real one: a furnace smelts its source into a result that listeners may change.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class FurnaceSmeltEvent extends Event {
	private final ItemStack source;
	private ItemStack result;

	public FurnaceSmeltEvent(ItemStack source, ItemStack result) {
		this.source = source;
		this.result = result;
	}

	public ItemStack getSource() {
		return source;
	}

	public ItemStack getResult() {
		return result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
