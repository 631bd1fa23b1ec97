/* Stand-in for the Bukkit server API (the Minecraft server is not served): the static door to the running server. */
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server m_Server;

	public static PluginManager getPluginManager() {
		return m_Server.getPluginManager();
	}
}
