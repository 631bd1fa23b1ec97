/* Stand-in for the Bukkit server API: a player steps into a portal; a handler sets where it leads. */
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerPortalEvent extends PlayerTeleportEvent {

	public PlayerPortalEvent(Player player, Location from, TeleportCause cause) {
		super(player, from, null, cause);
	}
}
