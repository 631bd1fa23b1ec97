/* Stand-in for the Bukkit server API: a player, who keeps its place, inventory and state while offline. */
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	private Location m_Location;
	private boolean m_bOnline;
	private GameMode m_GameMode = GameMode.SURVIVAL;
	private final PlayerInventory m_Inventory = new PlayerInventory();
	private int m_iLevel;
	private float m_fExp;
	private int m_iHealth = 20;
	private int m_iFoodLevel = 20;

	public Player(String name, PrintStream out) {
		super(name, out);
	}

	public String getDisplayName() {
		return getName();
	}

	public Location getLocation() {
		return m_Location;
	}

	/**
	 * Always succeeds and fires no PlayerTeleportEvent, whereas Bukkit fires one and returns false
	 * when it is cancelled.
	 */
	public boolean teleport(Location l) {
		m_Location = l;
		return true;
	}

	public boolean isOnline() {
		return m_bOnline;
	}

	/** Logs the player in (PlayerJoinEvent) or out (PlayerQuitEvent) */
	public void setOnline(boolean online) {
		if(online) {
			m_bOnline = true;
			Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(this));
		} else if(m_bOnline) {
			Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(this));
			m_bOnline = false;
		}
	}

	public void kickPlayer(String reason) {
		sendMessage("kicked: " + reason);
		setOnline(false);
	}

	public void setGameMode(GameMode mode) {
		m_GameMode = mode;
	}

	/** No beds in the stand-in */
	public Location getBedSpawnLocation() {
		return null;
	}

	public PlayerInventory getInventory() {
		return m_Inventory;
	}

	public int getLevel() {
		return m_iLevel;
	}

	public void setLevel(int level) {
		m_iLevel = level;
	}

	public float getExp() {
		return m_fExp;
	}

	public void setExp(float exp) {
		m_fExp = exp;
	}

	public int getHealth() {
		return m_iHealth;
	}

	/**
	 * Takes any int with no range check, unlike Bukkit, which throws IllegalArgumentException
	 * outside zero to the maximum health.
	 */
	public void setHealth(int health) {
		m_iHealth = health;
	}

	public int getFoodLevel() {
		return m_iFoodLevel;
	}

	public void setFoodLevel(int food) {
		m_iFoodLevel = food;
	}

	@Override
	public String toString() {
		return getName() + " " + m_Location + " " + m_GameMode + " level " + m_iLevel + " exp " + m_fExp + " health " + m_iHealth
				+ " food " + m_iFoodLevel + " inventory " + m_Inventory;
	}
}
