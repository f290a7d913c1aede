/*
 * Treats a fishing rod's display name as its state: five line tiers, each also available with
 * bread or fish as bait, kept in parallel lists of colored names. Adding a line or a bait rebuilds
 * the rod through EventSamples.setItemMetaType, keeping its durability. A line change keeps one
 * enchantment, while a bait sets Lure to 1 for bread and 3 for anything else. A broken rod yields
 * its line and bait items, rebuilt from its name and its first and second lore lines.
 * getSpecialFish uses the same names to choose a tier's chance of swapping a caught fish for a
 * larger named one.
 */
package de.MelneTix.RealisticMinecraftEngine.Handlers;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FishEventHandler {
	private MainClass plugin;
	private EventSamples es;

	public FishEventHandler(MainClass plugin) {
		this.plugin = plugin;
		es = new EventSamples(plugin);
	}

	/**
	 * Line tiers from index 0 (plain) to 4 (master). Each name is the prefix of the two bait names
	 * at 2*i and 2*i+1 in getLoreFishingRodNames, and getSpecialFish relies on this pairing.
	 */
	private ArrayList<String> getStringFishingRodNames() {
		ArrayList<String> getStringFishingRodNames = new ArrayList<String>();
		getStringFishingRodNames.add(ChatColor.WHITE + "Angel mit Schnur");
		getStringFishingRodNames.add(ChatColor.GRAY + "Angel mit gehärteter Schnur");
		getStringFishingRodNames.add(ChatColor.ITALIC + "Angel mit stabiler Schnur");
		getStringFishingRodNames.add(ChatColor.GOLD + "Angel mit teurer Schnur");
		// This entry has an opening bracket but no closing one. getFishingRodNameWithoutBait
		// strips the baited form's closing bracket so that it comes back to exactly this string.
		getStringFishingRodNames
				.add(ChatColor.BLUE + "" + ChatColor.BOLD + "[" + ChatColor.BLUE + "Meisterangel");
		return getStringFishingRodNames;
	}

	/**
	 * Ten names in the tier order of getStringFishingRodNames, each tier first with Brot and then
	 * with Fisch.
	 */
	private ArrayList<String> getLoreFishingRodNames() {
		ArrayList<String> getLoreFishingRodNames = new ArrayList<String>();
		getLoreFishingRodNames.add(ChatColor.WHITE + "Angel mit Schnur und Brot");
		getLoreFishingRodNames.add(ChatColor.WHITE + "Angel mit Schnur und Fisch");
		getLoreFishingRodNames.add(ChatColor.GRAY + "Angel mit gehärteter Schnur und Brot");
		getLoreFishingRodNames.add(ChatColor.GRAY + "Angel mit gehärteter Schnur und Fisch");
		getLoreFishingRodNames.add(ChatColor.ITALIC + "Angel mit stabiler Schnur und Brot");
		getLoreFishingRodNames.add(ChatColor.ITALIC + "Angel mit stabiler Schnur und Fisch");
		getLoreFishingRodNames.add(ChatColor.GOLD + "Angel mit teurer Schnur und Brot");
		getLoreFishingRodNames.add(ChatColor.GOLD + "Angel mit teurer Schnur und Fisch");
		getLoreFishingRodNames.add(ChatColor.BLUE + "" + ChatColor.BOLD + "[" + ChatColor.BLUE
				+ "Meisterangel mit Brot" + ChatColor.BOLD + "]");
		getLoreFishingRodNames.add(ChatColor.BLUE + "" + ChatColor.BOLD + "[" + ChatColor.BLUE
				+ "Meisterangel mit Fisch" + ChatColor.BOLD + "]");
		return getLoreFishingRodNames;
	}

	/**
	 * Line item names in the same tier order as the rod names; getStringIfFishingRodBreaks picks
	 * its result from these.
	 */
	private ArrayList<String> getStringNames() {
		ArrayList<String> getStringNames = new ArrayList<String>();
		getStringNames.add(ChatColor.WHITE + "Schnur");
		getStringNames.add(ChatColor.GRAY + "Gehärtete Schnur");
		getStringNames.add(ChatColor.ITALIC + "Stabile Schnur");
		getStringNames.add(ChatColor.GOLD + "Teure Schnur");
		getStringNames.add(ChatColor.BLUE + "" + ChatColor.BOLD + "[" + ChatColor.BLUE + "Meisterangler-Schnur"
				+ ChatColor.BOLD + "]");
		return getStringNames;
	}

	private ArrayList<String> getLoreString() {
		ArrayList<String> getLoreType = new ArrayList<String>();
		getLoreType.add("Brot");
		getLoreType.add("Fisch");
		return getLoreType;
	}

	public ItemStack getFishingRodIfLoreBreaks(ItemStack fishingRod) {
		ItemStack newFishingRod = null;

		return newFishingRod;
	}

	/**
	 * Returns the rod made by fitting the line item Schnur to fishingRod, or null when no name
	 * matches. The line's display name is first turned into the word form used inside rod names. A
	 * name outside the five known ones is left unchanged, and the line's lore becomes the new
	 * rod's lore.
	 */
	public ItemStack getFishingRodIfStringGetsAdded(ItemStack fishingRod, ItemStack Schnur) {
		byte oldDamage = (byte) fishingRod.getDurability();
		String schnurName = Schnur.getItemMeta().getDisplayName();
		// For example, "§7Gehärtete Schnur" becomes "gehärteter Schnur", the form found in
		// "§7Angel mit gehärteter Schnur".
		if (schnurName.equalsIgnoreCase(ChatColor.WHITE + "Schnur")) {
			schnurName = "Schnur";
		} else if (schnurName.equalsIgnoreCase(ChatColor.GRAY + "Gehärtete Schnur")) {
			schnurName = "gehärteter Schnur";
		} else if (schnurName.equalsIgnoreCase(ChatColor.ITALIC + "Stabile Schnur")) {
			schnurName = "stabiler Schnur";
		} else if (schnurName.equalsIgnoreCase(ChatColor.GOLD + "Teure Schnur")) {
			schnurName = "teurer Schnur";
		} else if (schnurName.equalsIgnoreCase(ChatColor.BLUE + "" + ChatColor.BOLD + "[" + ChatColor.BLUE
				+ "Meisterangler-Schnur" + ChatColor.BOLD + "]")) {
			// The master line maps to "Meisterangel", the word in the master rod names, and not to
			// its own "Meisterangler" spelling.
			schnurName = "Meisterangel";
		}
		String fishingRodName = "";
		// A rod with no custom name is handled as a plain "Angel".
		if (fishingRod.getItemMeta().getDisplayName() != null) {
			fishingRodName = fishingRod.getItemMeta().getDisplayName();
		} else {
			fishingRodName = "Angel";
		}
		// index follows the loop position so that get(index) returns the name being checked, and
		// isset keeps the first match. The three branches below exclude one another by list
		// membership, so at most one loop runs and index starts at 0 in it.
		int index = 0;
		boolean isset = false;
		List<String> lore = null;
		ItemStack newFishingRod = null;
		Enchantment oldEnchantment = null;
		int enchantmentStufe = 0;
		// Each pass overwrites the pair, so only the enchantment the map yields last is kept. A
		// rod with none passes null and level 0, and setItemMetaType skips it.
		for (Enchantment ench : fishingRod.getEnchantments().keySet()) {
			oldEnchantment = ench;
			enchantmentStufe = fishingRod.getEnchantments().get(ench);
		}
		if (Schnur.getItemMeta().getLore() != null) {
			lore = Schnur.getItemMeta().getLore();
		}
		// A rod with no tier name takes the first tier containing both its name and the line word.
		// "Angel" matches every tier, directly or through toLowerCase, so with "gehärteter Schnur"
		// it gets index 1, "§7Angel mit gehärteter Schnur".
		if (!getStringFishingRodNames().contains(fishingRodName) && !getLoreFishingRodNames().contains(fishingRodName)) {
			for (String strName : getStringFishingRodNames()) {
				if (strName.contains(fishingRodName) || strName.contains(fishingRodName.toLowerCase())) {
					if (strName.contains(schnurName) && !isset) {
						newFishingRod = es.setItemMetaType(Material.FISHING_ROD, null, 1, oldDamage,
								getStringFishingRodNames().get(index), oldEnchantment, enchantmentStufe, lore);
						isset = true;
					}
				}
				index++;
			}
		}
		// A rod that already has a line gets the tier whose name contains the new line word; the
		// old tier does not matter. The first match wins, so "Schnur" gives index 0 even though
		// the higher tiers also contain it.
		if (getStringFishingRodNames().contains(fishingRodName)) {
			for (String strName : getStringFishingRodNames()) {
				if (strName.contains(schnurName) && !isset) {
					newFishingRod = es.setItemMetaType(Material.FISHING_ROD, null, 1, oldDamage,
							getStringFishingRodNames().get(index), oldEnchantment, enchantmentStufe, lore);
					isset = true;
				}
				index++;
			}
		}
		if (getLoreFishingRodNames().contains(fishingRodName)) {
			for (String lorName : getLoreFishingRodNames()) {
				// The last word with its leading space, such as " Brot", keeps the current bait. The
				// Meisterangel's closing bracket is left out of it. Only the line changes.
				if (lorName.contains(fishingRodName.substring(fishingRodName.lastIndexOf(" ")).replace(ChatColor.BOLD + "]", ""))) {
					// For example, "§6Angel mit teurer Schnur und Fisch" with a "§7Gehärtete
					// Schnur" line: " Fisch" and "gehärteter Schnur" select index 3, "§7Angel mit
					// gehärteter Schnur und Fisch".
					if (lorName.contains(schnurName) && !isset) {
						newFishingRod = es.setItemMetaType(Material.FISHING_ROD, null, 1, oldDamage,
								getLoreFishingRodNames().get(index), oldEnchantment, enchantmentStufe, lore);
						isset = true;
					}
				}
				index++;
			}
		}
		return newFishingRod;
	}

	/**
	 * Returns the rod made by putting the bait koeder on fishingRod, or null when no name matches.
	 * The bait's Lure level replaces whatever enchantment the rod had, and the bait word chosen
	 * below picks the Brot or Fisch name.
	 */
	public ItemStack getFishingRodIfLoreGetsAdded(ItemStack fishingRod, ItemStack koeder) {
		byte oldDamage = (byte) fishingRod.getDurability();
		String fishingRodName = fishingRod.getItemMeta().getDisplayName();
		String koederName = "";
		int index = 0;
		boolean isset = false;
		ItemStack newFishingRod = null;
		Enchantment enchantment = null;
		int enchantmentTier = 0;
		List<String> lore = null;
		// The rod keeps its first lore line, and the line of a bait it already had gives way. A
		// bait without lore then adds a bait durability line of 3, and any other bait its lore
		// lines. A rod without lore yields a new rod without lore.
		if (fishingRod.getItemMeta().getLore() != null) {
			lore = fishingRod.getItemMeta().getLore();
			if (lore.size() > 1) {
				lore.remove(1);
			}
			if (lore.size() == 1 && koeder.getItemMeta().getLore() == null) {
				lore.add("Köder-Haltbarkeit: 3");
			} else {
				lore.addAll(koeder.getItemMeta().getLore());
			}
		}
		if (koeder.getType() == Material.BREAD) {
			enchantment = Enchantment.LURE;
			enchantmentTier = 1;
			koederName = "Brot";
		} else {
			enchantment = Enchantment.LURE;
			enchantmentTier = 3;
			koederName = "Fisch";
		}
		// A rod without bait takes the first bait name that contains both the rod's name and the
		// bait word. "§7Angel mit gehärteter Schnur" with a fish skips index 2, which says Brot,
		// and gets index 3.
		if (!getLoreFishingRodNames().contains(fishingRodName)) {
			for (String lorName : getLoreFishingRodNames()) {
				if (lorName.contains(fishingRodName) || lorName.contains(fishingRodName.toLowerCase())) {
					if (lorName.contains(koederName) && !isset) {
						newFishingRod = es.setItemMetaType(Material.FISHING_ROD, null, 1, oldDamage,
								getLoreFishingRodNames().get(index), enchantment, enchantmentTier, lore);
						isset = true;
					}
				}
				index++;
			}
		}
		if (getLoreFishingRodNames().contains(fishingRodName)) {
			for (String lorName : getLoreFishingRodNames()) {
				// For a rod that already has bait, the name minus its last word selects the same
				// line tier. koederName then picks the new bait.
				if (lorName.startsWith(fishingRodName.substring(0, fishingRodName.lastIndexOf(" ")))) {
					// For example, "§fAngel mit Schnur und Brot" with a fish gives the prefix
					// "§fAngel mit Schnur und", which fits indexes 0 and 1, and only index 1
					// contains "Fisch".
					if (lorName.contains(koederName) && !isset) {
						newFishingRod = es.setItemMetaType(Material.FISHING_ROD, null, 1, oldDamage,
								getLoreFishingRodNames().get(index), enchantment, enchantmentTier, lore);
						isset = true;
					}
				}
				index++;
			}
		}
		return newFishingRod;
	}

	/**
	 * Gives back the line item from a broken rod, keeping only the rod's first lore line. The rod
	 * must have lore. The bait part of the name is dropped first, so a baited rod gives back the
	 * line of its tier too.
	 */
	public ItemStack getStringIfFishingRodBreaks(ItemStack fishingRod) {
		String fishingRodName = getFishingRodNameWithoutBait(fishingRod.getItemMeta().getDisplayName());
		List<String> lore = new ArrayList<String>();
		if(fishingRod.getItemMeta().getLore().size() >= 1) {
			lore.add(fishingRod.getItemMeta().getLore().get(0));
		}
		// The four higher tiers are renamed to their line item names here. The plain tier "§fAngel
		// mit Schnur" stays as it is and is found by the word search below.
		if (fishingRodName.equalsIgnoreCase(
				ChatColor.BLUE + "" + ChatColor.BOLD + "[" + ChatColor.BLUE + "Meisterangel")) {
			fishingRodName = ChatColor.BLUE + "" + ChatColor.BOLD + "[" + ChatColor.BLUE
					+ "Meisterangler-Schnur" + ChatColor.BOLD + "]";
		} else if (fishingRodName.equalsIgnoreCase(ChatColor.GOLD + "Angel mit teurer Schnur")) {
			fishingRodName = ChatColor.GOLD + "Teure Schnur";
		} else if (fishingRodName.equalsIgnoreCase(ChatColor.ITALIC + "Angel mit stabiler Schnur")) {
			fishingRodName = ChatColor.ITALIC + "Stabile Schnur";
		} else if (fishingRodName.equalsIgnoreCase(ChatColor.GRAY + "Angel mit gehärteter Schnur")) {
			fishingRodName = ChatColor.GRAY + "Gehärtete Schnur";
		}
		// Each word, in order, is tried against every line name, and the first line name
		// containing it wins. "§6Teure Schnur" hits on its first word "§6Teure". For "§fAngel mit
		// Schnur", only "Schnur" hits anything, first at "§fSchnur".
		String parts[] = fishingRodName.split(" ");
		boolean isset = false;
		String stringName = "";
		for (String part : parts) {
			for (String str : getStringNames()) {
				if (str.contains(part) && !isset) {
					stringName = str;
					isset = true;
				}
			}
		}
		return es.setItemMetaType(Material.STRING, null, 1, (byte) 0, stringName, null, 0, lore);
	}

	/**
	 * Strips the bait suffixes, and the Meisterangel's closing bracket, so the name matches a rod
	 * without bait.
	 */
	public static String getFishingRodNameWithoutBait(String fishingRodName) {
		return fishingRodName.replace(" und Brot", "").replace(" und Fisch", "").replace(" mit Brot", "").replace(" mit Fisch", "").replace(ChatColor.BOLD + "]", "");
	}

	/**
	 * The last word of the rod name, without the Meisterangel's closing bracket, decides the bait
	 * returned. Any word other than Brot or Fisch gives null. The bait keeps the rod's second lore
	 * line, if there is one.
	 */
	public ItemStack getLoreIfFishingRodBreaks(ItemStack fishingRod) {
		String fishingRodName = fishingRod.getItemMeta().getDisplayName();
		ItemStack loreItem = null;
		// "§fAngel mit Schnur und Brot" gives "Brot", and "§9§l[§9Meisterangel mit Fisch§l]" gives
		// "Fisch§l]", which the replace cuts down to "Fisch".
		String baitName = fishingRodName.substring(fishingRodName.lastIndexOf(" ") + 1).replace(ChatColor.BOLD + "]", "");
		List<String> lore = new ArrayList<String>();
		if(fishingRod.getItemMeta().getLore().size() > 1) {
			lore.add(fishingRod.getItemMeta().getLore().get(1));
		}
		if (baitName.equalsIgnoreCase("Brot")) {
			loreItem = es.setItemMetaType(Material.BREAD, null, 1, (byte) 0, null, null, 0, lore);
		} else if (baitName.equalsIgnoreCase("Fisch")) {
			loreItem = es.setItemMetaType(Material.RAW_FISH, null, 1, (byte) 0, null, null, 0, lore);
		}
		return loreItem;
	}

	/**
	 * The rod name chooses the tier, and the tier's chance is rolled for a "Dicker Fisch". Only
	 * when that roll fails is half the chance rolled for a "Riesenfisch". On a hit, one caught
	 * fish is removed from the inventory and a prefixed message is sent.
	 */
	public void getSpecialFish(ItemStack fish, String displayname, Player p) {
		// Percent chances for the tiers in list order are 2, 4, 8, 30 and 16. Integer halving
		// gives the second roll 1, 2, 4, 15 and 8, so on the plain tier the larger fish comes only
		// after a missed 2 percent roll and then a 1 percent hit.
		int chanceWood = 2;
		int chanceStone = chanceWood * 2;
		int chanceIron = chanceStone * 2;
		int chanceGold = 30;
		int chanceDiamond = chanceIron * 2;
		boolean dicker = false;
		boolean enormer = false;
		// Both reward fish copy the caught fish's type and data, with amount 1 and durability 0,
		// and are built before any roll.
		ItemStack dickerFisch = es.setItemMetaType(fish.getType(), fish.getData(), 1, (byte)0, "Dicker Fisch", null, 0, null);
		ItemStack enormerFisch = es.setItemMetaType(fish.getType(), fish.getData(), 1, (byte)0, "Riesenfisch", null, 0, null);
		// contains, not equals, so a longer name that holds a tier's name still counts. Tiers are
		// checked from plain upward, and the first one that matches decides.
		if (displayname.contains(getStringFishingRodNames().get(0))
				|| displayname.contains(getLoreFishingRodNames().get(0)) || displayname.contains(getLoreFishingRodNames().get(1))) {
			if(es.getChance(chanceWood)) { 
				p.getInventory().addItem(dickerFisch);
				dicker = true;
			}else if(es.getChance(chanceWood/2)) {
				p.getInventory().addItem(enormerFisch);
				enormer = true;
			}
		} else if (displayname.contains(getStringFishingRodNames().get(1)) || displayname.contains(getLoreFishingRodNames().get(2))
				|| displayname.contains(getLoreFishingRodNames().get(3))) {
			if(es.getChance(chanceStone)) {
				p.getInventory().addItem(dickerFisch);
				dicker = true;
			}else if(es.getChance(chanceStone/2)) {
				p.getInventory().addItem(enormerFisch);
				enormer = true;
			}
		} else if (displayname.contains(getStringFishingRodNames().get(2)) || displayname.contains(getLoreFishingRodNames().get(4))
				|| displayname.contains(getLoreFishingRodNames().get(5))) {
			if(es.getChance(chanceIron)) { //special fisch einsetzen
				p.getInventory().addItem(dickerFisch);
				dicker = true;
			}else if(es.getChance(chanceIron/2)) {
				p.getInventory().addItem(enormerFisch);
				enormer = true;
			}
		} else if (displayname.contains(getStringFishingRodNames().get(3)) || displayname.contains(getLoreFishingRodNames().get(6))
				|| displayname.contains(getLoreFishingRodNames().get(7))) {
			if(es.getChance(chanceGold)) {
				p.getInventory().addItem(dickerFisch);
				dicker = true;
			}else if(es.getChance(chanceGold/2)) {
				p.getInventory().addItem(enormerFisch);
				enormer = true;
			}
		} else if (displayname.contains(getStringFishingRodNames().get(4)) || displayname.contains(getLoreFishingRodNames().get(8))
				|| displayname.contains(getLoreFishingRodNames().get(9))) {

			if(es.getChance(chanceDiamond)) {
				p.getInventory().addItem(dickerFisch);
				dicker = true;
			}else if(es.getChance(chanceDiamond/2)) {
				p.getInventory().addItem(enormerFisch);
				enormer = true;
			}
		}
		// A stack of several fish loses one in the slot that first(fish) finds holding an equal
		// stack. A single fish is taken out with remove(fish), which clears stacks equal to it.
		if(dicker) {
			if (fish.getAmount() > 1) {
				p.getInventory().getItem(p.getInventory().first(fish)).setAmount(fish.getAmount() - 1);
			} else {
				p.getInventory().remove(fish);
			}
			es.sendPlayerMessage(p,
					"Glückwunsch du hast einen besonders dicken Fisch erwischt!", true);
		} else if(enormer) {
			if (fish.getAmount() > 1) {
				p.getInventory().getItem(p.getInventory().first(fish)).setAmount(fish.getAmount() - 1);
			} else {
				p.getInventory().remove(fish);
			}
			es.sendPlayerMessage(p,
					"Wow! Du hast einen riesigen Fisch gefangen!", true);
		}
	}
}
