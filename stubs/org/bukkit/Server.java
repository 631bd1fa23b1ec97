/* Stand-in for the Bukkit server API: the Minecraft server, with its worlds, players, plug-ins and scheduler. */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	final File m_Folder;
	final PrintStream m_Out;
	private final Map<String, World> m_vWorlds = new LinkedHashMap<>();
	/** Every player that has joined, online or not, by lower-case name */
	final Map<String, Player> m_vPlayers = new HashMap<>();
	private final PluginManager m_PluginManager = new PluginManager();
	private final BukkitScheduler m_Scheduler = new BukkitScheduler();

	Server(File folder, PrintStream out) {
		m_Folder = folder;
		m_Out = out;
		Bukkit.m_Server = this;
		createWorld("world", World.Environment.NORMAL);
	}

	World createWorld(String name, World.Environment environment) {
		World w = m_vWorlds.get(name);
		if(w == null) {
			w = new World(name, environment);
			m_vWorlds.put(name, w);
		}
		return w;
	}

	public List<World> getWorlds() {
		return new ArrayList<>(m_vWorlds.values());
	}

	public World getWorld(String name) {
		return m_vWorlds.get(name);
	}

	public PluginManager getPluginManager() {
		return m_PluginManager;
	}

	public BukkitScheduler getScheduler() {
		return m_Scheduler;
	}

	public Player[] getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for(Player p : m_vPlayers.values()) {
			if(p.isOnline()) {
				online.add(p);
			}
		}
		return online.toArray(new Player[online.size()]);
	}

	/** The online player of that name, in any case */
	public Player getPlayer(String name) {
		// Only a whole name matches here, unlike Bukkit, whose getPlayer also takes the start of a
		// name.
		Player p = m_vPlayers.get(name.toLowerCase());
		return p != null && p.isOnline() ? p : null;
	}
}
