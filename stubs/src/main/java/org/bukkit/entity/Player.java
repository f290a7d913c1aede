// Stand-in for the Bukkit API, not the real one: a player, who keeps what he is sent, the sounds he hears and the window he has open.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	private final List<Sound> sounds = new ArrayList<>();
	private InventoryView openInventory;
	private int foodLevel = 20;

	public Player(String name, Location location) {
		super(location);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** Everything the player was sent, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	public InventoryView openInventory(Inventory window) {
		openInventory = new InventoryView(window);
		return openInventory;
	}

	/** The window the player has open, or null. */
	public InventoryView getOpenInventory() {
		return openInventory;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}

	public List<Sound> getSounds() {
		return sounds;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}
}
