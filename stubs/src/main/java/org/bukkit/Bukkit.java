// Stand-in for the Bukkit API, not the real one: the static door to the one running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static void setServer(Server running) {
		server = running;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Inventory createInventory(Player owner, InventoryType type, String title) {
		return new Inventory(type.getDefaultSize(), title);
	}

	public static boolean addRecipe(Recipe recipe) {
		return server.addRecipe(recipe);
	}
}
