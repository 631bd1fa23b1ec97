/*
 * Runs one closed-world game session on a Bukkit server. The session covers a rectangular,
 * bedrock-walled area in an existing world plus a nether world named after the game. Players are
 * tracked by lowercased name across registered profiles, online players, a waiting list and an
 * active set. tick() is meant to be called repeatedly: it counts down to pausing or resuming the
 * game by comparing online players with the required count, unless a forced state pins it, then
 * admits waiting players one per call up to the maximum. Leaving play saves a player into their
 * PlayerProfile and admission restores it, while dump and read persist settings and profiles in a
 * fixed binary order.
 */
package com.zalranex.closedworld;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Keys in every player collection are lowercased names; isParticipant and getPlayerProfile look a
 * name up as given, so pass it already lowercased.
 */
public class Game 
{
    	/** The ClosedWorld associated with this Game */
    	private ClosedWorld m_Plugin;
    	/** The name of this Game */
    	private String m_sGameName;
    	/** The Server */
    	private Server m_Server;

    	/** The name of the associated World */
    	private String m_sWorldName;    
    	/** The World */
    	private World m_World;
    
    	/** The in-game play area for the game (minimum [0] and maximum [1]) */
    	private Coordinate2D[] m_CoordPlayerArea;
    	/** Maximum number of players */
    	private int m_iMaxPlayers;
    	/** Required number of players */
    	private int m_iRequiredPlayers;  
    	/** The spawn point for this game */
    	private Coordinate2D m_Spawn;
        
    	/** Online players of this game */
        	private Map<String, Player> m_vOnlinePlayers = new HashMap<String, Player>();
        	/** The list of currently active players */
        	private Set<String> m_vActivePlayers = new HashSet<String>();
        	/** The waiting queue */
        	private Set<String> m_vWaiting = new HashSet<String>();
        	/**
        	 * Holds the same names as m_vWaiting in arrival order; the set gives quick duplicate
        	 * checks, the queue decides who is admitted next, so both must change together.
        	 */
        	private Queue<String> m_vWaitingQueue = new LinkedList<String>();
        	/** Player profiles, by name */
        	private Map<String, PlayerProfile> m_vPlayers = new HashMap<String, PlayerProfile>();
        	
	/** The state the game is forced into, or NONE */
	public State m_eForceState;
        	/** Are we actually active? */
        	private boolean m_bActive;
        	/** The time at which the state will toggle, or -1 */
	private long m_lStateToggleTime;

    	
	/**
	 * Starts inactive, with no countdown and no forced state.
	 */
	public Game(ClosedWorld plugin, Server serv, String name, String world, Coordinate2D[] playerArea, int maxPlayers, int requiredPlayers, Coordinate2D spawn)
    	{
        		m_Plugin = plugin;
        		m_Server = serv;
        		m_sGameName = name;
        		m_sWorldName = world;
        		// The world is looked up once here, so it must already be loaded for the later
        		// block and chunk calls.
        		m_World = m_Server.getWorld(m_sWorldName);
        		// Normalizes the corners so index 0 holds the minimum X and Y and index 1 the
        		// maximum; e.g. (10, -5) and (-3, 8) become (-3, -5) and (10, 8).
        		m_CoordPlayerArea = new Coordinate2D[] { new Coordinate2D(Math.min(playerArea[0].m_iX, playerArea[1].m_iX), Math.min(playerArea[0].m_iY, playerArea[1].m_iY)),
        			new Coordinate2D(Math.max(playerArea[0].m_iX, playerArea[1].m_iX), Math.max(playerArea[0].m_iY, playerArea[1].m_iY)) };
        		m_iMaxPlayers = maxPlayers;
        		m_iRequiredPlayers = requiredPlayers;
        		m_bActive = false;
        		m_lStateToggleTime = -1;
        		m_Spawn = spawn;
        		m_eForceState = State.NONE;
    	}
    
    	/** Initialize the game
    	 * (Creates the nether world and the walls)
    	 */
    	void initialize()
    	{    
        		System.out.println("Creating World...");
        		// The nether world name uses the same pattern as isInGameZone and read, which find
        		// this world by that name.
        		WorldCreator wc = new WorldCreator("closedworld-" + m_sGameName + "-nether");
        		wc.environment(World.Environment.NETHER);
        		wc.type(WorldType.NORMAL);
        		wc.createWorld();
        		System.out.println("Done!");
        
        		System.out.println("Creating Walls...");
        		createWalls();
        		System.out.println("Done!");
    	}
        
    	/** Create bedrock walls around the play area, over the full world height */
        	private void createWalls()
        	{
            		int startX = m_CoordPlayerArea[0].m_iX;
            		int startZ = m_CoordPlayerArea[0].m_iY;
            		int endX = m_CoordPlayerArea[1].m_iX;
            		int endZ = m_CoordPlayerArea[1].m_iY;
            		
            		// Bounds are inclusive, so both corner rows are walled; this loop lays the
            		// edges at minimum and maximum Z, the next those at minimum and maximum X,
            		// setting corner columns twice, each from y 0 up to just below the world's
            		// maximum height.
            		for (int x = startX; x <= endX; x++)
            		{
            			for (int y = 0; y < m_World.getMaxHeight(); y++)
            			{
            				m_World.getBlockAt(x, y, startZ).setType(Material.BEDROCK);
            				m_World.getBlockAt(x, y, endZ).setType(Material.BEDROCK);
            			}
            		}
            		for (int z = startZ; z <= endZ; z++)
            		{
            			for (int y = 0; y < m_World.getMaxHeight(); y++)
            			{
            				m_World.getBlockAt(startX, y, z).setType(Material.BEDROCK);
            				m_World.getBlockAt(endX, y, z).setType(Material.BEDROCK);
            			}
            		}
        	}
        
        	/** Is the game currently active? */
    	boolean isActive()
    	{
    		return m_bActive;
    	}

    	
    	/// Getters and setters
    	/** Get settings! */
    	String getSetting(Setting s)
    	{
    		switch (s)
    		{
	    		case SPAWN:
	    			return "(" + m_Spawn.m_iX + ", " + m_Spawn.m_iY + ")";
	    		case NAME:
	    			return getGameName();
	    		case MAX:
	    			return String.valueOf(m_iMaxPlayers);
	    		case REQUIRED:
	    			return String.valueOf(m_iRequiredPlayers);
	    		default:
	    			// Unreachable
	    			return "This is a stupid return, because I am dead code! Silly IDE!";
    		}
    	}
    	
    	/** Set settings! */
    	boolean setSetting(CommandSender sender, Setting setting, String arg)
    	{
    		// numb stays 0 for non-numeric settings and is only read by MAX and REQUIRED, which
    		// parse it first.
    		int numb = 0;
    		
    		// Parsing runs before the switch, so a value like "ten" is rejected with a message and
    		// false, leaving the setting unchanged.
    		if (setting.number)
    		{
    			try
    			{
    				numb = Integer.parseInt(arg);
    			}
    			catch (NumberFormatException e)
    			{
    				sender.sendMessage("Expected a number, received '" + arg + "'");
    				return false;
    			}
    		}
    		
    		switch (setting)
    		{
    			case SPAWN:
    				if (!arg.equalsIgnoreCase("set"))
    				{
    					sender.sendMessage("To set spawn, position yourself where you want the spawn to be, and use 'set' as the value!");
    					return false;
    				}
    				
    				// Spawn comes from the sender's current location, so a console sender cannot
    				// set it.
    				if (sender instanceof Player)
    					m_Spawn = new Coordinate2D(((Player)sender).getLocation());
    				else
    				{
    					sender.sendMessage("You must be in game to perform that command!");
    					return false;
    				}
    				break;
    				
    			case NAME:
    				sender.sendMessage("Sorry, this operation is not yet supported :(");
    				return false;
    				
    			case MAX:
    				// Takes effect in tickWaitingList, which admits players only while the active
    				// count is below this value.
    				m_iMaxPlayers = numb;
    				break;
    				
    			case REQUIRED:
    				// tick compares the online count against this value on its next call.
    				m_iRequiredPlayers = numb;
    				break;
    		}
    		
    		return true;
    	}
    	
    	void setForceState(State s)
    	{
    		// Repeating the current forced state does nothing, so activation or pausing is not run
    		// or broadcast twice.
    		if (s == m_eForceState)
    			return;
    		// A pending countdown is cancelled because a forced state overrides the player-count
    		// logic; NONE only clears the force, letting tick start counting again.
    		m_lStateToggleTime = -1;
    		m_eForceState = s;
    		switch (s)
    		{
    			case INACTIVE:
    				deactivateGame();
    				break;
    			case ACTIVE:
    				activateGame();
    				break;
    			default: 
    				break;
    		}
    	}
    
    	/** Return true if location is inside the game zone of an active game */
    	boolean isInGameZone(Location location)
    	{
    		if (location == null)
    			return false;
    		
    		if (!m_bActive)
    			return false;
    		
    		// Any location in this game's nether world counts as inside, whatever its coordinates.
    		if (location.getWorld().getName().equalsIgnoreCase("closedworld-" + m_sGameName + "-nether"))
    			return true;
    
    		int startX = m_CoordPlayerArea[0].m_iX;
    		int startZ = m_CoordPlayerArea[0].m_iY;
    		int endX = m_CoordPlayerArea[1].m_iX;
    		int endZ = m_CoordPlayerArea[1].m_iY;
        		
    		int x = location.getBlockX();
    		int z = location.getBlockZ();
        		
    		// Uses block coordinates and inclusive bounds, so the wall itself is inside; with X
    		// from -3 to 10, block X 10 is inside and 11 is not. The corner's Y field carries
    		// world Z.
    		if (x < startX || x > endX || z < startZ || z > endZ)
    			return false;
        		
    		return true;
    	}
    
    	/** Getter: game name */
    	public String getGameName()
    	{
    		return m_sGameName;
    	}
    	
    	/** Getter: world name */
    	public String getWorldName()
    	{
    		return m_sWorldName;
    	}
    		
    	/** Getter: spawn! */
    	Location getSpawn()
    	{        
    		// The shift picks the 16-block chunk holding the spawn and the subtraction leaves the
    		// offset inside it; X 37 gives chunk 2 and offset 5, X -5 gives chunk -1 and offset
    		// 11.
    		Chunk c = m_World.getChunkAt(m_Spawn.m_iX >> 4, m_Spawn.m_iY >> 4);
    		int x = m_Spawn.m_iX - (m_Spawn.m_iX & ~0xF);
    		int z = m_Spawn.m_iY - (m_Spawn.m_iY & ~0xF);
    		// The highest block at that local column sets the height, so players spawn on the
    		// surface.
    		int y = c.getChunkSnapshot().getHighestBlockYAt(x, z);

    		return new Location(m_World, m_Spawn.m_iX, y, m_Spawn.m_iY);
    	}
        
    	/** Getter: all players */
    	Set<String> getParticipants()
    	{
    		// Returns a live key-set view, so it changes as profiles are added or removed.
    		return m_vPlayers.keySet();
    	}
    
    	/** Getter: online players */
    	Set<String> getOnlineParticipants()
    	{
    		return m_vOnlinePlayers.keySet();
    	}
    
    	/** Getter: active players */
    	Set<String> getActivePlayers()
    	{
    		// Returns the live set itself, not a copy.
    		return m_vActivePlayers;
    	}
    
    	/** Getter: player profile */
    	PlayerProfile getPlayerProfile(String name)
    	{
    		return m_vPlayers.get(name);
    	}

    
    	/// Game start/end management ///
    	/** Tick */
	void tick()
    	{
		// Three cases: a countdown has expired, a countdown is running, or none is running.
		if (m_lStateToggleTime != -1)
		{
			if (m_lStateToggleTime <= System.currentTimeMillis())
			{
				m_lStateToggleTime = -1;

				// On expiry the active flag flips unless a forced state pins it in its current
				// value.
				if (m_bActive)
				{
					if (m_eForceState != State.ACTIVE)
						deactivateGame();
                    			}
                    			else 
                    			{
                        				if (m_eForceState != State.INACTIVE)
                                                    			activateGame();
                    			}
                		}
                		else 
                		{
                			// A running countdown is cancelled if the player count recovers; with
                			// 4 required, a pause countdown started at 3 online is dropped once a
                			// fourth player is online.
                			if (m_bActive)
                			{
                				if (m_vOnlinePlayers.size() >= m_iRequiredPlayers)
                				{
                					broadcastMessage(ChatColor.GOLD + "There are enough players again!");
                					m_lStateToggleTime = -1;
                    				}
                			}
                			else 
                			{
                				if (m_vOnlinePlayers.size() < m_iRequiredPlayers)
                				{
                					broadcastMessage(ChatColor.GOLD + "There are no longer enough players to start :(");
                					m_lStateToggleTime = -1;
                				}
                			}
                		}
            		}
            		else 
            		{
                		// With no countdown running, a shortfall while active starts a 120000 ms
                		// pause countdown and reaching the requirement while inactive starts a
                		// 30000 ms resume countdown; the flip happens in a later tick once that
                		// time passes.
                		if (m_bActive)
                		{
                			// check to see if we need to deactivate the game
                    			if (m_vOnlinePlayers.size() < m_iRequiredPlayers && m_eForceState != State.ACTIVE)
                    			{
                    				broadcastMessage(
                    					ChatColor.GOLD
	                    					+ "The number of online players has dropped "
	                    					+ "below the required number for this game.\nGame will be paused in 2 minutes.");
                    				m_lStateToggleTime = System.currentTimeMillis() + 1000 * 60 * 2;
                			}
                		}
                		else 
                		{
                			// check to see if we need to activate the game
                			if (m_vOnlinePlayers.size() >= m_iRequiredPlayers && m_eForceState != State.INACTIVE)
                			{
                				broadcastMessage(
                					ChatColor.GREEN
	                					+ "The required number of players for this "
	                					+ "game has been reached.\nGame will resume in 30 seconds!");
                    				m_lStateToggleTime = System.currentTimeMillis() + 1000 * 30;
                    			}
                    		}
                    	}
            		// Runs on every tick after any state change, but admits players only while the
            		// game is active.
            		tickWaitingList();
    	}
    	
    	/** Tick the waiting list */
    	void tickWaitingList()
    	{
    		if (m_bActive)
    		{
    			synchronized(this)
    			{
		    		// Admits at most one player per call, so the queue drains one name per tick
		    		// while active players stay below the maximum.
		    		if (!m_vWaiting.isEmpty() && m_vActivePlayers.size() < m_iMaxPlayers)
		    		{
		    			String name = getFromWaitingList().toLowerCase();
		    			if (name != null)
		    			{
			    			Player p = m_vOnlinePlayers.get(name);
			    			if (p != null)
			    			{
			    				// The dequeued name joins play only if it is online and has a
			    				// profile; otherwise it is simply dropped from the waiting list.
			    				PlayerProfile profile = m_vPlayers.get(name);
			    				if (profile != null)
			    				{
									// Added to the active set before the profile is restored and
									// the player teleported to its saved position; non-admins are
									// forced into survival.
									m_vActivePlayers.add(name);
									profile.load(p);
									p.teleport(profile.m_Position);
									if (!p.hasPermission("closedworld.admin"))
										p.setGameMode(GameMode.SURVIVAL);
									p.sendMessage(ChatColor.GREEN + "You are now playing!");
			    				}
			    			}
		    			}
		    			
		    			// Snapshots the queue so each remaining online waiter is told their
		    			// 1-based position.
		    			String[] waitingList = m_vWaitingQueue.toArray(new String[m_vWaitingQueue.size()]);
		    			for (int i = 0; i < waitingList.length; i++)
		    			{
		    				Player p = m_vOnlinePlayers.get(waitingList[i]);
		    				if (p != null)
		    				{
		    					p.sendMessage(ChatColor.GOLD + "You are now position " + (i + 1) + " of " + waitingList.length + " in the waiting list.");
		    				}
		    			}
		    		}
    			}
    		}
    	}
    	

    	private void addToWaitingList(String name)
    	{
    		// Duplicates are ignored, so a player already waiting keeps their original place in
    		// the queue.
    		if (m_vWaiting.contains(name))
    			return;
    		
    		m_vWaiting.add(name);
    		m_vWaitingQueue.add(name);
    	}
    	
    	/**
    	 * Returns the oldest waiting name, removed from both queue and set, or null when none is
    	 * waiting.
    	 */
    	private String getFromWaitingList()
    	{
    		if (!(m_vWaiting.isEmpty()))
    		{
    			String name = m_vWaitingQueue.remove();
    			m_vWaiting.remove(name);
        			return name;        
    		}
    		return null;   
    	}
    	
	void resetProfile(String name)
    	{
    		// Replaces any existing profile with a fresh one at the current spawn, discarding
    		// saved inventory and stats.
    		name = name.toLowerCase();
    		m_vPlayers.put(name, new PlayerProfile(getSpawn()));
    	}

    	/// Game events ///
    	/** Activate this game */
    	void activateGame()
    	{
    		broadcastMessage(ChatColor.GREEN + "Game Resumed!");
    		// Only sets the flag; players enter play through tickWaitingList on later ticks.
    		m_bActive = true;
    	}
    	
    	/** Deactivate this game */
	void deactivateGame()
    	{
    		broadcastMessage(ChatColor.GOLD + "Game Paused!");
    		m_bActive = false;
    		
    		// Iterates over a copy because deactivatePlayer removes each name from
    		// m_vActivePlayers; each player is saved, emptied, re-queued and sent to the lobby.
    		String[] activePlayers = m_vActivePlayers.toArray(new String[m_vActivePlayers.size()]);
    		for (String name : activePlayers)
    		{
    			deactivatePlayer(name, true);
    		}
    		
    		System.out.println("Active Players: " + m_vActivePlayers);
    	}
    	
    	/** Deactivate a player */
    	void deactivatePlayer(String name, boolean addToWaitingList)
    	{
    		name = name.toLowerCase();
    		// Returns unless the player was active; the name leaves the active set even when the
    		// profile or online player is missing, in which case nothing is saved.
    		if (!m_vActivePlayers.remove(name))
    			return;
    		
    		PlayerProfile profile = m_vPlayers.get(name);
    		if (profile == null)
    			return;
    		
    		Player player = m_vOnlinePlayers.get(name);
    		if (player == null)
    			return;
    		
    		// The profile is saved before the inventory is cleared, so the items stay with the
    		// game profile; a new array of nulls empties every armor slot.
    		profile.save(player);
    		player.getInventory().clear();
    		ItemStack[] armor = new ItemStack[player.getInventory().getArmorContents().length];
    		player.getInventory().setArmorContents(armor);
    		
    		if (addToWaitingList)
    			addToWaitingList(name);
    		
    		m_Plugin.sendToLobby(player);
    	}

    	
    	/** Is X a participant? */
	boolean isParticipant(String name)
    	{
    		return m_vPlayers.containsKey(name);
    	}
    	
    	/** Add a player! */
    	void addPlayer(String name)
    	{
    		// The profile starts at the spawn computed now; a player already online is logged in
    		// straight away, joining the waiting list.
    		name = name.toLowerCase();
    		Location spawnLocation = getSpawn();
    		m_vPlayers.put(name, new PlayerProfile(spawnLocation));
    		
    		Player p = m_Server.getPlayer(name);
    		if (p != null && p.isOnline())
    		{
    			playerLogin(p);
    		}
    	}
    	
    	/** Remove a player */
    	void removePlayer(String name)
    	{
    		name = name.toLowerCase();
    		Player player = m_vOnlinePlayers.get(name);
    		// Removed from both waiting structures together; logout then saves an active player
    		// before the profile is deleted.
    		if (m_vWaiting.remove(name))
    			m_vWaitingQueue.remove(name);
    		if (player != null)
    			playerLogout(player);
    		m_vPlayers.remove(name);
    		if (player != null)
    			m_Plugin.sendToLobby(player);
    	}
    
    	
    	/** Put a player on the waiting list (called on login) */
    	public void playerLogin(Player p)
    	{
    		// Joining always goes through the waiting list, even when the game is active and has
    		// room; tickWaitingList admits them on a later tick.
    		String name = p.getName().toLowerCase();
    		m_vOnlinePlayers.put(name, p);
    		addToWaitingList(name);
    		p.sendMessage(ChatColor.GREEN + "You have been added to the waiting list. Current size: " + m_vWaiting.size());
    		
            		if (!m_bActive)
            			broadcastMessage(ChatColor.GOLD + "Waiting on players (" + m_vWaiting.size() + " / " + m_iRequiredPlayers + ")");
    	}
    
    	/** Deactivate a player (called on logout) */
    	public void playerLogout(Player p)
    	{
    		String name = p.getName().toLowerCase();
    		// Deactivates without re-queuing, and any existing waiting entry stays in place.
    		deactivatePlayer(name, false);
    		m_vOnlinePlayers.remove(name);
    	
    		if (!m_bActive)
    			broadcastMessage(ChatColor.GOLD + "Waiting on players (" + m_vWaiting.size() + " / " + m_iRequiredPlayers + ")");
    	}
    	
    	
    	/** Save! */
	void save()
    	{
    		// Saves only players who are both online and active; other profiles keep their last
    		// saved state.
    		for (Player p : m_vOnlinePlayers.values())
    		{
    			if (m_vActivePlayers.contains(p.getName().toLowerCase()))
    				m_vPlayers.get(p.getName().toLowerCase()).save(p);
    		}
    	}

    	/** Broadcast a Chat message on behalf of 'sender' to all players. */
    	void broadcastChat(Player sender, String message)
    	{
    		message = "<" + sender.getDisplayName() + ">" + message;
    		broadcastMessage(message);
    	}

    	/** Broadcast a message to all players. */
    	void broadcastMessage(String message)
    	{
    		// Reaches only this game's online players, not the whole server.
    		for (Player p : m_vOnlinePlayers.values())
    		{
    			p.sendMessage(message);
    		}
    	}
    	
    	/// Save/Load functionality ///
    	/** Serialize to DataOutputStream */
    	void dump(DataOutputStream dos) throws IOException
    	{
    		// Write order must match read exactly: name, world, both corners, max, required,
    		// spawn, then a profile count followed by each name and its profile.
    		dos.writeUTF(m_sGameName);
    		dos.writeUTF(m_sWorldName);
    		for (Coordinate2D c : m_CoordPlayerArea)
    		{
    			dos.writeInt(c.m_iX);
    			dos.writeInt(c.m_iY);
    		}
    		dos.writeInt(m_iMaxPlayers);
    		dos.writeInt(m_iRequiredPlayers);
    		dos.writeInt(m_Spawn.m_iX);
    		dos.writeInt(m_Spawn.m_iY);
    		
    		dos.writeInt(m_vPlayers.size());
    		for (String s : m_vPlayers.keySet())
    		{
    			dos.writeUTF(s);
    			m_vPlayers.get(s).dump(dos);
    		}
    	}
    	
    	/** Deserialize from a DataInputStream */
    	static Game read(ClosedWorld plugin, DataInputStream dis) throws IOException, ClassNotFoundException
    	{
    		String name = dis.readUTF();    		
    		String world = dis.readUTF();
    		
    		Coordinate2D[] coords = new Coordinate2D[2];
    		for (int i = 0; i < coords.length; i++)
    		{
    			coords[i] = new Coordinate2D(dis.readInt(), dis.readInt());
    		}
    		
    		int max = dis.readInt();
    		int required = dis.readInt();
    		
    		Coordinate2D spawn = new Coordinate2D(dis.readInt(), dis.readInt());

    		// The nether world is created before the profiles are read, so a profile position
    		// saved there resolves its world by name.
    		WorldCreator wc=new WorldCreator("closedworld-" + name + "-nether");
    		wc.environment(World.Environment.NETHER);
    		wc.type(WorldType.NORMAL);
    		wc.createWorld();
    		Map<String, PlayerProfile> profiles = new HashMap<String, PlayerProfile>();
    		int size = dis.readInt();
    		for (int i = 0; i < size; i++)
    		{
    			profiles.put(dis.readUTF(), PlayerProfile.read(plugin.getServer(), dis));
    		}
    		
    		// The constructor gives empty online, waiting and active sets; the loaded profiles
    		// replace its empty profile map.
    		Game g = new Game(plugin, plugin.getServer(), name, world, coords, max, required, spawn);
    		g.m_vPlayers = profiles;
    		return g;
	}
    	
    	/// Enums //
    	enum State
    	{
    		/**
    		 * NONE means no forced state; INACTIVE and ACTIVE pin the game paused or running
    		 * regardless of player count.
    		 */
    		NONE,
    		INACTIVE,
    		ACTIVE
    	}
    	

    	/**
    	 * Each setting records whether its value must parse as an integer, checked by setSetting
    	 * before it applies the value.
    	 */
    	enum Setting
    	{
    		SPAWN(false),
    		NAME(false),
    		MAX(true),
    		REQUIRED(true);
    		final boolean number;
    		
    		Setting(boolean num)
    		{
    			number = num;
    		}
    	}
}
