// Stand-in for the Bukkit API, not the real one: the base of a plug-in's main class, made with no arguments by the server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server right after it made the plug-in, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder, or starts empty when it does not exist. */
	public void reloadConfig() {
		try {
			config = FileConfiguration.load(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read config.yml", e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			System.err.println("Could not save config.yml to " + dataFolder);
			e.printStackTrace();
		}
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	/** The command of that name or alias. */
	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public abstract void onEnable();

	public abstract void onDisable();
}
