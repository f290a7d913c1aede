// Stand-in for the Bukkit API, not the real one: an item's display name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	public ItemMeta() {
	}

	public ItemMeta(ItemMeta other) {
		displayName = other.displayName;
		setLore(other.lore);
		enchants.putAll(other.enchants);
	}

	/** Null when none was set. */
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/** A new list that may be changed, or null when none was set. */
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	/** Null clears the lore. */
	public void setLore(List<String> lines) {
		lore = lines == null ? null : new ArrayList<>(lines);
	}

	/** A level outside the enchantment's range is refused unless ignoreLevelRestriction. */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		if (!ignoreLevelRestriction && (level < enchantment.getStartLevel() || level > enchantment.getMaxLevel())) {
			return false;
		}
		enchants.put(enchantment, level);
		return true;
	}

	public boolean removeEnchant(Enchantment enchantment) {
		return enchants.remove(enchantment) != null;
	}

	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<>(enchants);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemMeta)) {
			return false;
		}
		ItemMeta meta = (ItemMeta) other;
		return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore)
				&& enchants.equals(meta.enchants);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, enchants);
	}

	@Override
	public String toString() {
		return "{name=" + displayName + ", lore=" + lore + ", enchants=" + enchants + "}";
	}
}
