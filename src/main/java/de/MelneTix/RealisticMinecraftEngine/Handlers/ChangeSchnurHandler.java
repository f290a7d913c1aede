/*
 * Fits a new line to a fishing rod by passing the rod and the line item to
 * FishEventHandler.getFishingRodIfStringGetsAdded. The line item's own display name picks the new
 * tier, and null comes back when nothing matches.
 */
package de.MelneTix.RealisticMinecraftEngine.Handlers;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import org.bukkit.inventory.ItemStack;

public class ChangeSchnurHandler {
	private MainClass plugin;
	private FishEventHandler feh;
	EventSamples es;

	public ChangeSchnurHandler(MainClass plugin) {
		this.plugin = plugin;
		es = new EventSamples(plugin);
		feh = new FishEventHandler(plugin);
	}

	public ItemStack changeSchnur(String schnurName, ItemStack fishingRod, ItemStack Schnur) {
		return feh.getFishingRodIfStringGetsAdded(fishingRod, Schnur);
	}
}
