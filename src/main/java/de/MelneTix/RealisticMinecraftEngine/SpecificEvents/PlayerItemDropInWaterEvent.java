/*
 * Rewards dropping a gold nugget near a marked well with a random item named in items.txt. The
 * drop handler first checks for stationary water and a sign whose first line is "Wunschbrunnen"
 * within a box under the dropped item. It then checks the enabled flag, a per-player cooldown and
 * a per-player in-progress flag before calling setRandomUserInventoryItem. The cooldown map is
 * static and shared with getTimeForDropItemEvent. setRandomUserInventoryItem expects the player's
 * cooldown entry to exist before it runs.
 */
package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerItemDropInWaterEvent implements Listener {

	private MainClass plugin;
	private EventSamples es;
	
	public PlayerItemDropInWaterEvent(MainClass mainClass) {
		this.plugin = mainClass;
		es = new EventSamples(plugin);
	}
	
	/**
	 * Set by the scan of each gold nugget drop, which starts them at false, so a well seen at an
	 * earlier drop does not count.
	 */
	boolean thereIsASign = false;
	boolean thereIsWater = false;
	/**
	 * Marks a player whose reward is being handed out. It is put just before
	 * setRandomUserInventoryItem and removed in that method's finally block, so it only blocks a
	 * second reward while that call runs.
	 */
	HashMap<String, Boolean> hasGotLuck = new HashMap<>();
	/**
	 * Static map from player id to cooldown in seconds (the configured minutes times 60). A
	 * present key blocks further rewards.
	 */
	static HashMap<String, Integer> counterForDropItem = new HashMap<>();
	
	@EventHandler
	private void onPlayerItemDrop(PlayerDropItemEvent pdie) {
		
		// For example, a configured 10 is stored as 600.
		int dropitemZeitintervall = plugin.getConfig().getInt("events.dropgoldnuggetcooldown")*60;
		
		boolean dropItemEventIsEnabled = plugin.getConfig().getBoolean("events.dropgoldnugget.isenabled");
		
		Player p = pdie.getPlayer();
		ItemStack i = pdie.getItemDrop().getItemStack();
		Block b = pdie.getItemDrop().getLocation().getBlock();
		if(b == null) return;
		if(i.getType() == es.getMaterial("GOLD_NUGGET")) {
			Location l = new Location(b.getWorld(), b.getX(), b.getY(), b.getZ());
			thereIsWater = false;
			thereIsASign = false;
		Block b1;
		// Scans a 3 by 5 by 3 box of 45 blocks. It runs from four blocks below the item's block up
		// to its level, and one block to each side in x and z. Water and sign are tracked
		// separately, so they need not be the same block or next to each other.
		for(int x = -1; x < 2;x++) {
			for(int y = -4; y < 1;y++) {
				for(int z = -1; z < 2;z++) {
					
					b1 = l.getWorld().getBlockAt(l.getBlockX()+x, l.getBlockY()+y, l.getBlockZ()+z);
					
					if(b1.getType() == es.getMaterial("STATIONARY_WATER"))  {
						thereIsWater = true;
					} if(b1.getType() == Material.SIGN || b1.getType() == Material.SIGN_POST || b1.getType() == Material.WALL_SIGN) {
						// The cast is reached only for the three sign materials, whose block state
						// is a Sign.
						Sign s = (Sign) b1.getState();
						
						if(s.getLine(0).equals("Wunschbrunnen")) {
							thereIsASign = true;
						}
					}
				}
			}
		}
		// All five conditions must hold. Missing water or sign, a reward already running, a
		// disabled event or an existing cooldown entry leaves the drop as a plain drop.
		if(thereIsWater && thereIsASign && !hasGotLuck.containsKey(es.getPlayerUniqueID(p)) && dropItemEventIsEnabled && !counterForDropItem.containsKey(es.getPlayerUniqueID(p))) {
			
			// Must be put before setRandomUserInventoryItem, which reads this entry back to show
			// the minutes in its messages.
			counterForDropItem.put(es.getPlayerUniqueID(p), dropitemZeitintervall);
			
			hasGotLuck.put(es.getPlayerUniqueID(p), true);
			thereIsWater = false;
			thereIsASign = false;
			
			setRandomUserInventoryItem(p);
			es.Count_Down(es.getPlayerUniqueID(p), counterForDropItem);
		}
		}
		
	}
	
	/**
	 * Rolls the configured chance. On success it gives a random item from items.txt with a random
	 * amount and sends message1 and message3; on failure it sends message2. Any exception is
	 * printed, and the player keeps nothing from this call.
	 */
	public void setRandomUserInventoryItem(Player p) {
		
		String dropGoldNuggetMessage1Part1 = plugin.getConfig().getString("events.dropgoldnugget.message1.part1");
		String dropGoldNuggetMessage1Part2 = plugin.getConfig().getString("events.dropgoldnugget.message1.part2");
		String dropGoldNuggetMessage2Part1 = plugin.getConfig().getString("events.dropgoldnugget.message2.part1");
		String dropGoldNuggetMessage2Part2 = plugin.getConfig().getString("events.dropgoldnugget.message2.part2");
		String dropGoldNuggetMessage3Part1 = plugin.getConfig().getString("events.dropgoldnugget.message3.part1");
		String dropGoldNuggetMessage3Part2 = plugin.getConfig().getString("events.dropgoldnugget.message3.part2");
		String dropGoldNuggetColor1 = plugin.getConfig().getString("events.dropgoldnugget.color1");
		String dropGoldNuggetColor2 = plugin.getConfig().getString("events.dropgoldnugget.color2");
		String dropGoldNuggetColor3 = plugin.getConfig().getString("events.dropgoldnugget.color3");
		int chance = plugin.getConfig().getInt("events.dropgoldnuggetprobability");
		
		// Copy Items From Item File
		
		try {
			FileReader fr = null;
			File f = new File(plugin.getDataFolder()+"/items.txt");
			fr = new FileReader(f);
			
			
			String s = "";
			// items.txt in the data folder is read one char at a time to its end and split on
			// commas. Spaces after commas stay part of the name.
			for(int c = fr.read(); c != -1; c = fr.read()) {
				s = s + Character.toString((char) c);
			}
			fr.close();
			
			String[] items = s.split(",");
			
			List<String> itemList = new ArrayList<>();
			
			
			 for(String item : items) {
				itemList.add(item);
			}
			
			Random r = new Random();
			
			// Converts seconds back to minutes for the messages, so 600 gives 10.
			int dropItemZeitintervall = counterForDropItem.get(es.getPlayerUniqueID(p)) / 60;
			
			boolean chanceToGet = es.getChance(chance);
			if(chanceToGet) {
				int zufall = r.nextInt(itemList.size());
				
				// get amount of Items
				
				int rndAnzahlVonItems = r.nextInt(5);
				
				// nextInt(5) yields 0 to 4, and 0 is raised to 1. Amounts therefore run 1 to 4,
				// with 1 at 2 in 5 and each of 2, 3 and 4 at 1 in 5.
				if(rndAnzahlVonItems == 0) {
					rndAnzahlVonItems++;
				}
				// For the message the name keeps its first character and lowercases the rest, so
				// "DIAMOND" shows as "Diamond". The unchanged name goes to setInventoryItem.
				String rndItem = itemList.get(zufall);
				String partOfRndItem1 = rndItem.substring(0, 1);
				String partOfRndItem2 = rndItem.substring(1, rndItem.length());

				es.setInventoryItem(p, rndItem, rndAnzahlVonItems);
				
				// Message if player got amount of Items
				if(dropGoldNuggetColor1.length() > 1) {
				 es.sendPlayerMessage(p, dropGoldNuggetColor1, dropGoldNuggetMessage1Part1+rndAnzahlVonItems+" "+partOfRndItem1+partOfRndItem2.toLowerCase()+dropGoldNuggetMessage1Part2, true);
				} else {
				 es.sendPlayerMessage(p, dropGoldNuggetMessage1Part1+rndAnzahlVonItems+" "+partOfRndItem1+partOfRndItem2.toLowerCase()+dropGoldNuggetMessage1Part2, true);
				}
				if(dropGoldNuggetColor3.length() > 1) {
				 es.sendPlayerMessage(p, dropGoldNuggetColor3, dropGoldNuggetMessage3Part1+dropItemZeitintervall+dropGoldNuggetMessage3Part2, true);
				} else {
				 es.sendPlayerMessage(p, dropGoldNuggetMessage3Part1+dropItemZeitintervall+dropGoldNuggetMessage3Part2, true);
				}
			} else {
				if(dropGoldNuggetColor2.length() > 1) {
				 es.sendPlayerMessage(p, dropGoldNuggetColor2, dropGoldNuggetMessage2Part1+dropItemZeitintervall+dropGoldNuggetMessage2Part2, true);
				} else {
				 es.sendPlayerMessage(p, dropGoldNuggetMessage2Part1+dropItemZeitintervall+dropGoldNuggetMessage2Part2, true);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Remove Player from HashMap so he can get a new Item, even after an error
			hasGotLuck.remove(es.getPlayerUniqueID(p));
		}
	}
	/**
	 * Returns the seconds stored for the player, or 0 when no drop cooldown entry exists.
	 */
	public int getTimeForDropItemEvent(String pID) {
		int rückgabe = 0;
		if(counterForDropItem.containsKey(pID)) {
			rückgabe = counterForDropItem.get(pID);
		} else {
			rückgabe = 0;
		}
		return rückgabe;
	}
	
}
