/*
 * Checks what enabling the plug-in leaves behind and how its commands answer. It covers the
 * default config.yml and items.txt written into the data folder and kept when the owner already
 * wrote them, the listener, command and recipe counts, the disable line on standard output, the
 * paged help, the cooldown report, the fishing window and tab completion. Each test calls start(),
 * which builds the server over its own temporary folder and adds the player Steve. The test then
 * dispatches command lines or fires events and reads back that player's messages.
 */
package de.MelneTix.RealisticMinecraftEngine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class EnableAndCommandsTest extends ServerTest {

	/**
	 * Counts the non-map values of a parsed YAML tree, recursing into each nested map. For
	 * {plugin:{prefix:x}, events:{a:1, b:{c:2}}} it returns 3. A list would count as one value, so
	 * 35 below is the number of settings, not of keys.
	 */
	private static int leaves(Map<?, ?> section) {
		int count = 0;
		for (Object value : section.values()) {
			count += value instanceof Map ? leaves((Map<?, ?>) value) : 1;
		}
		return count;
	}

	/**
	 * Reads the file as UTF-8 so the umlauts in default messages compare equal; SnakeYAML gives
	 * nested Maps and Integer numbers, which is why 7 is compared as an Integer below.
	 */
	private Map<?, ?> configOnDisk() throws Exception {
		try (Reader in = Files.newBufferedReader(dataFile("config.yml").toPath(), StandardCharsets.UTF_8)) {
			return new Yaml().load(in);
		}
	}

	@Test
	void enableWritesEveryDefaultAndKeepsTheOwnersFiles() throws Exception {
		start();
		Map<?, ?> events = (Map<?, ?>) configOnDisk().get("events");
		// 35 settings on a first enable.
		assertEquals(35, leaves(configOnDisk()));
		assertEquals("Glückwunsch, du hast einen Apfel gepflückt!", ((Map<?, ?>) events.get("getapple")).get("message1"));
		assertEquals("DIAMOND,LOG", new String(Files.readAllBytes(dataFile("items.txt").toPath()), StandardCharsets.UTF_8));

		server.disable();
		// The owner's file holds only a prefix and one cooldown. After the restart the count is
		// back to 35 while the 7 and items.txt stay, so missing defaults are added without
		// overwriting what is there.
		ownerWrites("config.yml", "plugin:\n  prefix: '&a[Wald] '\nevents:\n  getapplecooldown: 7\n");
		ownerWrites("items.txt", "APPLE");
		start();
		assertEquals(35, leaves(configOnDisk()));
		assertEquals(7, ((Map<?, ?>) configOnDisk().get("events")).get("getapplecooldown"));
		assertEquals("APPLE", new String(Files.readAllBytes(dataFile("items.txt").toPath()), StandardCharsets.UTF_8));
		server.dispatchCommand(player, "/rme gettime");
		// The owner's prefix '&a[Wald] ' comes back with '&a' turned into the colour code '§a',
		// which shows the reloaded file is the one in use.
		assertEquals("§a[Wald] §fDerzeit sind alle Events verfügbar!", lastMessage());
	}

	@Test
	void enableRegistersListenersCommandsAndRecipesAndDisablePrints() throws Exception {
		start();
		assertEquals(10, server.getPluginManager().getListeners().size());
		assertNotNull(server.getPluginCommand("realisticminecraftengine"));
		// The full command name and the alias rme give the very same command object.
		assertSame(server.getPluginCommand("realisticminecraftengine"), server.getPluginCommand("rme"));
		assertEquals(5, server.getRecipes().size());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output goes to a buffer only around disable and is restored in finally, so a
		// failing disable cannot leave later output in the buffer.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			server.disable();
		} finally {
			System.setOut(out);
		}
		// Cleared so the after-each stop does not disable the server a second time and print
		// again.
		server = null;
		assertEquals("[RealisticMinecraftEngine] is successfully disabled!", printed.toString("UTF-8").trim());
	}

	@Test
	void helpShowsThreePagesWithTheVersion() throws Exception {
		start();
		String version = server.getPlugin().getDescription().getVersion();
		// Bare /rme, /rme help and the full name with page 1 all give the same five-line first
		// page.
		for (String line : Arrays.asList("/rme", "/rme help", "/realisticminecraftengine help 1")) {
			messages().clear();
			server.dispatchCommand(player, line);
			assertEquals(5, messages().size(), line);
			assertEquals("§4[RealisticMinecraftEngine Version " + version + " Help - Seite 1 / 3]", messages().get(0));
			assertEquals("/rme gettime -> Zeigt die verbleibende Zeit für Events an", messages().get(3));
		}
		messages().clear();
		server.dispatchCommand(player, "/rme help 2");
		// Page 2 has six lines, and page 3 has only a header without the '/ 3' total plus a rule
		// line; page 4 sends nothing.
		assertEquals(6, messages().size());
		assertEquals("§4[RealisticMinecraftEngine Version " + version + " Help - Seite 2 / 3]", messages().get(0));
		assertEquals("Du kannst mit einer Axt, die hochwertiger als Holz ist, Bäume fällen", messages().get(5));
		messages().clear();
		server.dispatchCommand(player, "/rme help 3");
		assertEquals(Arrays.asList("§4[RealisticMinecraftEngine Version " + version + " Help - Seite 3]",
				"§0-----------------------------------------------------"), messages());
		messages().clear();
		server.dispatchCommand(player, "/rme help 4");
		assertTrue(messages().isEmpty());
		// This lambda sender would write into the same list, yet the command reports handled and
		// sends it no help, so a non-player sender like this gets nothing.
		assertTrue(server.dispatchCommand(message -> messages().add(message), "/rme help"));
		assertTrue(messages().isEmpty());
	}

	@Test
	void gettimeShowsEachRunningCooldown() throws Exception {
		start();
		server.dispatchCommand(player, "/rme gettime");
		assertEquals(Arrays.asList(PREFIX + "§fDerzeit sind alle Events verfügbar!"), messages());

		// A right click on a log and a stone-sword hit on sand under still water start both
		// cooldowns. The default probabilities are kept, which is enough because a miss starts the
		// cooldown too; after 20 ticks each of the 300 seconds shows 299.
		server.getWorld().getBlockAt(0, 64, 0).setType(Material.LOG);
		fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, server.getWorld().getBlockAt(0, 64, 0)));
		server.getWorld().getBlockAt(3, 63, 0).setType(Material.STATIONARY_WATER);
		player.getInventory().setItemInMainHand(new ItemStack(Material.STONE_SWORD, 1));
		fire(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, server.getWorld().getBlockAt(3, 62, 0)));
		server.tick(20);
		messages().clear();
		server.dispatchCommand(player, "/rme gettime");
		assertEquals(Arrays.asList(
				PREFIX + "§fDu musst noch 299 Sekunden warten bis du den nächsten Apfel von Bäumen pflücken kannst.",
				PREFIX + "§fDu musst noch 299 Sekunden warten bis du den nächsten Fisch fangen kannst."), messages());
	}

	@Test
	void fishingOpensTheFishingWindow() throws Exception {
		start();
		// The window has 27 slots, the Schnur string in slot 10 and the Köder bread in slot 16;
		// FishingTest clicks those two slots.
		server.dispatchCommand(player, "/rme fishing");
		Inventory window = player.getOpenInventory().getTopInventory();
		assertEquals("RME Fishing Inventory", window.getTitle());
		assertEquals(27, window.getSize());
		assertEquals(Material.STRING, window.getItem(10).getType());
		assertEquals("§bSchnur", window.getItem(10).getItemMeta().getDisplayName());
		assertEquals(Material.BREAD, window.getItem(16).getType());
		assertEquals("§6Köder", window.getItem(16).getItemMeta().getDisplayName());
	}

	@Test
	void tabCompletionSuggestsBySubcommandPrefix() throws Exception {
		start();
		// The first argument is matched by prefix. A prefix that matches nothing, such as f, gives
		// the whole list, and fishing is not suggested even for an empty argument.
		assertEquals(Arrays.asList("gettime"), server.tabComplete(player, "/rme g"));
		assertEquals(Arrays.asList("help"), server.tabComplete(player, "/realisticminecraftengine h"));
		assertEquals(Arrays.asList("gettime", "help"), server.tabComplete(player, "/rme f"));
		assertEquals(Arrays.asList("gettime", "help"), server.tabComplete(player, "/rme "));
	}
}
