/*
 * Builds a single-item ItemStack from the material named RAW_FISH, then discards it.
 */
package de.MelneTix.RealisticMinecraftEngine.Test;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MaterialTest {
	public static void main(String[] args) {
		@SuppressWarnings("deprecation")
		ItemStack itemstack = new ItemStack(Material.getMaterial("RAW_FISH"),1);
	}
}
