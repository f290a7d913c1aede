/*
 * On a catch, rebuilds the caught item as a one-item stack with its data byte and passes it with
 * the player to FishingDurabilityHandler.changeDurability.
 */
package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Handlers.FishingDurabilityHandler;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerGotFishEvent implements Listener{

	private MainClass plugin;
	private EventSamples es;
	private FishingDurabilityHandler fdh;
	/**
	 * Static, so one flag is shared by every instance and every player. It is set on a catch and
	 * reset when the line is cast or a fish bites.
	 */
	private static boolean gotFish = false;
	
	public PlayerGotFishEvent(MainClass plugin) {
		this.plugin = plugin;
		es = new EventSamples(plugin);
		fdh = new FishingDurabilityHandler(plugin);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerFishing(PlayerFishEvent pfe) {
		Player p = pfe.getPlayer();
		if(pfe.getState() == PlayerFishEvent.State.CAUGHT_FISH) {
			gotFish = true;
			
			// Keeps only digits and dots from the material data text, so text such as
			// "raw_fish(2)" becomes "2", which is then parsed as the data byte.
			String data = ((Item)pfe.getCaught()).getItemStack().getData().toString().toLowerCase().replaceAll("[^\\d.]", "");
			Material mat = ((Item)pfe.getCaught()).getItemStack().getType();
			ItemStack item = new ItemStack(mat, 1, (short) 0, (byte) Integer.parseInt(data));
			fdh.changeDurability(p, item);
		} else if(pfe.getState() == PlayerFishEvent.State.FISHING) {
			gotFish = false;
		} else if(pfe.getState() == PlayerFishEvent.State.BITE) {
			gotFish = false;
		}
	}
	
}
