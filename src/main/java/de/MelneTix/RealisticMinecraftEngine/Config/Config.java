/*
 * Sets up the plugin's configuration. It reloads the config, registers defaults for the prefix,
 * the enable flags, messages, colors, probabilities and cooldowns of three events, then copies
 * missing defaults in and saves. It then stores the resulting prefix in the static
 * MainClass.Prefix. Last, it makes sure the data folder contains items.txt, writing default
 * content only when the file is absent.
 */
package de.MelneTix.RealisticMinecraftEngine.Config;

import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Config 
{
	private MainClass plugin;
	
	public Config(MainClass mainClass)
	{
		this.plugin = mainClass;
	}
	
	public void createConfigs()
	{
		
		// Reloading first layers the defaults over the file's current contents rather than over an
		// earlier in-memory copy.
		plugin.reloadConfig();
		plugin.getConfig().addDefault("plugin.prefix", "&f[&4RME&f] ");
		plugin.getConfig().addDefault("events.getapple.isenabled", true);
		plugin.getConfig().addDefault("events.getfish.isenabled", true);
		plugin.getConfig().addDefault("events.dropgoldnugget.isenabled", true);
		
		plugin.getConfig().addDefault("events.getapple.message1", "Glückwunsch, du hast einen Apfel gepflückt!");
		plugin.getConfig().addDefault("events.getapple.color1", "DARK_GREEN");
		// Each part1 ends and each part2 begins with a space, so a number placed between them
		// stays separated, e.g. 5 gives "in 5 Minuten pflücken!".
		plugin.getConfig().addDefault("events.getapple.message2.part1","Den nächsten kannst du in ");
		plugin.getConfig().addDefault("events.getapple.message2.part2", " Minuten pflücken!");
		plugin.getConfig().addDefault("events.getapple.color2", "DARK_GREEN");
		plugin.getConfig().addDefault("events.getapple.message3.part1","Du hattest leider bei diesem Baum kein Glück! \n Nächster Versuch in ");
		plugin.getConfig().addDefault("events.getapple.message3.part2", " Minuten!");
		plugin.getConfig().addDefault("events.getapple.color3", "DARK_GREEN");
		
		plugin.getConfig().addDefault("events.getfish.message1", "Glückwunsch, du hast einen Fisch erwischt!");
		plugin.getConfig().addDefault("events.getfish.color", "BLUE");
		plugin.getConfig().addDefault("events.getfish.message2.part1","Du hast leider dieses Mal keinen Fisch erwischt! \n Nächster Versuch in ");
		plugin.getConfig().addDefault("events.getfish.message2.part2", " Minuten!");
		plugin.getConfig().addDefault("events.getfish.color2", "BLUE");
		plugin.getConfig().addDefault("events.getfish.message3.part1", "Den nächsten kannst du in ");
		plugin.getConfig().addDefault("events.getfish.message3.part2", " Minuten fangen!");
		plugin.getConfig().addDefault("events.getfish.color3", "BLUE");
		
		plugin.getConfig().addDefault("events.dropgoldnugget.message1.part1", "Glückwunsch, du hast ");
		plugin.getConfig().addDefault("events.dropgoldnugget.message1.part2", " erhalten!");
		plugin.getConfig().addDefault("events.dropgoldnugget.message2.part1", "Du hattest leider dieses Mal kein Glück! \n Nächster Versuch in ");
		plugin.getConfig().addDefault("events.dropgoldnugget.message2.part2", " Minuten!");
		plugin.getConfig().addDefault("events.dropgoldnugget.message3.part1", "Das nächste Mal kannst du es in ");
		plugin.getConfig().addDefault("events.dropgoldnugget.message3.part2", " Minuten probieren!");
		plugin.getConfig().addDefault("events.dropgoldnugget.color1", "");
		plugin.getConfig().addDefault("events.dropgoldnugget.color2", "");
		plugin.getConfig().addDefault("events.dropgoldnugget.color3", "");

		
		// These numbers are defaults only. Any value already in the file takes precedence after
		// copyDefaults.
		plugin.getConfig().addDefault("events.getappleprobability", 10);
		plugin.getConfig().addDefault("events.getapplecooldown", 5);
		
		plugin.getConfig().addDefault("events.getfishprobability", 10);
		plugin.getConfig().addDefault("events.getfishcooldown", 5);
		
		plugin.getConfig().addDefault("events.dropgoldnuggetprobability", 10);
		plugin.getConfig().addDefault("events.dropgoldnuggetcooldown", 5);
		
		// Makes every key missing from the file take its default, so saveConfig writes a complete
		// file while keeping existing values.
		plugin.getConfig().options().copyDefaults(true);
		
		plugin.saveConfig();
		
		// Read after saving, so the prefix is either the file's value or the default.
		MainClass.Prefix = plugin.getConfig().getString("plugin.prefix");
		
		File f = new File(plugin.getDataFolder(),"items.txt");
		// The folder must exist before writing, because FileWriter does not create missing parent
		// directories and throws instead.
		if(plugin.getDataFolder().exists() == false)
		{
			plugin.getDataFolder().mkdirs();
		}
		FileWriter fw = null;
		// Only an absent file is written, so an edited items.txt is never overwritten.
		if(f.exists() == false)
		{
			try {
				fw = new FileWriter(f);
				f.createNewFile();
				// A comma-separated list of material names, DIAMOND and LOG by default.
				fw.write("DIAMOND,LOG"); //Default settings
				fw.flush();
				fw.close();
			} catch (IOException e) 
			{
				// A write failure is only printed. The configuration set up above stays in effect
				// and the method returns normally.
				e.printStackTrace();
			}
		}
		
	}
}
