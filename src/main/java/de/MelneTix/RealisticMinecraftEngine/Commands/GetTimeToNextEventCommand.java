/*
 * Tells a player how many seconds remain on three per-player cooldowns: apple picking and fish
 * catching, read from PlayerInteractMergedEvents, and gold nugget throwing, read from
 * PlayerItemDropInWaterEvent. Each lookup uses the ID that EventSamples returns for the player. A
 * nonzero value counts as a running cooldown and sends one message. When none of the three is
 * running, a single message says every event is available.
 */
package de.MelneTix.RealisticMinecraftEngine.Commands;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.PlayerInteractMergedEvents;
import de.MelneTix.RealisticMinecraftEngine.SpecificEvents.PlayerItemDropInWaterEvent;

import org.bukkit.entity.Player;

public class GetTimeToNextEventCommand 
{
	private MainClass plugin;
	
	public GetTimeToNextEventCommand(MainClass mainClass)
	{
		this.plugin = mainClass;
	}
	
	private PlayerInteractMergedEvents pime = new PlayerInteractMergedEvents(plugin);
	private PlayerItemDropInWaterEvent pidiwe = new PlayerItemDropInWaterEvent(plugin);
	private EventSamples es = new EventSamples(plugin);
	
	/**
	 * These flags matter only within one timeToNextEvent call.
	 */
	private boolean hasAppleCooldown,hasFishCooldown,hasGoldNuggetCooldown;
	
	public void timeToNextEvent(Player p)
	{
		// Reset on each call, so a cooldown seen earlier cannot suppress the all-available message
		// later.
		hasAppleCooldown = false;
		hasFishCooldown = false;
		hasGoldNuggetCooldown = false;
		
		// A value of 0 means no cooldown. The getter is called again to put the number into the
		// message.
		if(pime.getTimeForAppleEvent(es.getPlayerUniqueID(p)) != 0)
		{
			es.sendPlayerMessage(p, "Du musst noch " + pime.getTimeForAppleEvent(es.getPlayerUniqueID(p)) + " Sekunden warten bis du den nächsten Apfel von Bäumen pflücken kannst.",true);
			hasAppleCooldown = true;
		}
		if(pime.getTimeForFishEvent(es.getPlayerUniqueID(p)) != 0)
		{
			es.sendPlayerMessage(p, "Du musst noch " + pime.getTimeForFishEvent(es.getPlayerUniqueID(p)) + " Sekunden warten bis du den nächsten Fisch fangen kannst.", true);
			hasFishCooldown = true;
		}
		if(pidiwe.getTimeForDropItemEvent(es.getPlayerUniqueID(p)) != 0)
		{
			es.sendPlayerMessage(p, "Du musst noch " + pidiwe.getTimeForDropItemEvent(es.getPlayerUniqueID(p)) + " Sekunden warten bis du das nächste Mal ein Goldnugget in den Wunschbrunnen werfen kannst.", true);
			hasGoldNuggetCooldown = true;
		}
		
		// Reached with all flags false only when all three times were 0.
		if(hasAppleCooldown == false && hasFishCooldown == false && hasGoldNuggetCooldown == false)
		{
			es.sendPlayerMessage(p, "Derzeit sind alle Events verfügbar!", true);
		}
	}
}
