// Stand-in for the Bukkit API, not the real one: a stack of items with damage, data byte and meta.
package org.bukkit.inventory;

import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

/**
 * Holds type, amount, damage and data byte, and only the amount can change. isSimilar compares
 * everything but the amount, and equals adds the amount. Unlike Bukkit, damage cannot be set
 * afterwards, and isSimilar is package-private, so only code in this package can call it.
 */
public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short durability;
	private final byte data;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this(type, amount, damage, null);
	}

	public ItemStack(Material type, int amount, short damage, Byte data) {
		if (type == null) {
			throw new IllegalArgumentException("Material cannot be null");
		}
		this.type = type;
		this.amount = amount;
		this.durability = damage;
		this.data = data == null ? 0 : data;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public MaterialData getData() {
		return new MaterialData(type, data);
	}

	/** A copy, or null for air. */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : new ItemMeta(meta);
	}

	/** Copies the meta in; null clears it. */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? new ItemMeta() : new ItemMeta(itemMeta);
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return meta.getEnchants();
	}

	/** Equal but for the amount. */
	boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && durability == other.durability && data == other.data
				&& meta.equals(other.meta);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability, data, meta);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability, data);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public String toString() {
		return amount + " x " + getData() + " " + meta;
	}
}
