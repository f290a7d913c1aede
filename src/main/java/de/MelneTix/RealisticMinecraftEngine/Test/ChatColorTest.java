/*
 * Prints the ChatColor constant looked up by its enum name BLUE.
 */
package de.MelneTix.RealisticMinecraftEngine.Test;

import org.bukkit.ChatColor;

public class ChatColorTest {
	public static void main(String[] args) {
		ChatColor c = null;
		System.out.println(ChatColor.valueOf("BLUE"));
	}
}
