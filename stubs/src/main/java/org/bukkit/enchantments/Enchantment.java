// Stand-in for the Bukkit API, not the real one: the enchantments the plug-in uses, with their level range.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment LURE = new Enchantment("LURE", 1, 3);

	private final String name;
	private final int startLevel;
	private final int maxLevel;

	private Enchantment(String name, int startLevel, int maxLevel) {
		this.name = name;
		this.startLevel = startLevel;
		this.maxLevel = maxLevel;
	}

	public int getStartLevel() {
		return startLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	@Override
	public String toString() {
		return name;
	}
}
