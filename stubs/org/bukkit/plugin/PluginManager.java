/* Stand-in for the Bukkit server API: the enabled plug-ins, and the handlers that take each event. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {

	private final Map<String, Plugin> m_vPlugins = new LinkedHashMap<>();
	private final List<Handler> m_vHandlers = new ArrayList<>();

	private static class Handler {
		final Listener m_Listener;
		final Method m_Method;
		final EventPriority m_Priority;

		Handler(Listener listener, Method method) {
			m_Listener = listener;
			m_Method = method;
			m_Priority = method.getAnnotation(EventHandler.class).priority();
		}
	}

	public Plugin getPlugin(String name) {
		return m_vPlugins.get(name);
	}

	public void enablePlugin(Plugin plugin) {
		m_vPlugins.put(plugin.getName(), plugin);
		plugin.onEnable();
	}

	/** Disables the plug-ins, last enabled first, and drops their handlers */
	public void disablePlugins() {
		List<Plugin> plugins = new ArrayList<>(m_vPlugins.values());
		Collections.reverse(plugins);
		for(Plugin p : plugins) {
			p.onDisable();
		}
		m_vPlugins.clear();
		m_vHandlers.clear();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Registers only public methods and ignores the plugin, whereas Bukkit also registers
		// non-public handlers and throws IllegalPluginAccessException when the plugin is not
		// enabled.
		for(Method m : listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class)) {
				m_vHandlers.add(new Handler(listener, m));
			}
		}
	}

	/** Runs the handlers of the event's own class, in order of priority */
	public void callEvent(Event event) {
		List<Handler> handlers = new ArrayList<>();
		for(Handler h : m_vHandlers) {
			if(h.m_Method.getParameterTypes()[0] == event.getClass()) {
				handlers.add(h);
			}
		}
		handlers.sort((a, b) -> a.m_Priority.compareTo(b.m_Priority));
		for(Handler h : handlers) {
			try {
				h.m_Method.invoke(h.m_Listener, event);
			} catch(IllegalAccessException | InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}
}
