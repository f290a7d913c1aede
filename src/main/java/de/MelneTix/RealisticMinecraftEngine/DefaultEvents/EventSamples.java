/*
 * Shared helpers for the fishing handlers: building item stacks with a name, lore and one
 * enchantment, sending chat lines, rolling a percent chance, and counting a per-player value down
 * each second. The plugin reference is held only to own the countdown's repeating task, and no
 * other method keeps state between calls.
 */
package de.MelneTix.RealisticMinecraftEngine.DefaultEvents;

import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.scheduler.BukkitScheduler;

public class EventSamples {
	private MainClass plugin;

	public EventSamples(MainClass plugin) {
		this.plugin = plugin;
	}

	public void setInventoryItem(Player p, String mat, int anzahl) {
		ItemStack is = new ItemStack(Material.getMaterial(mat), anzahl);
		p.getInventory().addItem(is);
	}

	/**
	 * Both prefix and message have their & codes turned into color codes. color must be the exact
	 * name of a ChatColor constant, such as GOLD, because valueOf throws IllegalArgumentException
	 * for any other name.
	 */
	public void sendPlayerMessage(Player p, String color, String message, boolean withTag) {
		if (withTag == true)
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MainClass.Prefix) + ChatColor.valueOf(color)
					+ ChatColor.translateAlternateColorCodes('&', message));
		else
			p.sendMessage(ChatColor.valueOf(color) + ChatColor.translateAlternateColorCodes('&', message));
	}

	public void sendPlayerMessage(Player p, String message, boolean withTag) {
		if (withTag == true)
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', MainClass.Prefix) + ChatColor.WHITE
					+ ChatColor.translateAlternateColorCodes('&', message));
		else
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}

	public String getPlayerUniqueID(Player p) {
		return p.getUniqueId().toString();
	}

	public Material getMaterial(String mat) {
		return Material.getMaterial(mat);
	}

	/**
	 * nextInt(100) draws 0 to 99, so chance counts the winning draws: chance 30 hits on 0 to 29, a
	 * 30 percent chance. A value of 0 or less never hits, and 100 or more always does.
	 */
	public boolean getChance(int chance) {
		boolean isTrue = false;
		Random r = new Random();
		int zufallsZahl = r.nextInt(100);
		if (zufallsZahl < chance) {
			isTrue = true;
		} else {
			isTrue = false;
		}
		return isTrue;
	}

	/**
	 * Decrements the player's counter on the next tick and then every 20 ticks. The counter must
	 * already be in the map. Each task keeps its own id, so it cancels only itself, however many
	 * countdowns run. At zero, the task is cancelled and the map entry is removed.
	 */
	public void Count_Down(final String pUID, final HashMap<String, Integer> pCounterforeveryone) {
		final BukkitScheduler scheduler = Bukkit.getScheduler();
		// The one-slot array lets the Runnable read an id that exists only after
		// scheduleSyncRepeatingTask returns, since a captured local cannot be assigned later.
		final int[] taskId = new int[1];
		taskId[0] = scheduler.scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				pCounterforeveryone.put(pUID, pCounterforeveryone.get(pUID) - 1);
				// Only an exact 0 stops the task. A counter of 3 reads 2, 1 and 0 at ticks 0, 20
				// and 40 and then ends, while one starting at 0 or below keeps falling.
				if (pCounterforeveryone.get(pUID) == 0) {
					scheduler.cancelTask(taskId[0]);
					pCounterforeveryone.remove(pUID);
				}
			}
		}, 0L, 20L);
	}

	/**
	 * damage becomes the stack's durability, and materialData adds its data byte when it is given.
	 * The name is always set, but lore and enchantment only when not null, and the false flag
	 * keeps the enchantment's level restriction.
	 */
	public ItemStack setItemMetaType(Material mat, MaterialData materialData, int amount, byte damage,
			String displayname, Enchantment enchantment1, int stufe, List<String> lore) {
		ItemStack item = null;
		if (materialData != null) {
			item = new ItemStack(mat, amount, (short) damage, materialData.getData());
		} else {
			item = new ItemStack(mat, amount, (short) damage);
		}
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayname);
		if (lore != null) {
			meta.setLore(lore);
		}
		if (enchantment1 != null) {
			meta.addEnchant(enchantment1, stufe, false);
		}
		item.setItemMeta(meta);
		return item;
	}
}
