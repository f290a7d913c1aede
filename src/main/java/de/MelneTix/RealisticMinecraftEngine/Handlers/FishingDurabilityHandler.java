package de.MelneTix.RealisticMinecraftEngine.Handlers;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FishingDurabilityHandler {

	private MainClass plugin;
	EventSamples es;
	private SpecialFishHandler sfh;
	public FishingDurabilityHandler(MainClass plugin) {
		this.plugin= plugin;
		es = new EventSamples(plugin);
		sfh = new SpecialFishHandler(plugin);
	}
	/**
	 * The rod is always read from the main hand, not from item. Item is the caught item and only
	 * decides whether the special-fish check runs.
	 */
	public void changeDurability(Player p, ItemStack item) {
		List<String> newLore = new ArrayList<>();
		ItemMeta im = p.getInventory().getItemInMainHand().getItemMeta();
/**
 * Lore0 = Main Durability
 * Lore1 = Köder Durability
 */
		if(p.getInventory().getItemInMainHand().getItemMeta() != null) {
			if(im.getLore() != null) {
				ItemStack oldItem = p.getInventory().getItemInMainHand();
				
				
				HashMap<Integer, String> loreNumberToResult = new HashMap<>();
				ItemMeta newMeta = oldItem.getItemMeta();
				int length = 0;
				String result = "";
				// Collect the digits of every lore line (after the first 7 characters)
				for(int lorenumber = 0;lorenumber<im.getLore().size();lorenumber++) {
					result = "";
					if(im.getLore().get(lorenumber)!=null)
						length = im.getLore().get(lorenumber).substring(7).length();
					for(int zaehler = 0;zaehler < length;zaehler++) {
						Character c = im.getLore().get(lorenumber).substring(7).charAt(zaehler);
						if(Character.isDigit(c)) {
							result +=c;
						}
					}
					loreNumberToResult.put(lorenumber, result);
				}
				
				//If the lore0 of the rod is > 1 then remove 1 from the "neuer String" 
				if(Integer.parseInt(loreNumberToResult.get(0))>1) {
					
					
					
					if(im.getLore().size()<=1) {
					    newLore.add(im.getLore().get(0).substring(0, 7) + im.getLore().get(0).substring(7).replace(loreNumberToResult.get(0), (Integer.parseInt(result)-1)+""));
					} else if(im.getLore().size()>1) {
						
						
						// Bait at 1 or below is treated as eaten; it is never lowered to zero.
						if(Integer.parseInt(loreNumberToResult.get(1))>1) {
							
							//Selbe Routine wie bei dem Index 0
							newLore.add(im.getLore().get(0).substring(0, 7) + im.getLore().get(0).substring(7).replace(loreNumberToResult.get(0), (Integer.parseInt(loreNumberToResult.get(0))-1)+""));
							// The decrement is string replacement of the digit run after the first 7
							// characters, so colour codes stay. For example, "Haltbarkeit: 40"
							// becomes "Haltbarkeit: 39".
							newLore.add(im.getLore().get(1).substring(0, 7) + im.getLore().get(1).substring(7).replace(loreNumberToResult.get(1), (Integer.parseInt(loreNumberToResult.get(1))-1)+""));
							
						} else {
							//Köder verbraucht
							es.sendPlayerMessage(p, "Dein Köder ist aufgefressen worden!", true);
							
							if(oldItem.getDurability()>-1) {
								//Schaden 1
								newLore.add(im.getLore().get(0).substring(0, 7) + im.getLore().get(0).substring(7).replace(loreNumberToResult.get(0), (Integer.parseInt(loreNumberToResult.get(0))-1)+""));
								
								newMeta.removeEnchant(Enchantment.LURE);
								
								// The bait-free name is derived from the old meta's display name,
								// since newMeta's name has not been changed yet.
								newMeta.setDisplayName(FishEventHandler.getFishingRodNameWithoutBait(oldItem.getItemMeta().getDisplayName()));
								
							}
						}
					}
					

					// newLore stays empty only when the damage check above fails. In that case,
					// the meta and the rod are left unchanged.
					if(newLore.size()>0) {
						newMeta.setLore(newLore);
						oldItem.setItemMeta(newMeta);
						if(item.getType()==Material.RAW_FISH) {
							// The name is read after setItemMeta, so a rod whose bait was just
							// eaten passes its bait-free name.
							sfh.gotSpecialFish(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName(), p, item);
						}
					}

					
				} else if(Integer.parseInt(loreNumberToResult.get(0))<=1) {
					es.sendPlayerMessage(p, "Deine Schnur ist gerissen!", true);
					if(oldItem.getDurability()>-1) {
					    p.getInventory().remove(oldItem);
						// The damage value is cast to byte, so values above 127 wrap around.
						p.getInventory().setItemInMainHand(es.setItemMetaType(Material.FISHING_ROD, null, 1, (byte)oldItem.getDurability(), "", null, 0, null));
					}
				}
							
				
			}
		}
	}

}
