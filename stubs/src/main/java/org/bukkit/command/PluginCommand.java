// Stand-in for the Bukkit API, not the real one: a plug-in's command, run by its executor and completed by its tab completer.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, List<String> aliases, String usage) {
		super(name, aliases, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/** Sends the usage, with <command> as the label typed, when the executor returns false. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (executor.onCommand(sender, this, label, args)) {
			return true;
		}
		if (getUsage() != null) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return false;
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		return completer == null ? new ArrayList<String>() : completer.onTabComplete(sender, this, alias, args);
	}
}
