/*
 * Puts a bait on a fishing rod by passing the rod and the bait item to
 * FishEventHandler.getFishingRodIfLoreGetsAdded. It returns the rebuilt rod, or null when no rod
 * name matches.
 */
package de.MelneTix.RealisticMinecraftEngine.Handlers;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import org.bukkit.inventory.ItemStack;

public class ChangeKoederHandler {
	private MainClass plugin;
	private FishEventHandler feh;
	EventSamples es;

	public ChangeKoederHandler(MainClass plugin) {
		this.plugin = plugin;
		es = new EventSamples(plugin);
		feh = new FishEventHandler(plugin);
	}

	public ItemStack changeKoeder(ItemStack fishingRod, ItemStack koeder) {
		return feh.getFishingRodIfLoreGetsAdded(fishingRod, koeder);
	}
}
