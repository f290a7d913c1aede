package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Gives the named fish fixed food values in place of the normal ones: 1, 3, 7 and 9 for raw thick,
 * raw giant, cooked thick and cooked giant.
 */
public class PlayerEatingEvent implements Listener{

	private MainClass plugin;
	private EventSamples es;
	
	public PlayerEatingEvent(MainClass plugin) {
		this.plugin = plugin;
		es = new EventSamples(plugin);
	}
	
	@EventHandler
	public void onPlayerConsumeEvent(PlayerItemConsumeEvent pice) {
		ItemStack consumedItem = pice.getItem();
		Player p = pice.getPlayer();
		String displayname = consumedItem.getItemMeta().getDisplayName();
		// items without a custom name have no display name
		if(displayname == null) {
			return;
		}
		// The fish is eaten from the off hand when the main hand does not hold it.
		ItemStack hand = consumedItem.equals(p.getInventory().getItemInMainHand()) ? p.getInventory().getItemInMainHand() : p.getInventory().getItemInOffHand();
		if(displayname.equalsIgnoreCase("Dicker Fisch")) {
			// Cancelling stops the normal food from being applied. The food level is raised here
			// instead, and one item is taken by hand.
			pice.setCancelled(true);
			p.setFoodLevel(Math.min(p.getFoodLevel()+1, 20));
			if(consumedItem.getAmount() > 1) {
				// Lowers the stack in that hand by one, for example from 3 to 2.
				hand.setAmount(consumedItem.getAmount()-1);
			} else {
				// The last item is taken from that hand.
				hand.setAmount(0);
			}
		} else if(displayname.equalsIgnoreCase("Riesenfisch")) {
			pice.setCancelled(true);
			p.setFoodLevel(Math.min(p.getFoodLevel()+3, 20));
			if(consumedItem.getAmount() > 1) {
				hand.setAmount(consumedItem.getAmount()-1);
			} else {
				hand.setAmount(0);
			}
		} else if(displayname.equalsIgnoreCase("Gebratener dicker Fisch")) {
			pice.setCancelled(true);
			p.setFoodLevel(Math.min(p.getFoodLevel()+7, 20));
			if(consumedItem.getAmount() > 1) {
				hand.setAmount(consumedItem.getAmount()-1);
			} else {
				hand.setAmount(0);
			}
		} else if(displayname.equalsIgnoreCase("Gebratener Riesenfisch")) {
			pice.setCancelled(true);
			p.setFoodLevel(Math.min(p.getFoodLevel()+9, 20));
			if(consumedItem.getAmount() > 1) {
				hand.setAmount(consumedItem.getAmount()-1);
			} else {
				hand.setAmount(0);
			}
		}
	}
	
}
