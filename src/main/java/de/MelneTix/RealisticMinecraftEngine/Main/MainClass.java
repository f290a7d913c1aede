/*
 * Acts as the plugin's entry point. The constructor stores the instance in a static field, and
 * field initializers build the config and recipe handlers. On enable, it creates config files,
 * registers ten event listeners, binds handlers to two command names and adds each recipe from
 * RecipeHandler to the server. On disable, it only logs.
 */
package de.MelneTix.RealisticMinecraftEngine.Main;

import de.MelneTix.RealisticMinecraftEngine.Commands.HelpCommand;
import de.MelneTix.RealisticMinecraftEngine.Config.Config;
import de.MelneTix.RealisticMinecraftEngine.Handlers.RecipeHandler;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.CutTreeEvent;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.FurnaceSmeltEventListener;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.PlayerClickInventoryEvent;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.PlayerDragItemInInventoryEvent;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.PlayerEatingEvent;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.PlayerGotFishEvent;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.PlayerInteractMergedEvents;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.PlayerItemBreakEventListener;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.PlayerItemDropInWaterEvent;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.PlayerMoveItemInInventoryEvent;
import de.MelneTix.RealisticMinecraftEngine.TabCompleter.RMETabCompleter;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin{
	
	/**
	 * Assigned in the constructor, so it is null until the server has created the plugin instance.
	 */
	public static MainClass plugin;
	public MainClass() {
		plugin = this;
	}
	public static String Prefix = "";
	/**
	 * Field initializers run before the constructor body, so these handlers receive this before
	 * the static plugin field is assigned.
	 */
	Config config = new Config(this);
	RecipeHandler recipeHandler = new RecipeHandler(this);
	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {
		System.out.println("[RealisticMinecraftEngine] is successfully enabled!");
		
		// Config files are created before any listener is registered, so they exist when the first
		// event arrives.
		config.createConfigs();
		getServer().getPluginManager().registerEvents(new PlayerGotFishEvent(this), this);
		getServer().getPluginManager().registerEvents(new PlayerInteractMergedEvents(this), this);
		getServer().getPluginManager().registerEvents(new PlayerItemDropInWaterEvent(this), this);
		getServer().getPluginManager().registerEvents(new CutTreeEvent(this), this);
		getServer().getPluginManager().registerEvents(new PlayerClickInventoryEvent(this), this);
		getServer().getPluginManager().registerEvents(new PlayerMoveItemInInventoryEvent(this), this);
		getServer().getPluginManager().registerEvents(new PlayerDragItemInInventoryEvent(this), this);
		getServer().getPluginManager().registerEvents(new PlayerEatingEvent(this), this);
		getServer().getPluginManager().registerEvents(new PlayerItemBreakEventListener(this), this);
		getServer().getPluginManager().registerEvents(new FurnaceSmeltEventListener(this), this);
		
		
		// getCommand returns null for a command that is not declared in the plugin description, so
		// both names must be declared there or these calls throw.
		getCommand("realisticminecraftengine").setExecutor(new HelpCommand(this));
		getCommand("rme").setTabCompleter(new RMETabCompleter());
		
		// The array's elements are passed to Bukkit.addRecipe in index order.
		Recipe[] recipeList = recipeHandler.getRecipes();
		for(Recipe r : recipeList) {
			Bukkit.addRecipe(r);
		}
		
	}
	
	@Override
	public void onDisable() {
		System.out.println("[RealisticMinecraftEngine] is successfully disabled!");
	}
}
