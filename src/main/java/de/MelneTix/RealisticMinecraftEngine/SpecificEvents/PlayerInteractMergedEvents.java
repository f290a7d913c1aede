/*
 * Handles block clicks that can give two chance rewards. Right-clicking a log with an empty main
 * hand may give an apple. Left-clicking a block with a stone sword may give raw fish, when that
 * block or the block above it is stationary water. Each reward has its own static map from player
 * id to a cooldown in seconds, and a player with an entry in that map gets no new roll. Every
 * setting, message and color is read from the plugin config on each click. The two getTime methods
 * read the same maps, so other code can show the time left.
 */
package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerInteractMergedEvents implements Listener {
	
	private MainClass plugin;
	private EventSamples es;
	
	public PlayerInteractMergedEvents(MainClass mainClass) {
		this.plugin = mainClass;
		es = new EventSamples(plugin);
	}
	
	/**
	 * Static, so every instance of this listener shares it. A key present means the player is on
	 * apple cooldown, and the value starts at the configured minutes times 60.
	 */
	static HashMap<String, Integer> counterForAppleEvent = new HashMap<>();
	static HashMap<String, Integer> counterForFishEvent = new HashMap<>();
	
	@EventHandler
	private void onPlayerClick(PlayerInteractEvent pie) {
		
		Player p = pie.getPlayer();
		int appleProbability = plugin.getConfig().getInt("events.getappleprobability");
		int fishProbability = plugin.getConfig().getInt("events.getfishprobability");
		// The config gives minutes and the maps store seconds. For example, a cooldown of 5
		// becomes 300, and the messages divide by 60 to show 5 again.
		int appleZeitintervall = plugin.getConfig().getInt("events.getapplecooldown")*60;
		int fishZeitintervall = plugin.getConfig().getInt("events.getfishcooldown")*60;
		String getFishColor = plugin.getConfig().getString("events.getfish.color");
		String getFishMsg1 = plugin.getConfig().getString("events.getfish.message1");
		String getFishColor2 = plugin.getConfig().getString("events.getfish.color2");
		String getFishMsg2Part1 = plugin.getConfig().getString("events.getfish.message2.part1");
		String getFishMsg2Part2 = plugin.getConfig().getString("events.getfish.message2.part2");
		String getFishColor3 = plugin.getConfig().getString("events.getfish.color3");
		String getFishMsg3Part1 = plugin.getConfig().getString("events.getfish.message3.part1");
		String getFishMsg3Part2 = plugin.getConfig().getString("events.getfish.message3.part2");
		String getAppleMsg1 = plugin.getConfig().getString("events.getapple.message1");
		String getAppleMsg2Part1 = plugin.getConfig().getString("events.getapple.message2.part1");
		String getAppleMsg2Part2 = plugin.getConfig().getString("events.getapple.message2.part2");
		String getAppleMsg3Part1 = plugin.getConfig().getString("events.getapple.message3.part1");
		String getAppleMsg3Part2 = plugin.getConfig().getString("events.getapple.message3.part2");
		String getAppleColor1 = plugin.getConfig().getString("events.getapple.color1");
		String getAppleColor2 = plugin.getConfig().getString("events.getapple.color2");
		String getAppleColor3 = plugin.getConfig().getString("events.getapple.color3");
		boolean appleEventIsEnabled = plugin.getConfig().getBoolean("events.getapple.isenabled");
		boolean fishEventisEnabled = plugin.getConfig().getBoolean("events.getfish.isenabled");
		
		// This id string is the key into both cooldown maps.
		String pUniqueId = es.getPlayerUniqueID(p);
		
		// Apple Event
		
		if(pie.getAction().equals(Action.RIGHT_CLICK_BLOCK) && p.getInventory().getItemInMainHand().getType() == Material.AIR) {
		// Passes only for a log block, an enabled apple event and a player with no apple cooldown
		// entry.
		if(pie.getClickedBlock().getType() == es.getMaterial("LOG") && appleEventIsEnabled && !counterForAppleEvent.containsKey(pUniqueId)) {
			
			// The cooldown entry is put before the roll, so a failed roll also starts the
			// cooldown.
			counterForAppleEvent.put(pUniqueId, appleZeitintervall);
			
			boolean gotApple = es.getChance(appleProbability);
			
			
			if(gotApple) {
				// A color string of two or more characters selects the colored overload. A shorter
				// one sends the message without a color.
				if(getAppleColor1.length() > 1) {
				 es.sendPlayerMessage(p, getAppleColor1, getAppleMsg1, true);
				} else {
				 es.sendPlayerMessage(p, getAppleMsg1, true);
				}
				if(getAppleColor2.length() > 1) {
				 es.sendPlayerMessage(p, getAppleColor2, getAppleMsg2Part1+(appleZeitintervall/60)+getAppleMsg2Part2, true);
				} else {
				 es.sendPlayerMessage(p, getAppleMsg2Part1+(appleZeitintervall/60)+getAppleMsg2Part2, true);
				}
				es.setInventoryItem(p, "APPLE", 1);
			} else {
				if(getAppleColor3.length() > 1) {
				 es.sendPlayerMessage(p, getAppleColor3, getAppleMsg3Part1+(appleZeitintervall/60)+getAppleMsg3Part2, true);
				} else {
				 es.sendPlayerMessage(p, getAppleMsg3Part1+(appleZeitintervall/60)+getAppleMsg3Part2, true);
				}
				
			}
			// The player id and the map are handed to Count_Down only after the entry was put and
			// the messages were sent.
			es.Count_Down(pUniqueId, counterForAppleEvent);
			pie.setCancelled(true);
		}
		} else if(pie.getAction().equals(Action.LEFT_CLICK_BLOCK) && p.getInventory().getItemInMainHand().getType() == es.getMaterial("STONE_SWORD")) {
			// loc is one block above the clicked block. With x and z fixed at 0 and y running from
			// -1 to 0, the loop checks exactly two blocks: the clicked one and the one on top of
			// it.
			Location loc = new Location(pie.getClickedBlock().getWorld(), pie.getClickedBlock().getX(), pie.getClickedBlock().getY()+1, pie.getClickedBlock().getZ());
			Block b1;
			for(int x = 0; x < 1;x++) {
				for(int y = -1; y < 1;y++) {
					for(int z = 0; z < 1;z++) {
						b1 = loc.getWorld().getBlockAt(loc.getBlockX()+x, loc.getBlockY()+y, loc.getBlockZ()+z);
						if(b1.getType() == es.getMaterial("STATIONARY_WATER") && fishEventisEnabled && !counterForFishEvent.containsKey(pUniqueId)) {
							
							
							// As with apples, the fish cooldown starts before the roll, whatever
							// its outcome.
							counterForFishEvent.put(pUniqueId, fishZeitintervall);
							boolean gotFish = es.getChance(fishProbability);
							// Unlike the apple branch, success sends message1 and message3 and
							// failure sends message2, with color3 and color2 to match.
							if(gotFish) {
								if(getFishColor.length() > 1) {
								 es.sendPlayerMessage(p, getFishColor, getFishMsg1, true);
								} else {
								 es.sendPlayerMessage(p, getFishMsg1, true);
								}
								if(getFishColor3.length() > 1) {
								 es.sendPlayerMessage(p, getFishColor3, getFishMsg3Part1+(fishZeitintervall/60)+getFishMsg3Part2, true);
								} else {
								 es.sendPlayerMessage(p, getFishMsg3Part1+(fishZeitintervall/60)+getFishMsg3Part2, true);
								}
								es.setInventoryItem(p, "RAW_FISH", 1);
							} else {
								if(getFishColor2.length() > 1) {
								 es.sendPlayerMessage(p, getFishColor2, getFishMsg2Part1+(fishZeitintervall/60)+getFishMsg2Part2, true);
								} else {
								 es.sendPlayerMessage(p, getFishMsg2Part1+(fishZeitintervall/60)+getFishMsg2Part2, true);
								}
							}
							es.Count_Down(pUniqueId, counterForFishEvent);
							pie.setCancelled(true);
							b1 = null;
							loc = null;
						}
					}
				}
			}
		}
		
		
	}
	
	/**
	 * Returns the seconds value stored for the player, or 0 when there is no apple cooldown entry.
	 */
	public int getTimeForAppleEvent(String pID) {
		int rückgabe = 0;
		if(counterForAppleEvent.containsKey(pID)) {
			rückgabe = rückgabe + counterForAppleEvent.get(pID);
		} else if(!counterForAppleEvent.containsKey(pID)) {
			rückgabe = 0;
		}
		return rückgabe;
	}
	
	/**
	 * Returns the fish cooldown value in seconds, or 0 when the player has no entry.
	 */
	public int getTimeForFishEvent(String pID) {
		int rückgabe = 0;
		if(counterForFishEvent.containsKey(pID)) {
			rückgabe = rückgabe + counterForFishEvent.get(pID);
		} else if(!counterForFishEvent.containsKey(pID)) {
			rückgabe = 0;
		}
		return rückgabe;
	}
}
