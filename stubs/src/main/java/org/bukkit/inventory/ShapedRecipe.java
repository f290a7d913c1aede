// Stand-in for the Bukkit API, not the real one: a crafting recipe whose ingredients lie in a fixed shape.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private String[] rows = new String[0];
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}

	/** Whether a 3 x 3 grid, row by row, holds the ingredients where the shape puts them and nothing else. */
	public boolean matches(Material[] grid) {
		for (int i = 0; i < 9; i++) {
			String row = i / 3 < rows.length ? rows[i / 3] : "";
			Material wanted = i % 3 < row.length() ? ingredients.get(row.charAt(i % 3)) : null;
			Material laid = grid[i] == Material.AIR ? null : grid[i];
			if (wanted != laid) {
				return false;
			}
		}
		return true;
	}
}
