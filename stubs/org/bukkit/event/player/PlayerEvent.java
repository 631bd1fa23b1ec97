/* Stand-in for the Bukkit server API: an event of one player. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {

	private final Player m_Player;

	protected PlayerEvent(Player player) {
		m_Player = player;
	}

	public Player getPlayer() {
		return m_Player;
	}
}
