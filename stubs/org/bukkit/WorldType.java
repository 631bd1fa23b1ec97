/* Stand-in for the Bukkit server API: a world's generator; every stand-in world is flat. */
package org.bukkit;

public enum WorldType {
	NORMAL
}
