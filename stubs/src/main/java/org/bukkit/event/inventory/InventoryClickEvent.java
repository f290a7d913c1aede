// Stand-in for the Bukkit API, not the real one: a player clicks a slot of an inventory, or outside the window (null),
// plainly or with shift held.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final Inventory clickedInventory;
	private final int slot;
	private final boolean shiftClick;

	public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot) {
		this(whoClicked, clickedInventory, slot, false);
	}

	public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot, boolean shiftClick) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.slot = slot;
		this.shiftClick = shiftClick;
	}

	/** The upper inventory of the open window; the player's own when none is open. */
	public Inventory getInventory() {
		return whoClicked.getOpenInventory() == null ? whoClicked.getInventory() : whoClicked.getOpenInventory().getTopInventory();
	}

	public boolean isShiftClick() {
		return shiftClick;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public ItemStack getCurrentItem() {
		return clickedInventory == null ? null : clickedInventory.getItem(slot);
	}

	public Player getWhoClicked() {
		return whoClicked;
	}
}
