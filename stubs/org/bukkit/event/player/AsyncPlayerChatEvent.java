/* Stand-in for the Bukkit server API: a player chats; the recipients may be taken away. */
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

	private final Set<Player> m_vRecipients;

	public AsyncPlayerChatEvent(Player player, Set<Player> recipients) {
		super(player);
		m_vRecipients = recipients;
	}

	public Set<Player> getRecipients() {
		return m_vRecipients;
	}
}
