/* Stand-in for the Bukkit server API: the colours that a message may carry, as colour codes. */
package org.bukkit;

public enum ChatColor {
	GREEN('a'), GOLD('6'), RED('c');

	private final char m_cCode;

	ChatColor(char code) {
		m_cCode = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + m_cCode;
	}
}
