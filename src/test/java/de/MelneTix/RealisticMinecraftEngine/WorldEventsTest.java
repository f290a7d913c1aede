/*
 * Tests world events that config.yml drives. A right click on a log with an empty hand may give an
 * apple, and a stone-sword hit on sand under still water may give a fish. A gold nugget dropped
 * into water beside a Wunschbrunnen sign may give items from items.txt, and an axe better than
 * wood fells a tree. A hit or a miss starts a per-player cooldown that counts down with the ticks
 * and is read through /rme gettime. Tests write the config before start() with probability 100 or
 * 0, so the rolls come out certain.
 */
package de.MelneTix.RealisticMinecraftEngine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class WorldEventsTest extends ServerTest {

	private Block block(int x, int y, int z, Material type) {
		Block block = server.getWorld().getBlockAt(x, y, z);
		block.setType(type);
		return block;
	}

	private PlayerInteractEvent rightClick(Player who, Block block) {
		return fire(new PlayerInteractEvent(who, Action.RIGHT_CLICK_BLOCK, block));
	}

	/** A left click with a stone sword on sand at (x, 62, 0), with still water above it when water is true. */
	private PlayerInteractEvent swordOnSand(Player who, int x, boolean water) {
		// The clicked sand is at y 62 with the water above it at y 63, and the sword is put in
		// hand before the click.
		who.getInventory().setItemInMainHand(new ItemStack(Material.STONE_SWORD, 1));
		if (water) {
			block(x, 63, 0, Material.STATIONARY_WATER);
		}
		return fire(new PlayerInteractEvent(who, Action.LEFT_CLICK_BLOCK, block(x, 62, 0, Material.SAND)));
	}

	/** A well at x: still water, and a sign beside it when signed; the nugget lands on the water's level plus one. */
	private void dropNugget(int x, boolean well, boolean signed, Material dropped) {
		if (well) {
			// The water at y 63 and the sign one block east at y 64, whose first line must read
			// Wunschbrunnen; the nugget is dropped at 64.5 over the water's column.
			block(x, 63, 0, Material.STATIONARY_WATER);
		}
		if (signed) {
			((Sign) block(x + 1, 64, 0, Material.SIGN_POST).getState()).setLine(0, "Wunschbrunnen");
		}
		World world = server.getWorld();
		Item nugget = world.dropItem(new Location(world, x + 0.5, 64.5, 0.5), new ItemStack(dropped, 1));
		fire(new PlayerDropItemEvent(player, nugget));
	}

	/** What /rme gettime sends, line by line. */
	private String gettime() {
		// Cleared first, so the joined string holds only this reply.
		messages().clear();
		server.dispatchCommand(player, "/rme gettime");
		return String.join("\n", messages());
	}

	@Test
	void rightClickOnALogGivesAnAppleThenWaitsForTheCooldown() throws Exception {
		ownerWrites("config.yml", "events:\n  getappleprobability: 100\n");
		start();
		Block log = block(0, 64, 0, Material.LOG);
		// A hit cancels the click; the second click during the cooldown is neither cancelled nor
		// answered.
		assertTrue(rightClick(player, log).isCancelled());
		assertEquals(1, count(Material.APPLE, null));
		assertEquals(Arrays.asList(PREFIX + "§2Glückwunsch, du hast einen Apfel gepflückt!",
				PREFIX + "§2Den nächsten kannst du in 5 Minuten pflücken!"), messages());

		assertFalse(rightClick(player, log).isCancelled());
		assertEquals(1, count(Material.APPLE, null));
		assertEquals(2, messages().size());
	}

	@Test
	void aMissedAppleSaysSoAndStartsTheCooldownToo() throws Exception {
		ownerWrites("config.yml", "events:\n  getappleprobability: 0\n");
		start();
		rightClick(player, block(0, 64, 0, Material.LOG));
		assertEquals(0, count(Material.APPLE, null));
		assertEquals(Arrays.asList(PREFIX + "§2Du hattest leider bei diesem Baum kein Glück! \n Nächster Versuch in 5 Minuten!"), messages());
		// A miss still starts the default cooldown of 300 seconds.
		assertTrue(gettime().contains("noch 300 Sekunden"));
	}

	@Test
	void noAppleWhenDisabledWithAnItemInHandOrOnAnotherBlock() throws Exception {
		// isenabled false under getapple turns the event off even at probability 100.
		ownerWrites("config.yml", "events:\n  getappleprobability: 100\n  getapple:\n    isenabled: false\n");
		start();
		Block log = block(0, 64, 0, Material.LOG);
		assertFalse(rightClick(player, log).isCancelled());
		assertTrue(messages().isEmpty());
		server.disable();
		ownerWrites("config.yml", "events:\n  getappleprobability: 100\n");
		start();
		log = block(0, 64, 0, Material.LOG);
		// Restarted with the event on, a stone block or a stick in hand gives nothing.
		assertFalse(rightClick(player, block(1, 64, 0, Material.STONE)).isCancelled());
		player.getInventory().setItemInMainHand(new ItemStack(Material.STICK, 1));
		assertFalse(rightClick(player, log).isCancelled());
		assertEquals(0, count(Material.APPLE, null));
		assertTrue(messages().isEmpty());
	}

	@Test
	void aStoneSwordUnderWaterCatchesAFishAndDryGroundNothing() throws Exception {
		ownerWrites("config.yml", "events:\n  getfishprobability: 100\n");
		start();
		// Without water the hit passes and nothing is said.
		assertFalse(swordOnSand(player, 5, false).isCancelled());
		assertTrue(messages().isEmpty());

		assertTrue(swordOnSand(player, 0, true).isCancelled());
		assertEquals(1, count(Material.RAW_FISH, null));
		assertEquals(Arrays.asList(PREFIX + "§9Glückwunsch, du hast einen Fisch erwischt!",
				PREFIX + "§9Den nächsten kannst du in 5 Minuten fangen!"), messages());
	}

	@Test
	void aGoldNuggetInTheWishingWellGivesItemsFromItemsTxt() throws Exception {
		ownerWrites("config.yml", "events:\n  dropgoldnuggetprobability: 100\n");
		ownerWrites("items.txt", "DIAMOND");
		start();
		dropNugget(0, true, true, Material.GOLD_NUGGET);
		int diamonds = count(Material.DIAMOND, null);
		// The amount is random from 1 to 4, and the message names the material as Diamond.
		assertTrue(diamonds >= 1 && diamonds <= 4, "diamonds: " + diamonds);
		assertEquals(Arrays.asList(PREFIX + "§fGlückwunsch, du hast " + diamonds + " Diamond erhalten!",
				PREFIX + "§fDas nächste Mal kannst du es in 5 Minuten probieren!"), messages());
		assertTrue(gettime().contains("noch 300 Sekunden"));
	}

	@Test
	void theWellWantsAGoldNuggetWaterAndItsSignAtEachDrop() throws Exception {
		// Cooldown 1 minute, which is 1200 ticks.
		ownerWrites("config.yml", "events:\n  dropgoldnuggetprobability: 100\n  dropgoldnuggetcooldown: 1\n");
		start();
		// No sign, or a stick in place of a nugget: no reply.
		dropNugget(0, true, false, Material.GOLD_NUGGET);
		dropNugget(10, true, true, Material.STICK);
		assertTrue(messages().isEmpty());

		// A full well at x 20 starts the cooldown, and 600 ticks later a drop at the same
		// still-marked spot falls inside it. After another 600 ticks the cooldown is over, yet
		// water alone missing at x 40, or water and sign missing at x 30, gives nothing.
		dropNugget(20, true, true, Material.GOLD_NUGGET);
		server.tick(600);
		dropNugget(20, false, false, Material.GOLD_NUGGET);
		server.tick(600);
		messages().clear();
		dropNugget(30, false, false, Material.GOLD_NUGGET);
		dropNugget(40, false, true, Material.GOLD_NUGGET);
		assertTrue(messages().isEmpty(), messages().toString());
	}

	@Test
	void eachCooldownCountsDownEverySecondAndEndsOnlyItsOwnTask() throws Exception {
		// Apple 2 minutes and fish 1 minute. Both players try the same log, and the fish hit comes
		// one tick after the apple tries, so 20 ticks later the apple reads 118 and the fish 59.
		ownerWrites("config.yml", "events:\n  getapplecooldown: 2\n  getfishcooldown: 1\n  getappleprobability: 100\n");
		start();
		Player other = server.addPlayer("Alex");
		Block log = block(0, 64, 0, Material.LOG);
		rightClick(player, log);
		rightClick(other, log);
		server.tick(1);
		swordOnSand(player, 0, true);
		server.tick(20);
		assertEquals(PREFIX + "§fDu musst noch 118 Sekunden warten bis du den nächsten Apfel von Bäumen pflücken kannst.\n"
				+ PREFIX + "§fDu musst noch 59 Sekunden warten bis du den nächsten Fisch fangen kannst.", gettime());
		// 1180 ticks later the fish cooldown is over while the apple one goes on at 59, so ending
		// one task leaves the other running.
		server.tick(1180);
		assertEquals(PREFIX + "§fDu musst noch 59 Sekunden warten bis du den nächsten Apfel von Bäumen pflücken kannst.", gettime());
		// Another 1200 ticks end the apple cooldown as well, for Alex too.
		server.tick(1200);
		assertEquals(PREFIX + "§fDerzeit sind alle Events verfügbar!", gettime());
		server.dispatchCommand(other, "/rme gettime");
		assertEquals(PREFIX + "§fDerzeit sind alle Events verfügbar!", other.getMessages().get(other.getMessages().size() - 1));

		player.getInventory().setItemInMainHand(null);
		// A fresh apple try afterwards is accepted and starts the 120 seconds again.
		assertTrue(rightClick(player, log).isCancelled());
		server.tick(20);
		assertTrue(gettime().contains("noch 119 Sekunden"));
	}

	@Test
	void anAxeBetterThanWoodFellsEveryLogBesideAndAbove() throws Exception {
		start();
		// Three stacked logs, a LOG_2 at (1, 67, 0) and a log at (3, 67, -1), which touches no
		// other tree log; all five fall. The log below the broken one and the lone log at x 4
		// stay.
		List<Block> tree = new ArrayList<>(Arrays.asList(block(0, 64, 0, Material.LOG), block(0, 65, 0, Material.LOG),
				block(0, 66, 0, Material.LOG), block(1, 67, 0, Material.LOG_2), block(3, 67, -1, Material.LOG)));
		// Data 1 on the LOG_2, so the drop check shows the wood variant is kept.
		tree.get(3).setData((byte) 1);
		Block below = block(0, 63, 0, Material.LOG);
		Block apart = block(4, 64, 0, Material.LOG);

		player.getInventory().setItemInMainHand(new ItemStack(Material.WOOD_AXE, 1));
		// A wooden axe fells nothing and nothing drops.
		fire(new BlockBreakEvent(tree.get(0), player));
		assertTrue(server.getWorld().getDroppedItems().isEmpty());

		player.getInventory().setItemInMainHand(new ItemStack(Material.STONE_AXE, 1));
		fire(new BlockBreakEvent(tree.get(0), player));
		List<ItemStack> dropped = new ArrayList<>();
		for (Item item : server.getWorld().getDroppedItems()) {
			dropped.add(item.getItemStack());
		}
		// Five drops, one per felled block.
		assertEquals(5, dropped.size());
		assertTrue(dropped.contains(new ItemStack(Material.LOG_2, 1, (short) 0, (byte) 1)));
		for (Block log : tree) {
			assertEquals(Material.AIR, log.getType());
		}
		assertEquals(Material.LOG, below.getType());
		assertEquals(Material.LOG, apart.getType());
	}
}
