// Stand-in for the Bukkit API, not the real one: a player's 36 slots; the hand is the selected hotbar slot, and the off hand
// is a slot of its own that the searches over the 36 do not reach.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private final int heldItemSlot = 0;
	private ItemStack offHand;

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

	/** The stack itself, or an air stack when the off hand is empty (or its amount was set to 0). */
	public ItemStack getItemInOffHand() {
		return offHand != null && offHand.getAmount() > 0 ? offHand : new ItemStack(Material.AIR, 0);
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = item;
	}
}
