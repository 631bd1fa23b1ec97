/* Stand-in for WorldEdit (not served): the plug-in WorldEdit, keeping each player's session; //pos1 and //pos2 set the corners
 * of the selection at the player's own block position. */
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.LocalPlayer;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.Vector;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {

	private final Map<String, LocalSession> m_vSessions = new HashMap<>();

	public LocalSession getSession(Player p) {
		LocalSession s = m_vSessions.get(p.getName().toLowerCase());
		if(s == null) {
			s = new LocalSession();
			m_vSessions.put(p.getName().toLowerCase(), s);
		}
		return s;
	}

	public LocalPlayer wrapPlayer(Player p) {
		// The player is ignored and every wrapper is alike, unlike WorldEdit, which wraps that
		// player.
		return new LocalPlayer();
	}

	/** The commands /pos1 and /pos2 (typed //pos1 and //pos2) */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("Only a player can select.");
			return true;
		}
		Location l = ((Player)sender).getLocation();
		Vector v = new Vector(l.getBlockX(), l.getBlockY(), l.getBlockZ());
		int corner = label.equals("/pos1") ? 0 : 1;
		getSession((Player)sender).setCorner(corner, v);
		sender.sendMessage((corner == 0 ? "First" : "Second") + " position set to " + v + ".");
		return true;
	}
}
