/*
 * Opens a chest inventory for a player that holds two named items built through EventSamples: a
 * string called "Schnur" and a bread called "Köder".
 */
package de.MelneTix.RealisticMinecraftEngine.Commands;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class FishingCommand 
{
	private MainClass plugin;
	
	public FishingCommand(MainClass plugin)
	{
		this.plugin = plugin;
		
		// EventSamples is built after plugin is assigned, so it receives the plugin passed to this
		// constructor.
		es = new EventSamples(plugin);
	}

	EventSamples es;
	
	public void openInventory(Player p)
	{
		@SuppressWarnings("deprecation")
		Inventory fishingInventory = Bukkit.createInventory(p,InventoryType.CHEST, "RME Fishing Inventory");
		// A default chest has 27 slots in rows of nine, so slots 10 and 16 are the second and
		// eighth columns of the middle row.
		fishingInventory.setItem(10, es.setItemMetaType(Material.STRING, null, 1, (byte)0, ChatColor.AQUA + "Schnur", null, 0, null));
		fishingInventory.setItem(16, es.setItemMetaType(Material.BREAD, null, 1, (byte)0, ChatColor.GOLD + "Köder", null, 0, null));
		p.openInventory(fishingInventory);
	}
}
