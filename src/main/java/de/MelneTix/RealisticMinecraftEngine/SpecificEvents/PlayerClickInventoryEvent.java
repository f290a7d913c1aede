/*
 * Handles clicks in the custom fishing window, where items act as buttons. Every click in that
 * window is cancelled. A click on the line button takes the first rod and the first string with
 * lore, removes one of that string and swaps the rod for the one returned by ChangeSchnurHandler.
 * A click on the bait button needs a rod with lore and then uses bread or raw fish the same way
 * with ChangeKoederHandler. Each successful path ends with a sound and a chat message.
 */
package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Handlers.ChangeKoederHandler;
import de.MelneTix.RealisticMinecraftEngine.Handlers.ChangeSchnurHandler;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerClickInventoryEvent implements Listener{

	private MainClass plugin;
	EventSamples es;
	ChangeSchnurHandler csh;
	ChangeKoederHandler ckh;
	
	public PlayerClickInventoryEvent(MainClass plugin) {
		this.plugin = plugin;
		es = new EventSamples(plugin);
		csh = new ChangeSchnurHandler(plugin);
		ckh = new ChangeKoederHandler(plugin);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent ice) {
		String inventoryTitle = "";
		if(ice.getClickedInventory() != null) {
			inventoryTitle = ice.getClickedInventory().getTitle();
			// A shift-click in the player's own inventory moves the item into the window above it,
			// so it counts as a click in that window.
			if(ice.isShiftClick()) {
				inventoryTitle = ice.getInventory().getTitle();
			}
		}
		String itemName = "";
		// An item with amount zero is treated like an empty slot, so no name is read from it.
		if(ice.getCurrentItem() != null && ice.getCurrentItem().getAmount() != 0) {
			itemName = ice.getCurrentItem().getItemMeta().getDisplayName();
		}
		Player p = (Player) ice.getWhoClicked();
		// Cancelling keeps the button items from being taken or moved, whatever the branches below
		// do.
		if(inventoryTitle.equalsIgnoreCase("RME Fishing Inventory")) {
			ice.setCancelled(true);
			if(itemName != null && !itemName.isEmpty()) {
				// Button names carry their color code, so the compare must include the same
				// prefix.
				if(itemName.equalsIgnoreCase(ChatColor.AQUA+"Schnur")) {
					if(p.getInventory().contains(Material.FISHING_ROD)) {
						// Only the first rod in the inventory is changed.
						ItemStack fishingRod = p.getInventory().getItem(p.getInventory().first(Material.FISHING_ROD));
						if(p.getInventory().contains(Material.STRING)) {
							ItemStack Schnur = p.getInventory().getItem(p.getInventory().first(Material.STRING));
							// Plain string before the line is passed over, so the first string with lore
							// is taken.
							for(int slot = 0; Schnur.getItemMeta().getLore() == null && slot < p.getInventory().getSize(); slot++) {
								if(p.getInventory().getItem(slot) != null && p.getInventory().getItem(slot).getType() == Material.STRING) {
									Schnur = p.getInventory().getItem(slot);
								}
							}
							String displaynameSchnur = "";
							// Still no lore after the scan means the player holds only plain
							// string.
							if(Schnur.getItemMeta().getLore() != null) {
								displaynameSchnur = Schnur.getItemMeta().getDisplayName();
								
								// The old rod, and only that one of equal rods, is taken out and the rod
								// returned by changeSchnur is added back.
								p.getInventory().removeItem(fishingRod);
								if(Schnur.getAmount() > 1) {
									// first(Schnur) finds this exact stack, and its amount is
									// lowered by one, for example from 4 to 3.
									p.getInventory().getItem(p.getInventory().first(Schnur)).setAmount(Schnur.getAmount()-1);
								} else {
									p.getInventory().removeItem(Schnur);
								}
								
								// fishingRod still refers to the removed stack, so changeSchnur
								// receives the old rod together with the used string.
								p.getInventory().addItem(csh.changeSchnur(displaynameSchnur, fishingRod, Schnur));
								p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 500, 500);
								es.sendPlayerMessage(p, "Deine Angel wurde erfolgreich mit einer Schnur angepasst!", true);
							} else {
								es.sendPlayerMessage(p, "Du benötigst eine Art Schnur!", true);
							}
						}
					} else {
						es.sendPlayerMessage(p, "Du musst eine Angel besitzen!", true);
					}
				} else if(itemName.equalsIgnoreCase(ChatColor.GOLD+"Köder")) {
					if(p.getInventory().contains(Material.FISHING_ROD)) {
						ItemStack fishingRod = p.getInventory().getItem(p.getInventory().first(Material.FISHING_ROD));
						// A rod with lore already has a line, which is required before bait can be
						// attached.
						if(fishingRod.getItemMeta().getLore() != null) {
							// first() returns -1 when the bait is missing
							if(p.getInventory().first(Material.BREAD) != -1 && (p.getInventory().first(Material.RAW_FISH) == -1 || p.getInventory().first(Material.BREAD) < p.getInventory().first(Material.RAW_FISH))) {
								ItemStack Köder = p.getInventory().getItem(p.getInventory().first(Material.BREAD));
								p.getInventory().removeItem(fishingRod);
								if(Köder.getAmount() > 1) {
									p.getInventory().getItem(p.getInventory().first(Köder)).setAmount(Köder.getAmount()-1);
								} else {
									p.getInventory().removeItem(Köder);
								}
								p.getInventory().addItem(ckh.changeKoeder(fishingRod, Köder)); 
								p.playSound(p.getLocation(), Sound.ITEM_FLINTANDSTEEL_USE, 500, 500);
								es.sendPlayerMessage(p, "Deine Angel wurde erfolgreich mit einem Köder bestückt!", true);
							} else if(p.getInventory().first(Material.RAW_FISH) != -1 && (p.getInventory().first(Material.BREAD) == -1 || p.getInventory().first(Material.RAW_FISH) < p.getInventory().first(Material.BREAD))) {
								ItemStack Köder = p.getInventory().getItem(p.getInventory().first(Material.RAW_FISH));
								p.getInventory().removeItem(fishingRod);
								if(Köder.getAmount() > 1) {
									p.getInventory().getItem(p.getInventory().first(Köder)).setAmount(Köder.getAmount()-1);
								} else {
									p.getInventory().removeItem(Köder);
								}
								p.getInventory().addItem(ckh.changeKoeder(fishingRod, Köder)); 
								p.playSound(p.getLocation(), Sound.ITEM_FLINTANDSTEEL_USE, 500, 500);
								es.sendPlayerMessage(p, "Deine Angel wurde erfolgreich mit einem Köder bestückt!", true);
							} else {
								es.sendPlayerMessage(p, "Du musst einen Köder dabei haben!", true);
							}
						} else {
							es.sendPlayerMessage(p, "Du musst auf deiner Angel eine Schnur haben!", true);
						}
					} else {
						es.sendPlayerMessage(p, "Du musst eine Angel besitzen!", true);
					}
				}
			}
		}
	}
	
}
