// Stand-in for the Bukkit API, not the real one: hands each event to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Runs every method marked @EventHandler, private ones included, that takes one event of this type. One that
	 * throws is reported and the others still run.
	 */
	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getDeclaredMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.setAccessible(true);
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
						(e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
					}
				}
			}
		}
	}

	public List<Listener> getListeners() {
		return listeners;
	}
}
