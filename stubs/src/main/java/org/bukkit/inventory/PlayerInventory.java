// Stand-in for the Bukkit API, not the real one: a player's 36 slots; the hand is the selected hotbar slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private final int heldItemSlot = 0;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	/** The stack itself, or an air stack when the hand is empty. */
	public ItemStack getItemInMainHand() {
		ItemStack item = getItem(heldItemSlot);
		return item != null ? item : new ItemStack(Material.AIR, 0);
	}

	public ItemStack getItemInHand() {
		return getItemInMainHand();
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(heldItemSlot, item);
	}
}
