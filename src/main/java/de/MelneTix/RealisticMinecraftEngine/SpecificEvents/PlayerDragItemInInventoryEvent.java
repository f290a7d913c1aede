/*
 * Cancels every drag while the custom fishing window is open on top, including drags that touch
 * only the player's own slots below it.
 */
package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryDragEvent;

public class PlayerDragItemInInventoryEvent implements Listener{

	private MainClass plugin;
	EventSamples es;
	
	public PlayerDragItemInInventoryEvent(MainClass plugin) {
		this.plugin = plugin;
		es = new EventSamples(plugin);
	}
	@EventHandler
	public void onItemDrag(InventoryDragEvent ide) {
		String topInventoryTitle = ide.getView().getTopInventory().getTitle();
		String inventoryTitle = ide.getInventory().getTitle();
		if(topInventoryTitle.equalsIgnoreCase("RME Fishing Inventory")) {
			ide.setCancelled(true);
		}
		// A second check on the event's own inventory title cancels the same drag again when that
		// title matches.
		if(inventoryTitle.equalsIgnoreCase("RME Fishing Inventory")) {
			ide.setCancelled(true);
		}
	}
	
}
