// Stand-in for the Bukkit API, not the real server: what a plug-in reaches of the server it runs in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Recipe> recipes = new ArrayList<>();
	/** Each command under its name and under every alias. */
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** Refuses null and adds nothing for it. */
	public boolean addRecipe(Recipe recipe) {
		if (recipe == null) {
			return false;
		}
		return recipes.add(recipe);
	}

	public List<Recipe> getRecipes() {
		return recipes;
	}

	public PluginCommand getPluginCommand(String label) {
		return commands.get(label.toLowerCase(Locale.ROOT));
	}

	protected void register(PluginCommand command) {
		commands.put(command.getName().toLowerCase(Locale.ROOT), command);
		for (String alias : command.getAliases()) {
			commands.put(alias.toLowerCase(Locale.ROOT), command);
		}
	}
}
