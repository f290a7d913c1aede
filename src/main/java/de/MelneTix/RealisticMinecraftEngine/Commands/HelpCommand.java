/*
 * Handles the plugin command and its subcommands: "help" with an optional page, "gettime", which
 * defers to GetTimeToNextEventCommand, and "fishing", which opens FishingCommand's inventory. The
 * help text is built once in the constructor as a flat list of lines. sendHelp then sends fixed
 * index ranges of that list as pages through EventSamples.
 */
package de.MelneTix.RealisticMinecraftEngine.Commands;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCommand implements CommandExecutor
{
	private MainClass plugin;
	
	private EventSamples es = new EventSamples(plugin);
	private GetTimeToNextEventCommand gt = new GetTimeToNextEventCommand(plugin);
	private FishingCommand fishing = new FishingCommand(plugin);
	ArrayList<String> helpstrings = new ArrayList<String>();
	
	public HelpCommand(MainClass mainClass)
	{
		this.plugin = mainClass;
		
		// The version comes from the plugin's description, so each page header follows the
		// installed plugin's version.
		helpstrings.add("[RealisticMinecraftEngine Version " + plugin.getDescription().getVersion() + " Help - Seite 1 / 3]");
		helpstrings.add("[Commands]");
		helpstrings.add("/rme help <Seite> -> Zeigt die jeweilige Hilfeseite an");
		helpstrings.add("/rme gettime -> Zeigt die verbleibende Zeit für Events an");
		helpstrings.add("-----------------------------------------------------");
		
		helpstrings.add("[RealisticMinecraftEngine Version " + plugin.getDescription().getVersion() + " Help - Seite 2 / 3]");
		helpstrings.add("[Functions]");
		helpstrings.add("Du kannst von Bäumen Äpfel pflücken");
		helpstrings.add("Du kannst Fische mit Schwertern aufspiessen");
		helpstrings.add("Du kannst mit Gold-Nuggets an Wunschbrunnen \n Geschenke erhalten!");
		helpstrings.add("Du kannst mit einer Axt, die hochwertiger als Holz ist, Bäume fällen");
		
		helpstrings.add("[RealisticMinecraftEngine Version " + plugin.getDescription().getVersion() + " Help - Seite 3]");
		helpstrings.add("-----------------------------------------------------");
	}
	
	/**
	 * Always returns true, so Bukkit never shows the usage text, even for an unknown subcommand.
	 * An unknown subcommand, or any command from the console or a command block, sends nothing.
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) 
	{
		if(!(cs instanceof Player))
		{
			return true;
		}
		// From here on the sender is a player, so the cast cannot fail.
		Player sender = (Player)cs;
		// Without a subcommand, show the first help page
		if(args.length == 0)
		{
			sendHelp(sender, 0);
			return true;
		}
		// Subcommands match case-insensitively, so "HELP" and "help" behave the same.
		if(args[0].equalsIgnoreCase("help"))
		{
			// The page text maps to a zero-based index, so "2" becomes 1. Any text other than "1",
			// "2" or "3" sends nothing.
			if(args.length > 1)
			{
				if(args[1].equalsIgnoreCase("1"))
				{
					sendHelp(sender, 0);
				}
				else if(args[1].equalsIgnoreCase("2"))
				{
					sendHelp(sender, 1);
				}
				else if(args[1].equalsIgnoreCase("3"))
				{
					sendHelp(sender, 2);
				}
			}
			else
			{
				sendHelp(sender, 0);
			}
		}
		else if(args[0].equalsIgnoreCase("gettime"))
		{
			// Runs a fresh cooldown report for the calling player each time.
			gt.timeToNextEvent(sender);
		}
		else if(args[0].equalsIgnoreCase("fishing"))
		{
			fishing.openInventory(sender);
		}
		return true;
	}
	
	/**
	 * page is zero-based: 0, 1 or 2 select pages 1 to 3. Any other value sends nothing.
	 */
	public void sendHelp(Player p,int page)
	{
		// The indexes below are tied to the order in which the constructor adds lines. Inserting a
		// line there shifts every later page.
		if(page == 0)
		{
			// This overload takes a color name as a string before the text. Lines sent without one
			// use the other overload.
			es.sendPlayerMessage(p, "DARK_RED" , helpstrings.get(0), false);
			es.sendPlayerMessage(p, "BLUE" , helpstrings.get(1), false);
			es.sendPlayerMessage(p, helpstrings.get(2), false);
			es.sendPlayerMessage(p, helpstrings.get(3), false);
			es.sendPlayerMessage(p, "BLACK" , helpstrings.get(4), false);
		}
		else if(page == 1)
		{
			es.sendPlayerMessage(p, "DARK_RED", helpstrings.get(5), false);
			es.sendPlayerMessage(p, "BLUE", helpstrings.get(6), false);
			es.sendPlayerMessage(p, helpstrings.get(7), false);
			es.sendPlayerMessage(p, helpstrings.get(8), false);
			es.sendPlayerMessage(p, helpstrings.get(9), false);
			es.sendPlayerMessage(p, helpstrings.get(10), false);
		}
		else if(page == 2)
		{
			// Page 3 only has its header and a separator line.
			es.sendPlayerMessage(p, "DARK_RED", helpstrings.get(11), false);
			es.sendPlayerMessage(p, "BLACK", helpstrings.get(12), false);
		}
	}
}
