/*
 * Builds five crafting recipes, each turning one string plus a stick, stone, iron ingot, gold
 * ingot or diamond into a renamed string. Each result carries a single lore line that states a
 * durability of 40, 60, 80, 30 or 130. getRecipes first appends those lines to the shared static
 * lore lists. It then passes each list to es.setItemMetaType to create the result item and returns
 * the recipes in an array for the caller to register.
 */
package de.MelneTix.RealisticMinecraftEngine.Handlers;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class RecipeHandler {

	private MainClass plugin;
	EventSamples es;
	public RecipeHandler(MainClass plugin) {
		this.plugin= plugin;
		es= new EventSamples(plugin);
		
	}
	
	
	/**
	 * These public static lists are shared by every instance, and getRecipes appends one line to
	 * each of them on every call.
	 */
	public static List<String> WoodRecipeDurability = new ArrayList<>();
	public static List<String> StoneRecipeDurability = new ArrayList<>();
	public static List<String> IronRecipeDurability = new ArrayList<>();
	public static List<String> GoldRecipeDurability = new ArrayList<>();
	public static List<String> DiamondRecipeDurability = new ArrayList<>();
	
	public Recipe[] getRecipes() {
		WoodRecipeDurability.add(ChatColor.WHITE+"Haltbarkeit: 40");
		StoneRecipeDurability.add(ChatColor.GRAY+"Haltbarkeit: 60");
		IronRecipeDurability.add(ChatColor.ITALIC+"Haltbarkeit: 80");
		GoldRecipeDurability.add(ChatColor.GOLD+"Haltbarkeit: 30");
		// The diamond line wraps the label in bold brackets with colour codes, so its number sits
		// between "Haltbarkeit: " and the closing bold code.
		DiamondRecipeDurability.add(ChatColor.BLUE+""+ChatColor.BOLD+"["+ChatColor.BLUE+"Haltbarkeit: 130"+ChatColor.BOLD+"]");
		
		// Only indices 0 to 4 are assigned below.
		Recipe[] recipeList = new Recipe[10];
		
		//Wood
		ShapedRecipe schnurRecipeWood = new ShapedRecipe(es.setItemMetaType(Material.STRING, null, 1, (byte)0, ChatColor.WHITE+"Schnur", null, 0, WoodRecipeDurability));
		// The string goes in the middle-left cell and the material in the centre cell; the other
		// seven cells stay empty.
		schnurRecipeWood.shape("   ","SM ","   ");
		schnurRecipeWood.setIngredient('S', Material.STRING);
		schnurRecipeWood.setIngredient('M', Material.STICK);
		recipeList[0] = schnurRecipeWood;
		
		//Stone
		ShapedRecipe schnurRecipeStone = new ShapedRecipe(es.setItemMetaType(Material.STRING, null, 1, (byte)0, ChatColor.GRAY+"Gehärtete Schnur", null, 0, StoneRecipeDurability));
		schnurRecipeStone.shape("   ","SM ","   ");
		schnurRecipeStone.setIngredient('S', Material.STRING);
		schnurRecipeStone.setIngredient('M', Material.STONE);
		recipeList[1] = schnurRecipeStone;
		
		//Iron
		ShapedRecipe schnurRecipeIron = new ShapedRecipe(es.setItemMetaType(Material.STRING, null, 1, (byte)0, ChatColor.ITALIC+"Stabile Schnur", null, 0, IronRecipeDurability));
		schnurRecipeIron.shape("   ","SM ","   ");
		schnurRecipeIron.setIngredient('S', Material.STRING);
		schnurRecipeIron.setIngredient('M', Material.IRON_INGOT);
		recipeList[2] = schnurRecipeIron;

		
		//Gold
		ShapedRecipe schnurRecipeGold = new ShapedRecipe(es.setItemMetaType(Material.STRING, null, 1, (byte)0, ChatColor.GOLD+"Teure Schnur", null, 0, GoldRecipeDurability));
		schnurRecipeGold.shape("   ","SM ","   ");
		schnurRecipeGold.setIngredient('S', Material.STRING);
		schnurRecipeGold.setIngredient('M', Material.GOLD_INGOT);
		recipeList[3] = schnurRecipeGold;

		
		//Diamond
		ShapedRecipe schnurRecipeDiamond = new ShapedRecipe(es.setItemMetaType(Material.STRING, null, 1, (byte)0, ChatColor.BLUE+""+ChatColor.BOLD+"["+ChatColor.BLUE+"Meisterangler-Schnur"+ChatColor.BOLD+"]", null, 0, DiamondRecipeDurability));
		schnurRecipeDiamond.shape("   ","SM ","   ");
		schnurRecipeDiamond.setIngredient('S', Material.STRING);
		schnurRecipeDiamond.setIngredient('M', Material.DIAMOND);
		
		recipeList[4] = schnurRecipeDiamond;
		
		
		
		return recipeList;
		
	}
	
	

}
