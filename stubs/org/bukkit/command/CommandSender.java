/* Stand-in for the Bukkit server API: the console or a player, who types commands; a message to it is printed as [NAME] MESSAGE. */
package org.bukkit.command;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

public class CommandSender {

	private final String m_sName;
	private final PrintStream m_Out;
	/** The permission nodes held; "*" (an op) holds them all */
	public final Set<String> m_vPermissions = new HashSet<>();

	public CommandSender(String name, PrintStream out) {
		m_sName = name;
		m_Out = out;
	}

	public String getName() {
		return m_sName;
	}

	public boolean hasPermission(String node) {
		return m_vPermissions.contains("*") || m_vPermissions.contains(node);
	}

	public void sendMessage(String message) {
		m_Out.println("[" + m_sName + "] " + message);
	}
}
