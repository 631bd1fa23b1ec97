/* Stand-in for the Bukkit server API: something that happens on the server, which a handler may cancel. */
package org.bukkit.event;

public abstract class Event {

	private boolean m_bCancelled;

	public boolean isCancelled() {
		return m_bCancelled;
	}

	public void setCancelled(boolean cancel) {
		m_bCancelled = cancel;
	}
}
