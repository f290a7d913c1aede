// Stand-in for the Bukkit API, not the real one: the materials the plug-in and a built world use.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, SAND, LOG, LOG_2, STATIONARY_WATER, SIGN_POST, WALL_SIGN, SIGN(16),
	STRING, STICK, IRON_INGOT, GOLD_INGOT, GOLD_NUGGET, DIAMOND, APPLE, BREAD, RAW_FISH, COOKED_FISH,
	FISHING_ROD(1), STONE_SWORD(1), WOOD_AXE(1), STONE_AXE(1), GOLD_AXE(1), IRON_AXE(1), DIAMOND_AXE(1);

	private final int maxStackSize;

	Material() {
		this(64);
	}

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	/** The material of that name, or null when there is none. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
