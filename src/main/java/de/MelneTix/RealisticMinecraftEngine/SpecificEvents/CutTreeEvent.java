/*
 * Breaks a whole tree when a player breaks one log. On a log break, checkParameterBlock walks
 * outward from that block through connected logs and collects them in blocksToDestroy.
 * onBlockBreak then drops each collected log as a one-item stack and turns it to air, but only
 * while the main hand holds a stone, gold, iron or diamond axe. The list is instance state, filled
 * during one event and cleared at its end.
 */
package de.MelneTix.RealisticMinecraftEngine.SpecificEvents;

import de.MelneTix.RealisticMinecraftEngine.DefaultEvents.EventSamples;
import de.MelneTix.RealisticMinecraftEngine.Main.MainClass;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class CutTreeEvent implements Listener{

	private MainClass plugin;
	public CutTreeEvent(MainClass mainClass) {
		plugin = mainClass;
	}

	private EventSamples es = new EventSamples(plugin);
	
	/**
	 * Logs found in the current break. A block can appear twice, since the caller adds it and the
	 * recursive call adds it again at its start.
	 */
	private ArrayList<Block> blocksToDestroy = new ArrayList<Block>();
	/**
	 * Horizontal directions searched around each log, filled once on first use and reused
	 * afterwards.
	 */
	private ArrayList<BlockFace> blockFaces = new ArrayList<BlockFace>();
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onBlockBreak(BlockBreakEvent bbe) {
		Player p = bbe.getPlayer();
		Block abgebauterBlock = bbe.getBlock();
		
		if(abgebauterBlock.getType() == Material.LOG || abgebauterBlock.getType() == Material.LOG_2) {
			checkParameterBlock(abgebauterBlock, p);
		}
		// The tool is read after the search, so a break with any other tool still searches but
		// drops nothing; the list is cleared either way.
		Material itemMat = p.getInventory().getItemInMainHand().getType();
		
		
		if(!blocksToDestroy.isEmpty()) {
			for (Block b : blocksToDestroy) {
				// Skips entries already turned to air, so a log listed twice is dropped only once.
				if(b.getType() != Material.AIR) {
					if((b.getType() == Material.LOG || b.getType() == Material.LOG_2) && (itemMat == Material.STONE_AXE || itemMat == Material.GOLD_AXE || itemMat == Material.IRON_AXE || itemMat == Material.DIAMOND_AXE)) {
						Material mat = b.getType();
						byte data = b.getData();
						// Keeps the log's data byte so the drop has the same wood type as the
						// block.
						ItemStack is = new ItemStack(mat, 1, (short) 0, data);
						b.getLocation().getWorld().dropItem(b.getLocation(), is);
						b.setType(Material.AIR);
					}
				}
			}
			blocksToDestroy.clear();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void checkParameterBlock(Block b, Player p) {
		// Adds the broken log itself first, so the caller's loop also drops it when the tool
		// matches.
		blocksToDestroy.add(b);
		
		if(blockFaces.isEmpty()) {
			blockFaces.add(BlockFace.EAST);
			blockFaces.add(BlockFace.EAST_NORTH_EAST);
			blockFaces.add(BlockFace.EAST_SOUTH_EAST);
			blockFaces.add(BlockFace.NORTH_EAST);
			blockFaces.add(BlockFace.NORTH_NORTH_EAST);
			blockFaces.add(BlockFace.SOUTH_EAST);
			blockFaces.add(BlockFace.SOUTH_SOUTH_EAST);
			blockFaces.add(BlockFace.NORTH);
			blockFaces.add(BlockFace.NORTH_NORTH_WEST);
			blockFaces.add(BlockFace.NORTH_WEST);
			blockFaces.add(BlockFace.WEST_NORTH_WEST);
			blockFaces.add(BlockFace.WEST);
			blockFaces.add(BlockFace.WEST_SOUTH_WEST);
			blockFaces.add(BlockFace.SOUTH_SOUTH_WEST);
			blockFaces.add(BlockFace.SOUTH_WEST);
			blockFaces.add(BlockFace.SOUTH);
		}
		
		for(BlockFace bf : blockFaces) {
			Block beside = b.getRelative(bf);
			Block aboveBeside = b.getRelative(BlockFace.UP).getRelative(bf);
			// above depends only on b and not on bf, so it is added on the first pass only; later
			// passes find it already listed.
			Block above = b.getRelative(BlockFace.UP);
			
			if(beside != null) {
				// The contains check keeps the search from returning to logs already listed, which
				// ends the recursion.
				if((beside.getType() == Material.LOG || beside.getType() == Material.LOG_2) && !blocksToDestroy.contains(beside)) {
					blocksToDestroy.add(beside);
					checkParameterBlock(beside, p);
				}
			}
			
			if(aboveBeside != null) {
				if((aboveBeside.getType() == Material.LOG || aboveBeside.getType() == Material.LOG_2) && !blocksToDestroy.contains(aboveBeside)) {
					blocksToDestroy.add(aboveBeside);
					checkParameterBlock(aboveBeside, p);
				}
			}
			
			if(above != null) {
				if((above.getType() == Material.LOG || above.getType() == Material.LOG_2) && !blocksToDestroy.contains(above)) {
					blocksToDestroy.add(above);
					checkParameterBlock(above, p);
				}
			}
		}
		
		
	}
	
}
