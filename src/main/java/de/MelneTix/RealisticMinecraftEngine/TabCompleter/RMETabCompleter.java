/*
 * Offers the gettime and help subcommand names as tab completions for the first argument.
 */
package de.MelneTix.RealisticMinecraftEngine.TabCompleter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class RMETabCompleter implements TabCompleter{

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		List<String> list = new ArrayList<String>();
		// Matches on the first letter only: "ge" or "gx" yields gettime, "he" yields help, and an
		// empty or unmatched prefix yields both names.
		if(args[0].startsWith("g")) {
			list.add("gettime");
		}else if(args[0].startsWith("h")) {
			list.add("help");
		}else {
			list.add("gettime");
			list.add("help");
		}
		return list;
	}

}
