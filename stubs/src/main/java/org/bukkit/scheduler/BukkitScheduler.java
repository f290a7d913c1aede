// Stand-in for the Bukkit API, not the real one: runs repeating tasks on the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int nextId = 1;
	private long currentTick;

	/** Returns the task's id; the task first runs on a later tick, never inside this call. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(nextId, new Task(task, currentTick + Math.max(delay, 1), period));
		return nextId++;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	/** One server tick: runs each task that is due and not cancelled meanwhile. */
	public void tick() {
		currentTick++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
			Task task = entry.getValue();
			if (tasks.get(entry.getKey()) == task && task.nextRun <= currentTick) {
				task.nextRun += task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					System.err.println("Task #" + entry.getKey() + " generated an exception");
					e.printStackTrace();
				}
			}
		}
	}

	private static final class Task {
		private final Runnable runnable;
		private final long period;
		private long nextRun;

		private Task(Runnable runnable, long nextRun, long period) {
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}
}
