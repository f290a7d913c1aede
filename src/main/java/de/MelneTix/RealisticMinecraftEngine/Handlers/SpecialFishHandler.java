/*
 * Forwards a special-fish check to its own FishEventHandler, passing the fish, the rod's display
 * name and the player in the order that getSpecialFish takes them.
 */
package de.MelneTix.RealisticMinecraftEngine.Handlers;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SpecialFishHandler {

	private MainClass plugin;
	private EventSamples es;
	private FishEventHandler feh;
	public SpecialFishHandler(MainClass plugin) {
		this.plugin= plugin;
		es = new EventSamples(plugin);
		feh = new FishEventHandler(plugin);
	}
	public void gotSpecialFish(String displayname, Player p, ItemStack fish) {
		feh.getSpecialFish(fish, displayname, p);
	}

}
