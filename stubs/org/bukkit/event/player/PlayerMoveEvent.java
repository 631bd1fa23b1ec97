/* Stand-in for the Bukkit server API: a player moves; a handler may change where to. */
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {

	private final Location m_From;
	private Location m_To;

	public PlayerMoveEvent(Player player, Location from, Location to) {
		super(player);
		m_From = from;
		m_To = to;
	}

	public Location getFrom() {
		return m_From;
	}

	public Location getTo() {
		return m_To;
	}

	public void setTo(Location to) {
		m_To = to;
	}
}
