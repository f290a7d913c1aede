// Stand-in for the Minecraft server, not the real one: it loads the plug-in that plugin.yml names, holds a world and its
// players, runs their commands, crafts from the registered recipes and ticks the scheduler. main() is the start.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer extends Server {
	private static final String END_OF_INPUT = new String("end of input");
	private final World world = new World();
	private final JavaPlugin plugin;

	/**
	 * Loads the plug-in from the class path into a class loader of its own, as a server does on each start, so its
	 * static fields begin anew; its data folder is plugins/<name> below root.
	 */
	public StandInServer(File root) throws Exception {
		Bukkit.setServer(this);
		URL yml = StandInServer.class.getClassLoader().getResource("plugin.yml");
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		String location = yml.toString();
		ClassLoader loader = new PluginClassLoader(new URL(location.substring(0, location.length() - "plugin.yml".length())));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(root, "plugins/" + description.getName()));
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object aliases = command.getValue().get("aliases");
			List<String> names = new ArrayList<>();
			for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Collections.emptyList() : Arrays.asList(aliases)) {
				names.add(String.valueOf(alias));
			}
			register(new PluginCommand(command.getKey(), names, (String) command.getValue().get("usage")));
		}
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public World getWorld() {
		return world;
	}

	public void enable() {
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	public Player addPlayer(String name) {
		return new Player(name, new Location(world, 0.5, 64, 0.5));
	}

	/** Runs a line such as "/rme help 2" as the sender's command. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The completions of a line such as "/rme g"; the completer gets at least one word, "" when none was typed. */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ", -1);
		PluginCommand command = getPluginCommand(words[0]);
		String[] args = words.length > 1 ? Arrays.copyOfRange(words, 1, words.length) : new String[] { "" };
		return command == null ? new ArrayList<String>() : command.tabComplete(sender, words[0], args);
	}

	/** What a crafting table gives for a 3 x 3 grid, row by row, or null when no registered recipe fits. */
	public ItemStack craft(Material... grid) {
		for (Recipe recipe : getRecipes()) {
			if (recipe instanceof ShapedRecipe && ((ShapedRecipe) recipe).matches(grid)) {
				return recipe.getResult();
			}
		}
		return null;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			getScheduler().tick();
		}
	}

	/**
	 * The start: enables the plug-in in the folder given (else ./run), runs each line typed as the player's command
	 * and prints what he is sent and the window he has open, ticks 20 times a second, and disables the plug-in at the
	 * end of input.
	 */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "run"));
		server.enable();
		Player player = server.addPlayer("Spieler");
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add(END_OF_INPUT);
		});
		reader.setDaemon(true);
		reader.start();
		System.out.println("Stand-in server started. Type a command such as /rme help 2 as player " + player.getName()
				+ "; end the input (Ctrl-D) to stop.");
		long nextTick = System.nanoTime();
		while (true) {
			String line = lines.poll(Math.max(0, nextTick - System.nanoTime()), TimeUnit.NANOSECONDS);
			if (line == END_OF_INPUT) {
				break;
			} else if (line != null && !line.trim().isEmpty()) {
				server.runAndShow(player, line.trim());
			} else if (line == null) {
				server.getScheduler().tick();
				nextTick += 50_000_000L;
			}
		}
		server.disable();
	}

	private void runAndShow(Player player, String line) {
		int seen = player.getMessages().size();
		InventoryView window = player.getOpenInventory();
		dispatchCommand(player, line);
		for (String message : player.getMessages().subList(seen, player.getMessages().size())) {
			System.out.println("[" + player.getName() + "] " + message);
		}
		if (player.getOpenInventory() != window) {
			Inventory top = player.getOpenInventory().getTopInventory();
			System.out.println("[" + player.getName() + "] opened window \"" + top.getTitle() + "\", " + top.getSize() + " slots:");
			for (int slot = 0; slot < top.getSize(); slot++) {
				if (top.getItem(slot) != null) {
					System.out.println("  slot " + slot + ": " + top.getItem(slot));
				}
			}
		}
	}

	/** Loads the plug-in's own classes itself and leaves the rest, the API among it, to the server's loader. */
	private static final class PluginClassLoader extends URLClassLoader {
		private PluginClassLoader(URL root) {
			super(new URL[] { root }, StandInServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					try {
						loaded = findClass(name);
					} catch (ClassNotFoundException notThePlugins) {
						return super.loadClass(name, resolve);
					}
				}
				return loaded;
			}
		}
	}
}
