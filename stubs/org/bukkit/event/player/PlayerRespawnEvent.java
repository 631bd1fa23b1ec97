/* Stand-in for the Bukkit server API: a dead player comes back; a handler may choose where. */
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {

	private Location m_RespawnLocation;

	public PlayerRespawnEvent(Player player, Location respawnLocation) {
		super(player);
		m_RespawnLocation = respawnLocation;
	}

	public Location getRespawnLocation() {
		return m_RespawnLocation;
	}

	public void setRespawnLocation(Location l) {
		m_RespawnLocation = l;
	}
}
