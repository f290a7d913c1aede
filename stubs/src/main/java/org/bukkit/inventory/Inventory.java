// Stand-in for the Bukkit API, not the real one: slots holding item stacks, under a title.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		contents = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	/** The stack itself, or null for an empty slot; a stack whose amount was set to 0 leaves its slot empty. */
	public ItemStack getItem(int slot) {
		if (contents[slot] != null && contents[slot].getAmount() <= 0) {
			contents[slot] = null;
		}
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	/** Fills similar stacks up to the max stack size, then empty slots; returns what did not fit by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftOver = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				throw new IllegalArgumentException("Item cannot be null");
			}
			int amount = items[i].getAmount();
			int max = items[i].getType().getMaxStackSize();
			for (int slot = 0; slot < contents.length && amount > 0; slot++) {
				ItemStack stack = getItem(slot);
				if (stack != null && stack.isSimilar(items[i]) && stack.getAmount() < max) {
					int added = Math.min(amount, max - stack.getAmount());
					stack.setAmount(stack.getAmount() + added);
					amount -= added;
				}
			}
			for (int slot = 0; slot < contents.length && amount > 0; slot++) {
				if (getItem(slot) == null) {
					contents[slot] = items[i].clone();
					contents[slot].setAmount(Math.min(amount, max));
					amount -= contents[slot].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				leftOver.put(i, rest);
			}
		}
		return leftOver;
	}

	public boolean contains(Material material) {
		return first(material) != -1;
	}

	/** The first slot with that material, or -1. */
	public int first(Material material) {
		for (int slot = 0; slot < contents.length; slot++) {
			if (getItem(slot) != null && contents[slot].getType() == material) {
				return slot;
			}
		}
		return -1;
	}

	/** The first slot with an equal stack, amount included, or -1. */
	public int first(ItemStack item) {
		for (int slot = 0; slot < contents.length; slot++) {
			if (item.equals(getItem(slot))) {
				return slot;
			}
		}
		return -1;
	}

	/** Removes every equal stack. */
	public void remove(ItemStack item) {
		for (int slot = 0; slot < contents.length; slot++) {
			if (item.equals(getItem(slot))) {
				contents[slot] = null;
			}
		}
	}

	/** Takes each stack's amount from similar stacks, first slot first; returns what was not there by argument index. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftOver = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < contents.length && amount > 0; slot++) {
				if (items[i].isSimilar(getItem(slot))) {
					int taken = Math.min(amount, contents[slot].getAmount());
					amount -= taken;
					if (taken == contents[slot].getAmount()) {
						contents[slot] = null;
					} else {
						contents[slot].setAmount(contents[slot].getAmount() - taken);
					}
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				leftOver.put(i, rest);
			}
		}
		return leftOver;
	}
}
