package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.Handlers.FishEventHandler;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * When an item with lore breaks, reads the digits from each lore line, and for a fishing rod gives
 * back items depending on those numbers.
 */
public class PlayerItemBreakEventListener implements Listener {

	private MainClass plugin;
	private FishEventHandler feh;

	public PlayerItemBreakEventListener(MainClass plugin) {
		this.plugin = plugin;  
		feh = new FishEventHandler(plugin);
	}
	
	
	@EventHandler
	public void onItemBreak(PlayerItemBreakEvent pibe) {
		
		ItemStack itemBroke = pibe.getBrokenItem(); // get broken Item
		Player p = pibe.getPlayer(); // get Player whose Item broke
		HashMap<Integer, String> loresToNumber = new HashMap<Integer, String>();
		List<String> lore = null;
		
		// Read the digits of each line of the broken Item Lore
		if(itemBroke.getItemMeta().getLore() != null) {
			
			lore = itemBroke.getItemMeta().getLore();
			
			for(int i = 0; i < itemBroke.getItemMeta().getLore().size(); i++) {
				// The first 7 characters of each line are skipped and only the digits after them
				// are joined, e.g. "1234567 a1b2" gives "12". A line of 7 characters or fewer
				// gives "".
				int length = lore.get(i).length() - 7;
				String result = "";
				
				for(int zaehler = 0; zaehler < length; zaehler++) {
					Character c = lore.get(i).substring(7).charAt(zaehler);
					if(Character.isDigit(c)) {
						result = result + c;
					}
				}
				// Keyed by line index, so get(0) is the first lore line.
				loresToNumber.put(i, result);
				
				
			}
			
			// Fishingrod Events
			if(itemBroke.getType() == Material.FISHING_ROD) {
				
				// Every parsed line must contain a digit, or parseInt fails on an empty string. If
				// both values are at most 1, or there are more than two lines, nothing is given.
				if(loresToNumber.size() == 1 && Integer.parseInt(loresToNumber.get(0)) > 1) {
					p.getInventory().addItem(feh.getStringIfFishingRodBreaks(itemBroke));
					
				} else if(loresToNumber.size() == 2 && Integer.parseInt(loresToNumber.get(0)) > 1 && Integer.parseInt(loresToNumber.get(1)) > 1) {
					p.getInventory().addItem(feh.getStringIfFishingRodBreaks(itemBroke));
					p.getInventory().addItem(feh.getLoreIfFishingRodBreaks(itemBroke));
					
				} else if(loresToNumber.size() == 2 && Integer.parseInt(loresToNumber.get(0)) > 1 && Integer.parseInt(loresToNumber.get(1)) <= 1) {
					// With only one value above 1, the slot of the hand that held the rod is
					// replaced rather than the item being added to the inventory.
					if(itemBroke.equals(p.getInventory().getItemInOffHand())) {
						p.getInventory().setItemInOffHand(feh.getStringIfFishingRodBreaks(itemBroke));
					} else {
						p.getInventory().setItemInMainHand(feh.getStringIfFishingRodBreaks(itemBroke));
					}
					
				} else if(loresToNumber.size() == 2 && Integer.parseInt(loresToNumber.get(0)) <= 1 && Integer.parseInt(loresToNumber.get(1)) > 1) {
					if(itemBroke.equals(p.getInventory().getItemInOffHand())) {
						p.getInventory().setItemInOffHand(feh.getLoreIfFishingRodBreaks(itemBroke));
					} else {
						p.getInventory().setItemInMainHand(feh.getLoreIfFishingRodBreaks(itemBroke));
					}
					
				}
				
			}
		}
		
		
		
		
	}
	
}
