/* Stand-in for the Bukkit server API: a command of a plug-in. */
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

	private final JavaPlugin m_Owner;

	public Command(JavaPlugin owner) {
		m_Owner = owner;
	}

	/** Runs the command as typed under the label; an error inside the plug-in is told to the sender */
	public boolean execute(CommandSender sender, String label, String[] args) {
		try {
			return m_Owner.onCommand(sender, this, label, args);
		} catch(RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while performing this command: " + e);
			return true;
		}
	}
}
