/*
 * Cancels any automatic item transfer between inventories when the destination or the initiating
 * inventory has the title "RME Fishing Inventory", compared without regard to case.
 */
package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryMoveItemEvent;

public class PlayerMoveItemInInventoryEvent implements Listener {
	
	private MainClass plugin;
	EventSamples es;
	
	public PlayerMoveItemInInventoryEvent(MainClass plugin) {
		this.plugin = plugin;
		es = new EventSamples(plugin);
	}
	
	@EventHandler
	public void onItemMove(InventoryMoveItemEvent imie) {
		String inventoryTitleDestination = imie.getDestination().getTitle();
		String inventoryTitleInitiator = imie.getInitiator().getTitle();
		
		// Either check alone is enough to cancel. The source inventory's title is not checked.
		if(inventoryTitleDestination.equalsIgnoreCase("RME Fishing Inventory")) {
			imie.setCancelled(true);
		}
		if(inventoryTitleInitiator.equalsIgnoreCase("RME Fishing Inventory")) {
			imie.setCancelled(true);
		}
	}
}
