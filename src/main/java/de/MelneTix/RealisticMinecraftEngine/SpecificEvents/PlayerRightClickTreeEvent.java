package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitScheduler;

public class PlayerRightClickTreeEvent implements Listener{
	
	private MainClass plugin;
	public PlayerRightClickTreeEvent(MainClass main){
		plugin = main;
	}
	
	EventSamples es = new EventSamples(plugin);
	
	/**
	 * Cooldown in seconds: 300 runs of the one-second task give the 5 minutes named in the
	 * message.
	 */
	int zeitintervall = 300;
	
	/**
	 * Static, so all listener instances share it. Keyed by player unique ID; an entry means a
	 * cooldown runs and holds its seconds left.
	 */
	static HashMap<String, Integer> counterforeveryone = new HashMap<>();
	
	@EventHandler
	private void onPlayerClick(PlayerInteractEvent pie) {
		Player p = pie.getPlayer();
		final String pUniqueId = es.getPlayerUniqueID(p);
		// While a cooldown runs, every interact event from that player is ignored.
		if(!counterforeveryone.containsKey(pUniqueId)){
			
			counterforeveryone.put(pUniqueId, zeitintervall);
			if(pie.getAction().equals(Action.RIGHT_CLICK_BLOCK)&&
					pie.getClickedBlock().getType() == es.getMaterial("LOG")&
					counterforeveryone.get(pUniqueId) > 299) {
				
				es.sendPlayerMessage(p, "DARK_GREEN", "Glückwunsch, du hast einen Apfel gepflückt!", true);
				es.sendPlayerMessage(p, "DARK_GREEN", "Den nächsten kannst du in 5 Minuten pflücken!", true);
				es.setInventoryItem(p, "APPLE", 1);
				Count_Down(p, pUniqueId);
				pie.setCancelled(true);
			}else{
				// no apple picked, so no cooldown starts
				counterforeveryone.remove(pUniqueId);
			}
		}
	}
	
	// Counts the player's cooldown down once per second and stops the task at zero
	private void Count_Down(Player p, String pUID) {
		final BukkitScheduler scheduler = Bukkit.getScheduler();
		// Period of 20 ticks is one second. The task keeps its own id in taskId, set by this
		// assignment, so it cancels only itself at zero.
		final int[] taskId = new int[1];
		taskId[0] = scheduler.scheduleSyncRepeatingTask(plugin, new Runnable() {		
			@Override
			public void run() {
				counterforeveryone.put(pUID, counterforeveryone.get(pUID) - 1);
				if(counterforeveryone.get(pUID) == 0){
					scheduler.cancelTask(taskId[0]);
					counterforeveryone.remove(pUID);
				}
			}
		}, 0L, 20L);
	}

	
	/**
	 * Seconds of cooldown left, 0 when none runs.
	 */
	public int getTime(String pID) {
		int rückgabe = 0;
		if(counterforeveryone.containsKey(pID)){
			rückgabe = counterforeveryone.get(pID);
		}else if(!counterforeveryone.containsKey(pID)){
			rückgabe = 0;
		}
		return rückgabe;
	}
	
}
