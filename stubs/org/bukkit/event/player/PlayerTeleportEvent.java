/* Stand-in for the Bukkit server API: a player is moved at once, for a cause. */
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent {

	public enum TeleportCause {
		NETHER_PORTAL
	}

	private final TeleportCause m_Cause;

	public PlayerTeleportEvent(Player player, Location from, Location to, TeleportCause cause) {
		super(player, from, to);
		m_Cause = cause;
	}

	public TeleportCause getCause() {
		return m_Cause;
	}
}
