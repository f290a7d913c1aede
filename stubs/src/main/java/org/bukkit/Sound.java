// Stand-in for the Bukkit API, not the real one: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, ITEM_FLINTANDSTEEL_USE
}
