// Stand-in for the Bukkit API, not the real one: one place in a world, with its type, data byte and state.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private byte data;
	private BlockState state;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	/** A new type starts with data 0 and a new state. */
	public void setType(Material type) {
		this.type = type;
		data = 0;
		state = null;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
	}

	/** A Sign for sign posts and wall signs, the same one each time. */
	public BlockState getState() {
		if (state == null) {
			state = type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign() : new BlockState();
		}
		return state;
	}
}
