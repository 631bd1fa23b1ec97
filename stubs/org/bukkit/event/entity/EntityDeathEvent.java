/* Stand-in for the Bukkit server API: something dies; in the stand-in, only players do. */
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDeathEvent extends Event {

	private final Player m_Entity;

	public EntityDeathEvent(Player entity) {
		m_Entity = entity;
	}

	public Player getEntity() {
		return m_Entity;
	}
}
