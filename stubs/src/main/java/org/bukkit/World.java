// Stand-in for the Bukkit API, not the real one: a world of blocks (air where nothing was set) and the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<Item> droppedItems = new ArrayList<>();

	/** The same place always gives the same block. */
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), at -> new Block(this, x, y, z));
	}

	public Item dropItem(Location location, ItemStack item) {
		Item dropped = new Item(location, item);
		droppedItems.add(dropped);
		return dropped;
	}

	public List<Item> getDroppedItems() {
		return droppedItems;
	}
}
