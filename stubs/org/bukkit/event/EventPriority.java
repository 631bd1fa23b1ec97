/* Stand-in for the Bukkit server API: the order in which handlers take an event, first to last. */
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
