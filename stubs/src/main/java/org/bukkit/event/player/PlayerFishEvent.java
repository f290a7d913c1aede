// Stand-in for the Bukkit API, not the real one: a step of a player's fishing, with what was caught.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerFishEvent extends PlayerEvent {
	private final Entity caught;
	private final State state;

	public PlayerFishEvent(Player player, Entity caught, State state) {
		super(player);
		this.caught = caught;
		this.state = state;
	}

	public Entity getCaught() {
		return caught;
	}

	public State getState() {
		return state;
	}

	public enum State {
		FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT, BITE
	}
}
