/* Stand-in for the Bukkit server API: the base of a plug-in, given its server, name and data folder by the server that loads it. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private Server m_Server;
	private String m_sName;
	private File m_DataFolder;

	public final void init(Server server, String name, File dataFolder) {
		m_Server = server;
		m_sName = name;
		m_DataFolder = dataFolder;
	}

	public Server getServer() {
		return m_Server;
	}

	@Override
	public String getName() {
		return m_sName;
	}

	public File getDataFolder() {
		return m_DataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(m_sName);
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
