/*
 * Tests the fishing-line feature through crafting, window clicks and fishing events. String
 * crafted beside a tier material becomes a named line with a durability lore. Clicking slot 10 of
 * the /rme fishing window puts the first line onto the rod in hand, and slot 16 adds the first
 * bait. Each caught fish wears the bait and then the line, and a breaking rod gives its line and
 * bait back. All of this state lives in display names, lore lines such as 'Haltbarkeit: 40' and
 * 'Köder-Haltbarkeit: 3' and the lure enchantment, so tests build items with item() and read them
 * back by name, lore and count().
 */
package de.MelneTix.RealisticMinecraftEngine;

import static org.bukkit.Material.AIR;
import static org.bukkit.Material.BREAD;
import static org.bukkit.Material.FISHING_ROD;
import static org.bukkit.Material.RAW_FISH;
import static org.bukkit.Material.STRING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class FishingTest extends ServerTest {
	/**
	 * Lore of the master line; its 130 is the durability the special-fish test counts down from.
	 */
	private static final String MASTER_LORE = "§9§l[§9Haltbarkeit: 130§l]";

	/** The line a crafting table makes of string beside the tier's material. */
	private ItemStack line(Material tier) {
		// The grid is given row by row: string in the left slot of the middle row, with the tier
		// material right of it.
		return server.craft(AIR, AIR, AIR, STRING, tier, AIR, AIR, AIR, AIR);
	}

	/** Opens the fishing window with /rme fishing and clicks a slot of it. */
	private InventoryClickEvent clickWindow(Player who, int slot) {
		// The window is reopened for every click, so the click lands in the window the player
		// currently has open.
		server.dispatchCommand(who, "/rme fishing");
		return fire(new InventoryClickEvent(who, who.getOpenInventory().getTopInventory(), slot));
	}

	/** A rod that got the tier's line and then bread in the fishing window. */
	private void rodWithLineAndBread(Material tier) {
		// The rod goes in slot 0, the slot hand() reads back in these tests, and the line is
		// applied before the bread because a bait needs a lined rod.
		player.getInventory().setItem(0, new ItemStack(FISHING_ROD, 1));
		player.getInventory().setItem(1, line(tier));
		player.getInventory().setItem(2, new ItemStack(BREAD, 1));
		clickWindow(player, 10);
		clickWindow(player, 16);
	}

	private ItemStack hand() {
		return player.getInventory().getItemInMainHand();
	}

	private void catchFish() {
		ItemStack fish = new ItemStack(RAW_FISH, 1);
		// A CAUGHT_FISH with a plain raw fish dropped at the player; the tests then read the wear
		// off the rod in the main hand.
		fire(new PlayerFishEvent(player, server.getWorld().dropItem(player.getLocation(), fish), PlayerFishEvent.State.CAUGHT_FISH));
	}

	@Test
	void craftingStringBesideATierMaterialGivesItsNamedLine() throws Exception {
		start();
		// Durability by tier: stick 40, stone 60, iron 80, gold 30, diamond 130, and each lore
		// line takes its name's colour.
		Material[] tiers = { Material.STICK, Material.STONE, Material.IRON_INGOT, Material.GOLD_INGOT, Material.DIAMOND };
		String[][] named = { { "§fSchnur", "§fHaltbarkeit: 40" }, { "§7Gehärtete Schnur", "§7Haltbarkeit: 60" },
				{ "§oStabile Schnur", "§oHaltbarkeit: 80" }, { "§6Teure Schnur", "§6Haltbarkeit: 30" },
				{ "§9§l[§9Meisterangler-Schnur§l]", MASTER_LORE } };
		for (int i = 0; i < tiers.length; i++) {
			assertEquals(item(STRING, 1, named[i][0], Arrays.asList(named[i][1])), line(tiers[i]));
		}
	}

	@Test
	void schnurPutsTheFirstLineOnTheRod() throws Exception {
		start();
		player.getInventory().setItem(0, new ItemStack(FISHING_ROD, 1));
		ItemStack stoneLine = line(Material.STONE);
		// Two stone lines in one stack and a second bare rod in slot 5. One click uses one line
		// and only the rod in hand, leaving the other rod and one line.
		stoneLine.setAmount(2);
		player.getInventory().setItem(1, stoneLine);
		player.getInventory().setItem(5, new ItemStack(FISHING_ROD, 1));
		// The click is cancelled. The rod is renamed after the line, takes its 60 durability and
		// plays a level-up sound.
		assertTrue(clickWindow(player, 10).isCancelled());
		assertEquals(item(FISHING_ROD, 1, "§7Angel mit gehärteter Schnur", Arrays.asList("§7Haltbarkeit: 60")), hand());
		assertEquals(new ItemStack(FISHING_ROD, 1), player.getInventory().getItem(5));
		assertEquals(1, count(STRING, "§7Gehärtete Schnur"));
		assertEquals(Arrays.asList(Sound.ENTITY_PLAYER_LEVELUP), player.getSounds());
		assertEquals(PREFIX + "§fDeine Angel wurde erfolgreich mit einer Schnur angepasst!", lastMessage());
	}

	@Test
	void schnurWantsARodAndALineAndOtherClicksAreLeftAlone() throws Exception {
		start();
		// Plain unnamed string does not count as a line, and with no rod at all the missing-rod
		// message is the one sent.
		player.getInventory().setItem(3, new ItemStack(STRING, 1));
		assertTrue(clickWindow(player, 10).isCancelled());
		assertEquals(PREFIX + "§fDu musst eine Angel besitzen!", lastMessage());
		player.getInventory().setItem(0, new ItemStack(FISHING_ROD, 1));
		clickWindow(player, 10);
		assertEquals(PREFIX + "§fDu benötigst eine Art Schnur!", lastMessage());
		// Both failures leave the rod and the string untouched.
		assertEquals(new ItemStack(FISHING_ROD, 1), hand());
		assertEquals(1, count(STRING, null));

		// A click outside any inventory and a click in the player's own inventory pass through
		// uncancelled. The same own-inventory click built with the extra true argument ends up
		// cancelled.
		assertFalse(fire(new InventoryClickEvent(player, null, 0)).isCancelled());
		assertFalse(fire(new InventoryClickEvent(player, player.getInventory(), 3)).isCancelled());
		assertTrue(fire(new InventoryClickEvent(player, player.getInventory(), 3, true)).isCancelled());
	}

	@Test
	void koederPutsTheFirstBaitOnALinedRod() throws Exception {
		start();
		// A second player so each holds a rod of its own; both get a stick line, durability 40,
		// before any bait.
		Player other = server.addPlayer("Alex");
		for (Player who : Arrays.asList(player, other)) {
			who.getInventory().setItem(0, new ItemStack(FISHING_ROD, 1));
			who.getInventory().setItem(1, line(Material.STICK));
			clickWindow(who, 10);
		}
		// Steve carries raw fish before bread and Alex only bread. The fish is used first, and it
		// gives lure 3 where bread gives lure 1; each bait starts at 3.
		player.getInventory().setItem(3, new ItemStack(RAW_FISH, 2));
		player.getInventory().setItem(4, new ItemStack(BREAD, 1));
		other.getInventory().setItem(3, new ItemStack(BREAD, 1));

		assertTrue(clickWindow(player, 16).isCancelled());
		assertEquals("§fAngel mit Schnur und Fisch", hand().getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§fHaltbarkeit: 40", "Köder-Haltbarkeit: 3"), hand().getItemMeta().getLore());
		assertEquals(Collections.singletonMap(Enchantment.LURE, 3), hand().getEnchantments());
		assertEquals(1, count(RAW_FISH, null));
		assertEquals(1, count(BREAD, null));
		// get(1) because the line click earlier played the first sound.
		assertEquals(Sound.ITEM_FLINTANDSTEEL_USE, player.getSounds().get(1));
		assertEquals(PREFIX + "§fDeine Angel wurde erfolgreich mit einem Köder bestückt!", lastMessage());
		// A worn rod with one bait use left. The next bait click refills the bait to 3, keeps the
		// line's 39 and uses the last raw fish.
		hand().setItemMeta(item(FISHING_ROD, 1, "§fAngel mit Schnur und Fisch", Arrays.asList("§fHaltbarkeit: 39", "Köder-Haltbarkeit: 1")).getItemMeta());
		clickWindow(player, 16);
		assertEquals(Arrays.asList("§fHaltbarkeit: 39", "Köder-Haltbarkeit: 3"), hand().getItemMeta().getLore());
		assertEquals(0, count(RAW_FISH, null));

		clickWindow(other, 16);
		ItemStack otherRod = other.getInventory().getItemInMainHand();
		assertEquals("§fAngel mit Schnur und Brot", otherRod.getItemMeta().getDisplayName());
		assertEquals(Collections.singletonMap(Enchantment.LURE, 1), otherRod.getEnchantments());
		// first() gives -1 here, so Alex's single bread was taken.
		assertEquals(-1, other.getInventory().first(BREAD));
	}

	@Test
	void koederWantsARodWithALineAndABait() throws Exception {
		start();
		// The checks come in order rod, line on the rod, bait: bread beside an unlined rod reports
		// the missing line, not a missing bait.
		clickWindow(player, 16);
		assertEquals(PREFIX + "§fDu musst eine Angel besitzen!", lastMessage());
		player.getInventory().setItem(0, new ItemStack(FISHING_ROD, 1));
		player.getInventory().setItem(1, new ItemStack(BREAD, 1));
		clickWindow(player, 16);
		assertEquals(PREFIX + "§fDu musst auf deiner Angel eine Schnur haben!", lastMessage());
		player.getInventory().setItem(1, line(Material.STICK));
		clickWindow(player, 10);
		// The line click used up the stick line in slot 1 where the bread was, so no bait is left
		// and the rod keeps just its durability lore.
		clickWindow(player, 16);
		assertEquals(PREFIX + "§fDu musst einen Köder dabei haben!", lastMessage());
		assertEquals(1, hand().getItemMeta().getLore().size());
	}

	@Test
	void dragsAndMovesTouchingTheFishingWindowAreCancelled() throws Exception {
		start();
		server.dispatchCommand(player, "/rme fishing");
		Inventory window = player.getOpenInventory().getTopInventory();
		// A second inventory that is never shown to the player, for drags and moves that do not
		// touch the fishing window.
		Inventory chest = new Inventory(27, "Chest");
		assertTrue(fire(new InventoryDragEvent(player.getOpenInventory())).isCancelled());
		assertFalse(fire(new InventoryDragEvent(new InventoryView(chest))).isCancelled());
		// A move is cancelled when the window is its source or its destination; a move between two
		// other inventories passes.
		assertTrue(fire(new InventoryMoveItemEvent(chest, window, true)).isCancelled());
		assertTrue(fire(new InventoryMoveItemEvent(window, chest, true)).isCancelled());
		assertFalse(fire(new InventoryMoveItemEvent(chest, new Inventory(27, "Hopper"), true)).isCancelled());
	}

	@Test
	void eachCatchWearsTheBaitThenTheLine() throws Exception {
		start();
		rodWithLineAndBread(Material.STICK);
		catchFish();
		assertEquals(Arrays.asList("§fHaltbarkeit: 39", "Köder-Haltbarkeit: 2"), hand().getItemMeta().getLore());
		catchFish();
		catchFish();
		assertTrue(messages().contains(PREFIX + "§fDein Köder ist aufgefressen worden!"));
		assertEquals(item(FISHING_ROD, 1, "§fAngel mit Schnur", Arrays.asList("§fHaltbarkeit: 37")), hand());

		// Line at 2: one catch leaves 1 and the next tears it. The result is a rod with no lore
		// and the torn-line message.
		player.getInventory().setItemInMainHand(item(FISHING_ROD, 1, "§fAngel mit Schnur", Arrays.asList("§fHaltbarkeit: 2")));
		catchFish();
		assertEquals(Arrays.asList("§fHaltbarkeit: 1"), hand().getItemMeta().getLore());
		catchFish();
		assertEquals(PREFIX + "§fDeine Schnur ist gerissen!", lastMessage());
		assertEquals(FISHING_ROD, hand().getType());
		assertNull(hand().getItemMeta().getLore());
	}

	@Test
	void aMeisterangelLosesItsWholeBaitNameAndBreaksIntoItsLine() throws Exception {
		start();
		rodWithLineAndBread(Material.DIAMOND);
		// A diamond-lined rod wraps the bait part of its name inside the bold brackets.
		assertEquals("§9§l[§9Meisterangel mit Brot§l]", hand().getItemMeta().getDisplayName());
		for (int i = 0; i < 3; i++) {
			catchFish();
		}
		// Once the bait is gone, the bait words and the closing bracket are both missing from the
		// name.
		assertEquals("§9§l[§9Meisterangel", hand().getItemMeta().getDisplayName());
		// Breaking the rod with that shortened name still gives back one master line.
		fire(new PlayerItemBreakEvent(player, hand()));
		assertEquals(1, count(STRING, "§9§l[§9Meisterangler-Schnur§l]"));
	}

	@Test
	void aLinedRodSometimesCatchesASpecialFish() throws Exception {
		start();
		// A master rod without bait. The loop stops at the first special fish or at 120 catches,
		// under its 130 durability, so the rod cannot break during the loop.
		player.getInventory().setItemInMainHand(item(FISHING_ROD, 1, "§9§l[§9Meisterangel", Arrays.asList(MASTER_LORE)));
		int catches = 0;
		while (count(RAW_FISH, "Dicker Fisch") + count(RAW_FISH, "Riesenfisch") == 0 && catches < 120) {
			catchFish();
			catches++;
		}
		// Every catch, special or not, takes one durability: 130 minus the catches. The special
		// fish is random, so the last message is checked against whichever fish is in the
		// inventory.
		assertEquals(Arrays.asList("§9§l[§9Haltbarkeit: " + (130 - catches) + "§l]"), hand().getItemMeta().getLore());
		assertTrue(lastMessage().endsWith(count(RAW_FISH, "Dicker Fisch") == 1 ? "Glückwunsch du hast einen besonders dicken Fisch erwischt!"
				: "Wow! Du hast einen riesigen Fisch gefangen!"), lastMessage());
	}

	@Test
	void aBrokenLinedRodGivesBackItsLineAndItsBait() throws Exception {
		start();
		fire(new PlayerItemBreakEvent(player, item(FISHING_ROD, 1, "§fAngel mit Schnur und Brot", Arrays.asList("§fHaltbarkeit: 20", "Köder-Haltbarkeit: 2"))));
		assertEquals(item(STRING, 1, "§fSchnur", Arrays.asList("§fHaltbarkeit: 20")), player.getInventory().getItem(0));
		assertEquals(item(BREAD, 1, null, Arrays.asList("Köder-Haltbarkeit: 2")), player.getInventory().getItem(1));

		player.getInventory().setItem(0, null);
		player.getInventory().setItem(1, null);
		// After the slots are cleared again, a rod without bait gives only its line, which lands
		// in the hand slot.
		fire(new PlayerItemBreakEvent(player, item(FISHING_ROD, 1, "§7Angel mit gehärteter Schnur", Arrays.asList("§7Haltbarkeit: 50"))));
		assertEquals(item(STRING, 1, "§7Gehärtete Schnur", Arrays.asList("§7Haltbarkeit: 50")), hand());

		// With a fish bait at 1 no raw fish comes back, while the master rod below returns its
		// fish bait at 3.
		fire(new PlayerItemBreakEvent(player, item(FISHING_ROD, 1, "§oAngel mit stabiler Schnur und Fisch", Arrays.asList("§oHaltbarkeit: 9", "Köder-Haltbarkeit: 1"))));
		assertEquals(item(STRING, 1, "§oStabile Schnur", Arrays.asList("§oHaltbarkeit: 9")), hand());
		assertEquals(-1, player.getInventory().first(RAW_FISH));
		ItemStack offHandRod = item(FISHING_ROD, 1, "§fAngel mit Schnur und Brot", Arrays.asList("§fHaltbarkeit: 1", "Köder-Haltbarkeit: 2"));
		player.getInventory().setItemInOffHand(offHandRod);
		// A rod breaking in the off hand gets its bread back into the off hand, while the main
		// hand keeps the earlier line.
		fire(new PlayerItemBreakEvent(player, offHandRod));
		assertEquals("§oStabile Schnur", hand().getItemMeta().getDisplayName());
		assertEquals(item(BREAD, 1, null, Arrays.asList("Köder-Haltbarkeit: 2")), player.getInventory().getItemInOffHand());

		player.getInventory().setItem(0, null);
		fire(new PlayerItemBreakEvent(player, item(FISHING_ROD, 1, "§9§l[§9Meisterangel mit Fisch§l]", Arrays.asList(MASTER_LORE, "Köder-Haltbarkeit: 3"))));
		assertEquals(item(STRING, 1, "§9§l[§9Meisterangler-Schnur§l]", Arrays.asList(MASTER_LORE)), player.getInventory().getItem(0));
		assertEquals(item(RAW_FISH, 1, null, Arrays.asList("Köder-Haltbarkeit: 3")), player.getInventory().getItem(1));
	}

	@Test
	void theSpecialFishSmeltIntoTheirRoastAndOthersKeepTheirResult() throws Exception {
		start();
		ItemStack cooked = new ItemStack(Material.COOKED_FISH, 1);
		// Named raw fish smelt into named cooked fish. A plain raw fish keeps the very result
		// object the furnace offered.
		FurnaceSmeltEvent big = fire(new FurnaceSmeltEvent(item(RAW_FISH, 1, "Dicker Fisch", null), cooked));
		assertEquals(item(Material.COOKED_FISH, 1, "Gebratener dicker Fisch", null), big.getResult());
		FurnaceSmeltEvent giant = fire(new FurnaceSmeltEvent(item(RAW_FISH, 1, "Riesenfisch", null), cooked));
		assertEquals(item(Material.COOKED_FISH, 1, "Gebratener Riesenfisch", null), giant.getResult());
		assertSame(cooked, fire(new FurnaceSmeltEvent(new ItemStack(RAW_FISH, 1), cooked)).getResult());
	}

	@Test
	void eatingANamedFishGivesItsFoodAndUsesOne() throws Exception {
		start();
		List<String> names = Arrays.asList("Dicker Fisch", "Riesenfisch", "Gebratener dicker Fisch", "Gebratener Riesenfisch");
		// Food added per name is 1, 3, 7 and 9 on top of 5. The event is cancelled and one item is
		// taken from the stack of 2, so the second eat empties it.
		int[] food = { 1, 3, 7, 9 };
		for (int i = 0; i < names.size(); i++) {
			player.getInventory().setItemInMainHand(item(RAW_FISH, 2, names.get(i), null));
			player.setFoodLevel(5);
			assertTrue(fire(new PlayerItemConsumeEvent(player, hand())).isCancelled());
			assertEquals(5 + food[i], player.getFoodLevel(), names.get(i));
			assertEquals(1, hand().getAmount());
			fire(new PlayerItemConsumeEvent(player, hand()));
			assertEquals(AIR, hand().getType());
		}
		player.getInventory().setItemInMainHand(new ItemStack(BREAD, 1));
		// Bread passes through uncancelled and stays in hand, as checked at the end.
		assertFalse(fire(new PlayerItemConsumeEvent(player, hand())).isCancelled());
		assertEquals(20, player.getFoodLevel());
		player.getInventory().setItemInOffHand(item(RAW_FISH, 2, "Dicker Fisch", null));
		// A named fish eaten from the off hand is taken from the off hand, not from the main hand.
		fire(new PlayerItemConsumeEvent(player, player.getInventory().getItemInOffHand()));
		fire(new PlayerItemConsumeEvent(player, player.getInventory().getItemInOffHand()));
		assertEquals(new ItemStack(BREAD, 1), hand());
		assertEquals(AIR, player.getInventory().getItemInOffHand().getType());
	}
}
