/*
 * Runs a Bukkit plugin that keeps each player either inside a lobby radius or inside the zone of
 * the closed-world game they joined. onEnable requires WorldEdit, loads the lobby and all games
 * from closedworld.dat, registers the event listener, starts a once-per-second tick of every game
 * plus a periodic save, and then kicks everyone online. Two maps form the shared state: games
 * keyed by lowercase game name, and lowercase player names mapped to their game. addToGame,
 * removeFromGame, addGame and the remove command keep the two maps in step. Public queries such as
 * isValidPlayerLocation, canEdit, onMovementFail, playerRespawn and getChatRecipients decide where
 * a player may be, what they may edit and who hears them.
 */
package com.zalranex.closedworld;

import com.zalranex.closedworld.handlers.CWListener;
import com.sk89q.worldedit.IncompleteRegionException;
import com.sk89q.worldedit.LocalPlayer;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.regions.Region;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ClosedWorld extends JavaPlugin implements Runnable {
	
	/**
	 * Centre of the lobby zone and the point players are teleported to when sent to the lobby.
	 */
	private Location m_LobbyLocation;
	/**
	 * Stored already squared so it can be compared directly with Location.distanceSquared. It
	 * stays zero until a save file is loaded or /cw setlobby runs, and then only the exact centre
	 * point counts as lobby.
	 */
	private int m_iLobbyRadiusSq;
	/**
	 * Keyed by lowercase game name, so lookups through getGame are case-insensitive.
	 */
	private Map<String, Game> m_vGames;
	/**
	 * Maps a lowercase player name to the game that player is registered in. This is the lookup
	 * behind every player-to-game query.
	 */
	private Map<String, Game> m_vPlayerGames;
	
	private WorldEditPlugin m_WorldEdit;
	
	@SuppressWarnings("deprecation")
	public void onEnable() {
		File file = getDataFolder();
		if(!file.exists()) {
			file.mkdirs();
		}
		Plugin plugin = Bukkit.getPluginManager().getPlugin("WorldEdit");
		if( plugin instanceof WorldEditPlugin ) {
			m_WorldEdit = (WorldEditPlugin)plugin;
		} else {
			throw new IllegalStateException("Could not find 'WorldEdit' plugin!");
		}
		// Fallback lobby at 0,64,0 in the first loaded world. loadGames replaces it when a save
		// file exists.
		m_LobbyLocation = new Location(getServer().getWorlds().get(0), 0, 64, 0);
		m_vGames = new HashMap<String, Game>();
		m_vPlayerGames = new HashMap<String, Game>();
		// Both maps must exist before this call, because addGame fills them for every game read
		// from disk.
		loadGames();
		Listener l = new CWListener(this);
		Bukkit.getPluginManager().registerEvents(l, this);
		// The plugin itself is the Runnable: with a delay of 0 and a period of 20 ticks, run()
		// fires immediately and then about once a second.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, this, 0, 20);
		// 18000 ticks at 20 ticks per second means an automatic save every 15 minutes.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {
				save();
			}
		}, 0, 18000);
		for(Player p : getServer().getOnlinePlayers()) {
			p.kickPlayer("Kicked due to plugin reload\nPlease rejoin!");
		}
	}
	
	public void onDisable() {
		unloadGames();
	}

	@Override
	public void run() {
		// Each game's tick is wrapped separately, so an exception in one game is printed and the
		// remaining games still tick.
		for(Game g : m_vGames.values()) {
			try {
				g.tick();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		
		// Only the cw and closedworld aliases are handled. Returning false for any other alias
		// lets Bukkit treat the command as unhandled.
		if(!(alias.equalsIgnoreCase("cw") ||
				alias.equalsIgnoreCase("closedworld"))) {
			return false;
		}
		
		// Branches only clear this flag, and one denial message is sent after the chain. The
		// method then returns true so Bukkit never prints its own usage text.
		boolean permission = true;
		
		if(args.length > 0) {
			if(args[0].equalsIgnoreCase("create")) {
				if(sender instanceof Player) {
					if(sender.hasPermission("closedworld.game.create")) { 
						// Needs exactly create, name, world, max and required. The game area comes
						// from the sender's WorldEdit selection, not from the arguments.
						if(args.length == 5) {
							String name = args[1];
							String world = args[2];
							Coordinate2D[] coords = new Coordinate2D[2];
							int max = Integer.parseInt(args[3]);
							int required = Integer.parseInt(args[4]);
							// The game spawn is the creator's current block X/Z.
							Coordinate2D spawn = new Coordinate2D(((Player)sender).getLocation());
							
							LocalSession weSess = m_WorldEdit.getSession((Player)sender);
							LocalPlayer wePlayer = m_WorldEdit.wrapPlayer((Player)sender);
							
							try {
								// Reads the WorldEdit selection in the player's current world.
								// Only a cuboid is accepted, and its two corner points are
								// flattened to X/Z pairs.
								Region r = weSess.getSelection(wePlayer.getWorld());
								if(r instanceof CuboidRegion) {
									CuboidRegion cr = (CuboidRegion)r;
									Vector pos1 = cr.getPos1();
									Vector pos2 = cr.getPos2();
									coords[0] = new Coordinate2D(pos1);
									coords[1] = new Coordinate2D(pos2);
								} else {
									sender.sendMessage(ChatColor.RED + "Must be using a cuboid selection!");
									return true;
								}
							} catch (IncompleteRegionException e) {
								sender.sendMessage(ChatColor.RED + "No region selected!");
								return true;
							}
							sender.sendMessage("Creating Game.....");
							createGame(name, world, coords, max, required, spawn);
							sender.sendMessage("Game Created!");
						} else {
							sender.sendMessage("Usage: /cw create <name> <world> <max players> <required players>");
						}
					} else {
						permission = false;
					}
				} else {
					sender.sendMessage("You must be in game to perform that command!");
				}
			} else if(args[0].equalsIgnoreCase("remove")) {
				if(sender.hasPermission("closedworld.remove")) {
					if(args.length > 1) {
						// Deletion only happens when the literal word confirm follows the game
						// name; otherwise a hint is shown.
						if(args.length > 2 && args[2].equals("confirm")) {
							Game g = m_vGames.remove(args[1].toLowerCase());
							if(g != null) {
								g.broadcastMessage(ChatColor.RED + "This game has been deleted by an admin!");
								// Iterates over an array copy, so players are removed while
								// looping without walking the live participant collection. Each
								// name is also dropped from the player map.
								for(String s : g.getParticipants().toArray(new String[g.getParticipants().size()])) {
									g.removePlayer(s);
									m_vPlayerGames.remove(s.toLowerCase());
								}
								g.deactivateGame();
							} else {
								sender.sendMessage("Game does not exist");
							}
						} else {
							sender.sendMessage(ChatColor.RED + "Use '/cw remove " + args[1] + " confirm' if " + 
									"you are sure that you want to delete this game.");
						}
					} else {
						sender.sendMessage("Usage: /cw remove <gamename>");
					}
				} else {
					permission = false;
				}
			} else if(args[0].equalsIgnoreCase("setlobby")) {
				if(sender.hasPermission("closedworld.setlobby")) {
					if(sender instanceof Player) {
						Player p = (Player)sender;
						if(args.length == 2) {
							m_LobbyLocation = p.getLocation();
							m_iLobbyRadiusSq = Integer.parseInt(args[1]);
							// Squares the typed radius in place; for example, 10 is stored as 100.
							m_iLobbyRadiusSq *= m_iLobbyRadiusSq;
							sender.sendMessage("Lobby Set!");
						} else {
							sender.sendMessage("Usage: /cw setlobby <radius>");
						}
					} else {
						sender.sendMessage("You must be ingame to perform that command!");
					}
				} else {
					permission = false;
				}
			} else if(args[0].equalsIgnoreCase("join")) {
				if(args.length > 1) {
					// Either the general join node or a per-game node built from the game name as
					// typed grants access.
					if(sender.hasPermission("closedworld.game.join") ||
							sender.hasPermission("closedworld.game.join." + args[1])) {
						String game = args[1];
						String player = sender.getName();
						// A third argument names another player to add, which also needs the
						// join.others node.
						if(args.length == 3) {
							if(sender.hasPermission("closedworld.game.join.others")) {
								player = args[2];
							} else {
								permission = false;
							}
						}
						if(permission) {
							addToGame(sender, player, game);
						}
					} else {
						permission = false;
					}
				} else {
					sender.sendMessage("Usage: /cw join <game name>");
				}
			} else if(args[0].equalsIgnoreCase("leave")) {
				if(sender.hasPermission("closedworld.game.leave")) {
					String player = sender.getName();
					if(args.length > 1) {
						if(sender.hasPermission("closedworld.game.leave.others")) {
							player = args[1];
						} else {
							permission = false;
						}
					}
					if(permission) {
						removeFromGame(sender, player);
					}
				} else {
					permission = false;
				}
			} else if(args[0].equalsIgnoreCase("force")) {
				if(sender.hasPermission("closedworld.game.force")) {
					if(args.length > 2) {
						Game g = getGame(args[1]);
						if(g != null) {
							// The state name is matched case-insensitively against the enum
							// constants; an unknown name leaves state null.
							Game.State state = null;
							for(Game.State s : Game.State.values()) {
								if(s.name().equalsIgnoreCase(args[2])) {
									state = s;
									break;
								}
							}
							if(state == null) {
								sender.sendMessage("Invalid State. Use 'none', 'active', or 'inactive'");	
							} else {
								g.setForceState(state);
								sender.sendMessage("Game '" + args[1] + "' has been forced to '" + state.name() + "'!");
							}
						} else {
							sender.sendMessage("Game '" +  args[1] + "' does not exist!");
						}
					} else {
						sender.sendMessage("Usage: /cw force <game> <(none|active|inactive)>");
					}
				} else {
					permission = false;
				}
			} else if(args[0].equalsIgnoreCase("setting")) {
				if(args.length > 2) {
					// Four arguments set a value and three read it. The required permission node
					// ends in .set or .get to match.
					boolean hasValue = args.length == 4;
					Game g = getGame(args[1]);
					if(g != null) {
						Game.Setting setting = null;
						for(Game.Setting s : Game.Setting.values()) {
							if(args[2].equalsIgnoreCase(s.name())) {
								setting = s;
								break;
							}
						}
						if(setting != null) {
							if(sender.hasPermission("closedworld.setting." + setting.name().toLowerCase() + "." + (hasValue ? "set" : "get"))) {
								if(hasValue) {
									if(g.setSetting(sender, setting, args[3])) {
										// After a successful rename, the game is moved to its new
										// lowercase key. m_vPlayerGames holds the Game object
										// itself, so its entries need no change.
										if(setting == Game.Setting.NAME) {
											synchronized (m_vGames) {
												m_vGames.remove(args[1].toLowerCase());
												m_vGames.put(args[3].toLowerCase(), g);
											}
										}
										sender.sendMessage("Setting '" + setting.name() + "' has been modified.");
									} else {
										sender.sendMessage("Setting '" + setting.name() + "' on game '" + g.getGameName() + "' failed.");
									}
								} else {
									sender.sendMessage("'" + setting.name() + "' on game '" + g.getGameName() + "': " + g.getSetting(setting));
								}
							} else {
								permission = false;
							}
						} else {
							sender.sendMessage("Unrecognized setting '" + args[2] + "'");
						}
					} else {
						sender.sendMessage("Game '" + args[1] + "' does not exist!");
					}
				} else {
					sender.sendMessage("Usage: /cw setting <game> <setting> [value]");
				}
			} else if(args[0].equalsIgnoreCase("save")) {
				if(sender.hasPermission("closedworld.save")) {
					save();
				} else {
					permission = false;
				}
			} else if(args[0].equalsIgnoreCase("reload")) {
				if(sender.hasPermission("closedworld.reload")) {
					// Reload forces every game inactive, saves, clears and re-reads the file. Each
					// online player is then sent to the lobby and logged back into their game, if
					// they have one.
					unloadGames();
					loadGames();
					for(Player p : getServer().getOnlinePlayers()) {
						Game g = getGameFromPlayer(p.getName().toLowerCase());
						sendToLobby(p);
						if(g != null) {
							g.playerLogin(p);
						}
					}
				} else {
					permission = false;
				}
			} else if(args[0].equalsIgnoreCase("list")) {
				if(sender.hasPermission("closedworld.game.list")) {
					Game[] games = m_vGames.values().toArray(new Game[m_vGames.size()]);
					for(Game g : games) {
						sender.sendMessage(g.getGameName() + ": " + g.getOnlineParticipants().size() + " / " +
								g.getSetting(Game.Setting.MAX) + " (Active: " + g.getActivePlayers().size() + ")");
					}
				} else {
					permission = false;
				}
			} else if(args[0].equalsIgnoreCase("sitout")) {
				if(sender.hasPermission("closedworld.sitout")) {
					if(sender instanceof Player) {
						Player p = (Player)sender;
						Game g = getGameFromPlayer(p.getName().toLowerCase());
						if(g == null) {
							sender.sendMessage(ChatColor.GOLD + "You are not in a game!");
						} else {
							g.deactivatePlayer(p.getName().toLowerCase(), false);
							sender.sendMessage(ChatColor.GOLD + "You are now sitting out!");
						}
					} else {
						sender.sendMessage("You are not a player!");
					}
				} else {
					permission = false;
				}
			} else if(args[0].equalsIgnoreCase("sitin")) {
				if(sender.hasPermission("closedworld.sitin")) {
					if(sender instanceof Player) {
						Player p = (Player)sender;
						Game g = getGameFromPlayer(p.getName().toLowerCase());
						if(g == null) {
							sender.sendMessage(ChatColor.GOLD + "You are not in a game!");
						} else {
							g.playerLogin(p);
						}
					} else {
						sender.sendMessage("You are not a player!");
					}
				} else {
					permission = false;
				}
			} else {
				sender.sendMessage("Unknown command. Use '/cw' for a reference!");
			}
		} else {
			sender.sendMessage("Commands:\n" +
					"/cw create\n" +
					"/cw join\n" +
					"/cw leave\n" +
					"/cw setlobby\n" +
					"/cw force\n" +
					"/cw setting\n" +
					"/cw reload");
		}

		if(!permission) {
			sender.sendMessage(ChatColor.RED + "You don't have permission to do that :(");
		}
		
		return true;
	}
	
	public Game getGameFromPlayer(String name) {
		return m_vPlayerGames.get(name.toLowerCase());
	}
	
	public Game getGame(String name) {
		return m_vGames.get(name.toLowerCase());
	}
	
	/**
	 * A player counts as in the lobby unless their game is active and lists them among its active
	 * players. Having no game at all means lobby.
	 */
	private boolean isInLobby(Player p) {
		Game g = getGameFromPlayer(p.getName());
		if(g == null) {
			return true;
		}
		if(g.isActive() && g.getActivePlayers().contains(p.getName().toLowerCase())) {
			return false;
		}
		return true;
	}
	
	private boolean isInLobby(Location l) {
		// Worlds are compared by reference, so a location in any other world is never inside the
		// lobby.
		if(l.getWorld() != m_LobbyLocation.getWorld()) {
			return false;
		}
		if(l.distanceSquared(m_LobbyLocation) <= m_iLobbyRadiusSq) {
			return true;
		}
		return false;
	}
	
	/**
	 * Admins may edit anywhere. Other players may edit only inside their own game's zone, and a
	 * player with no game may edit nothing.
	 */
	public boolean canEdit(Player p, Location l) {
		if(p.hasPermission("closedworld.admin")) {
			return true;
		}
		Game g = getGameFromPlayer(p.getName().toLowerCase());
		if(g == null) {
			return false;
		}
		return g.isInGameZone(l);
	}
	
	public boolean isValidGameArea(Location l) {
		for(Game g : m_vGames.values()) {
			if(g.isInGameZone(l)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Admins may go anywhere and a null target is always rejected. Players who count as in the
	 * lobby must stay within the lobby radius, and active game players must stay in their game
	 * zone.
	 */
	public boolean isValidPlayerLocation(Player p, Location l) {
		if(p.hasPermission("closedworld.admin")) {
			return true;
		}
		if(l == null) {
			return false;
		}
		String name = p.getName().toLowerCase();
		if(isInLobby(p)) {
			return isInLobby(l);
		}
		Game g = getGameFromPlayer(name);
		if(g == null) {
			sendToLobby(p);
			return false;
		}
		return g.isInGameZone(l);
	}
	
	/**
	 * Chooses a recovery point after a rejected move. Lobby players go to the lobby. Game players
	 * go to their saved profile position if it is still a valid location, and otherwise to the
	 * game spawn.
	 */
	public Location onMovementFail(Player p) {
		if(isInLobby(p)) {
			sendToLobby(p);
			return m_LobbyLocation;
		}
		Game g = getGameFromPlayer(p.getName().toLowerCase());
		if(g != null) {
			PlayerProfile profile = g.getPlayerProfile(p.getName().toLowerCase());
			if(profile != null && isValidPlayerLocation(p, profile.m_Position)) {
				p.sendMessage(ChatColor.GOLD + "There was an unresolvable movement failure. " +
						"You have been teleported to your last saved locations.");
				p.teleport(profile.m_Position);
				return profile.m_Position;
			} else {
				p.sendMessage(ChatColor.GOLD + "There was an unresolvable movement failure. " +
						"You have been teleported to spawn.");
				p.teleport(g.getSpawn());
				return g.getSpawn();
			}
		}
		sendToLobby(p);
		return m_LobbyLocation;
	}
	
	public void playerDeath(String name) {
		name = name.toLowerCase();
		Game g = getGameFromPlayer(name);
		getLogger().log(Level.INFO, "Died in game: " + (g == null ? "null" : g.getGameName()) + "!");
		// The profile is reset only when the player died while active in an active game. Any other
		// death just logs the three conditions as true/false flags.
		if(g != null && g.isActive() && g.getActivePlayers().contains(name)) {
			getLogger().log(Level.INFO, "Resetting profile '" + name + "' on game '" + g.getGameName() + "'");
			g.deactivatePlayer(name, false);
			g.resetProfile(name);
		} else {
			getLogger().log(Level.INFO,
					(g != null) + ", " +
							(g != null && g.isActive()) + ", " +
							(g != null && g.getActivePlayers().contains(name))
							);
		}
	}
	
	/**
	 * Lobby players respawn at the lobby. Game players respawn at their bed if it lies in the game
	 * zone, otherwise at the game spawn. That point is stored as their profile position before
	 * they are logged back into the game.
	 */
	public Location playerRespawn(Player p) {
		Location spawn = null;
		String name = p.getName().toLowerCase();
		Game g = getGameFromPlayer(name);
		if(isInLobby(p)) {
			spawn = m_LobbyLocation;
		} else if(g == null) {
			sendToLobby(p);
			spawn = m_LobbyLocation;
		} else {
			spawn = g.getSpawn();
			if(g.isInGameZone(p.getBedSpawnLocation())) {
				spawn = p.getBedSpawnLocation();
			}
			g.getPlayerProfile(name).m_Position = spawn;
			g.playerLogin(p);
		}
		return spawn;
	}

	/**
	 * Lobby chat reaches only recipients who also count as in the lobby. In-game chat goes to the
	 * game's online participants, and the current recipient set is ignored.
	 */
	public Set<String> getChatRecipients(Player p, Set<Player> currentRecips) {
		String name = p.getName().toLowerCase();
		if(isInLobby(p)) {
			Set<String> recips = new HashSet<String>();
			for(Player r : currentRecips) {
				if(isInLobby(r)) {
					recips.add(r.getName().toLowerCase());
				}
			}
			return recips;
		}
		Game g = getGameFromPlayer(name);
		if(g != null) {
			return g.getOnlineParticipants();
		}
		return new HashSet<String>();
	}
	
	public void sendToLobby(Player p) {
		// Does nothing while the player already stands inside the lobby radius. Admins outside it
		// keep their game mode and position but still receive the welcome messages.
		if(!isInLobby(p.getLocation())) {
			if(!p.hasPermission("closedworld.admin")) {
				p.setGameMode(GameMode.ADVENTURE);
				p.teleport(m_LobbyLocation);
			}
			p.sendMessage(ChatColor.GOLD + "Welcome to the player lobby!");
			Game g = getGameFromPlayer(p.getName().toLowerCase());
			if(g == null) {
				p.sendMessage(ChatColor.RED + "You are not currently taking part in any game.");
			} else {
				p.sendMessage(ChatColor.GREEN + "You are currently registered in game '" + g.getGameName() + "'");
			}
		}
	}
	
	private void addToGame(CommandSender caller, String player, String game) {
		Game g = getGameFromPlayer(player.toLowerCase());
		// A player already registered is not moved to the requested game. If they are online, they
		// are only logged back into their current game.
		if(getGameFromPlayer(player) != null) {
			caller.sendMessage(ChatColor.GOLD + "'" + player + "' is already in a game!");
			Player p = getServer().getPlayer(player);
			if(p != null && p.isOnline()) {
				g.playerLogin(p);
			}
			return;
		}
		g = getGame(game);
		if(g == null) {
			caller.sendMessage(ChatColor.RED + "Game '" + game + "' does not exist!");
			return;
		}
		// Registers the player in the plugin's map first, then in the game's own participant list.
		m_vPlayerGames.put(player.toLowerCase(), g);
		g.addPlayer(player);
		caller.sendMessage("'" + player + "' has joined game '" + game + "'");
	}
	
	private void removeFromGame(CommandSender caller, String player) {
		// Removes the mapping first, so a missing entry both reports Not in game and leaves the
		// game untouched.
		Game g = m_vPlayerGames.remove(player.toLowerCase());
		if(g == null) {
			caller.sendMessage("Not in game");
			return;
		}
		caller.sendMessage("'" + player + "' has left game '" + g.getGameName() + "'");
		g.removePlayer(player);
	}
	
	private void createGame(String name, String world, Coordinate2D[] coords, int max, int required, Coordinate2D spawn) {
		// The game is initialized before addGame makes it visible to ticks, lookups and saves.
		Game g = new Game(this, getServer(), name, world, coords, max, required, spawn);
		g.initialize();
		addGame(g);
	}
	
	private void addGame(Game g) {
		// Every participant stored in the game is mapped to it. This is how players of a game read
		// from disk become linked again.
		for(String name : g.getParticipants()) {
			m_vPlayerGames.put(name.toLowerCase(), g);
		}
		m_vGames.put(g.getGameName().toLowerCase(), g);
	}
	
	private void loadGames() {
		// The file holds the world name, then x, y, z, yaw and pitch as floats, then the squared
		// radius, then the game count and each game's record. The order must match save().
		File file = new File(getDataFolder(), "closedworld.dat");
		if(file.exists()) {
			try {
				DataInputStream dis = new DataInputStream(new FileInputStream(file));
				m_LobbyLocation = new Location(
						getServer().getWorld(dis.readUTF()),
						dis.readFloat(),
						dis.readFloat(),
						dis.readFloat(),
						dis.readFloat(),
						dis.readFloat()
						);
				m_iLobbyRadiusSq = dis.readInt();
				// Guarded by the same lock that save() and the rename branch use while touching
				// the game map.
				synchronized (m_vGames) {
					m_vGames.clear();
					int count = dis.readInt();
					for(int i = 0; i < count; ++i) {
						Game g = Game.read(this, dis);
						addGame(g);
					}
				}
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// Without a save file, the default lobby is used and the radius keeps its current
			// value.
			m_LobbyLocation = new Location(getServer().getWorlds().get(0), 0, 64, 0);
		}
	}
	
	/**
	 * Overwrites the whole file on each save. Lobby coordinates are narrowed from double to float,
	 * so they may lose precision.
	 */
	private void save() {
		File file = new File(getDataFolder(), "closedworld.dat");
		try {
			DataOutputStream dos = new DataOutputStream(new FileOutputStream(file));
			dos.writeUTF(m_LobbyLocation.getWorld().getName());
			dos.writeFloat((float)m_LobbyLocation.getX());
			dos.writeFloat((float)m_LobbyLocation.getY());
			dos.writeFloat((float)m_LobbyLocation.getZ());
			dos.writeFloat(m_LobbyLocation.getYaw());
			dos.writeFloat(m_LobbyLocation.getPitch());
			dos.writeInt(m_iLobbyRadiusSq);
			synchronized (m_vGames) {
				dos.writeInt(m_vGames.size());
				for(Game g : m_vGames.values()) {
					g.dump(dos);
				}
			}
			dos.flush();
			dos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void unloadGames() {
		// Every game is forced inactive before saving. Only the game map is cleared afterwards;
		// the player map keeps its entries.
		for(Game g : m_vGames.values()) {
			g.setForceState(Game.State.INACTIVE);
		}
		save();
		synchronized (m_vGames) {
			m_vGames.clear();
		}
	}
}
