/*
 * Left-clicking a block while holding a stone sword checks the clicked block and the block above
 * it for stationary water; if any is found, es.getChance(10) decides whether the player gets one
 * raw fish and a message.
 */
package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerSwordPunchesWaterEvent implements Listener {
	
	private MainClass plugin;
	public PlayerSwordPunchesWaterEvent(MainClass main){
		plugin = main;
	}
	
	EventSamples es = new EventSamples(plugin);
	boolean isWater = false;
	
	@SuppressWarnings("deprecation")
	@EventHandler
	private void onPlayerClick(PlayerInteractEvent pi) {
		Player p = pi.getPlayer();
		if(pi.getAction().equals(Action.LEFT_CLICK_BLOCK)){
			if(p.getInventory().getItemInHand().getType() == es.getMaterial("STONE_SWORD")){
				Location loc = new Location(pi.getClickedBlock().getWorld(), pi.getClickedBlock().getX(), pi.getClickedBlock().getY() + 1, pi.getClickedBlock().getZ());
				for(int x = 0; x < 1; x++){
					// Only x = 0 and z = 0 are visited, and since loc sits one above the clicked
					// block, y = -1 tests the clicked block itself and y = 0 the block above.
					for(int y = -1; y < 1; y++){
						for(int z = 0; z < 1; z++){
							Block b1 = loc.getWorld().getBlockAt(loc.getBlockX() + x, loc.getBlockY() + y, loc.getBlockZ() + z);
							if(b1.getType() == es.getMaterial("STATIONARY_WATER")){
								isWater = true;
							}
						}
					}
				}
				if(isWater){
					boolean gotFish = es.getChance(10);
					if(gotFish){
						es.sendPlayerMessage(p, "BLUE", "Glückwunsch, du hast einen Fisch erwischt!", true);
						es.setInventoryItem(p, "RAW_FISH", 1);
					}
					// isWater is a field kept between events, so it is reset here so that the next
					// click starts false.
					isWater = false;
				}
			}
		}
	}
}
