// Stand-in for the Bukkit API, not the real one: the state of a block; signs have their own.
package org.bukkit.block;

public class BlockState {
}
