// Stand-in for the Bukkit API, not the real one: an item of a player's wears out and breaks.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerItemBreakEvent extends Event {
	private final Player player;
	private final ItemStack brokenItem;

	public PlayerItemBreakEvent(Player player, ItemStack brokenItem) {
		this.player = player;
		this.brokenItem = brokenItem;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemStack getBrokenItem() {
		return brokenItem;
	}
}
