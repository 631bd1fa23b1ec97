/* Stand-in for the Bukkit server API: a plug-in that the server loads, enables and disables. */
package org.bukkit.plugin;

public interface Plugin {

	String getName();

	void onEnable();

	void onDisable();
}
