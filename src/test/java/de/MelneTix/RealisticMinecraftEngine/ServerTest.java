package de.MelneTix.RealisticMinecraftEngine;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Starts the plug-in in the stand-in server as the start does, in a folder of its own, with one player. */
abstract class ServerTest {
	static final String PREFIX = "§f[§4RME§f] ";

	@TempDir
	File root;
	StandInServer server;
	Player player;

	File dataFile(String name) {
		return new File(root, "plugins/RealisticMinecraftEngine/" + name);
	}

	/** Writes a file of the data folder as the server owner would. */
	void ownerWrites(String name, String text) throws IOException {
		dataFile(name).getParentFile().mkdirs();
		Files.write(dataFile(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	void start() throws Exception {
		server = new StandInServer(root);
		server.enable();
		player = server.addPlayer("Steve");
	}

	@AfterEach
	void stop() {
		if (server != null) {
			server.disable();
		}
	}

	<E extends Event> E fire(E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	List<String> messages() {
		return player.getMessages();
	}

	String lastMessage() {
		return messages().get(messages().size() - 1);
	}

	static ItemStack item(Material type, int amount, String name, List<String> lore) {
		ItemStack item = new ItemStack(type, amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	/** How many items of that type and name the player has. */
	int count(Material type, String name) {
		int count = 0;
		for (int slot = 0; slot < 36; slot++) {
			ItemStack stack = player.getInventory().getItem(slot);
			if (stack != null && stack.getType() == type && Objects.equals(name, stack.getItemMeta().getDisplayName())) {
				count += stack.getAmount();
			}
		}
		return count;
	}
}
