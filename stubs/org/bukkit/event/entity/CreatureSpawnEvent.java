/* Stand-in for the Bukkit server API: a creature is about to spawn. */
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {

	private final Location m_Location;

	public CreatureSpawnEvent(Location l) {
		m_Location = l;
	}

	public Location getLocation() {
		return m_Location;
	}
}
