/* Stand-in for a Minecraft server's console (no server is served): starts the stand-in server in a folder, loads the WorldEdit
 * stand-in and ClosedWorld from its plugin.yml, and takes the lines that the server, its players and its console would,
 * from standard input. Usage: ServerConsole [server folder, default run] */
package org.bukkit;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ServerConsole {

	static final String USAGE = "Lines: join|quit|op|info|die|respawn|portal NAME, perm NAME NODE, NAME: /LABEL ARGS, NAME: TEXT, "
			+ "/LABEL ARGS, move NAME X Y Z, give NAME MATERIAL AMOUNT [SLOT [ITEMNAME]], break NAME X Y Z, "
			+ "place NAME X Y Z MATERIAL, block X Y Z [WORLD], mob X Y Z [WORLD], wait SECONDS, reload, stop";

	private final Server m_Server;
	private final CommandSender m_Console;
	private final Map<String, Command> m_vCommands = new HashMap<>();

	private ServerConsole(Server server) {
		m_Server = server;
		m_Console = new CommandSender("console", server.m_Out);
		m_Console.m_vPermissions.add("*");
	}

	public static void main(String[] args) throws Exception {
		run(new File(args.length > 0 ? args[0] : "run"), new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	/** Runs the server in the folder until the input says stop or ends */
	public static void run(File folder, BufferedReader in, PrintStream out) throws Exception {
		ServerConsole c = new ServerConsole(new Server(folder, out));
		c.loadPlugins();
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			line = line.trim();
			if(!line.isEmpty() && !line.startsWith("#")) {
				try {
					c.take(line);
				} catch(RuntimeException e) {
					out.println("Could not read '" + line + "' (" + e + "). " + USAGE);
				}
			}
		}
		c.m_Server.getPluginManager().disablePlugins();
	}

	/** Loads and enables WorldEdit, then the plug-in of plugin.yml, as the server does */
	@SuppressWarnings("unchecked")
	private void loadPlugins() throws ReflectiveOperationException {
		WorldEditPlugin worldEdit = new WorldEditPlugin();
		enable(worldEdit, "WorldEdit");
		m_vCommands.put("/pos1", new Command(worldEdit));
		m_vCommands.put("/pos2", new Command(worldEdit));

		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)yml.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>)yml.get("commands");
		for(Map.Entry<String, Map<String, List<String>>> e : commands.entrySet()) {
			Command command = new Command(plugin);
			m_vCommands.put(e.getKey(), command);
			for(String alias : e.getValue().get("aliases")) {
				m_vCommands.put(alias, command);
			}
		}
		enable(plugin, (String)yml.get("name"));
	}

	private void enable(JavaPlugin plugin, String name) {
		plugin.init(m_Server, name, new File(m_Server.m_Folder, "plugins/" + name));
		m_Server.getPluginManager().enablePlugin(plugin);
	}

	private void take(String line) {
		String[] w = line.split("\\s+");
		if(line.startsWith("/")) {
			command(m_Console, line);
		} else if(w[0].endsWith(":")) {
			Player p = online(w[0].substring(0, w[0].length() - 1));
			String text = line.substring(w[0].length()).trim();
			if(text.startsWith("/")) {
				command(p, text);
			} else {
				// Bukkit fires AsyncPlayerChatEvent off the main thread and builds each line from
				// the event's format and message; here the event runs on the console thread, and
				// the text is sent as typed to the recipient set.
				Set<Player> recipients = new LinkedHashSet<>(Arrays.asList(m_Server.getOnlinePlayers()));
				if(!call(new AsyncPlayerChatEvent(p, recipients)).isCancelled()) {
					for(Player r : recipients) {
						r.sendMessage("<" + p.getName() + "> " + text);
					}
				}
			}
		} else if(w[0].equals("join")) {
			Player p = player(w[1]);
			if(!p.isOnline()) {
				// Each login, even a returning player's, starts at 0 64 0 in world, whereas a real
				// server puts a returning player back where it logged out.
				p.teleport(spawn());
				p.setOnline(true);
			}
		} else if(w[0].equals("quit")) {
			online(w[1]).setOnline(false);
		} else if(w[0].equals("op")) {
			player(w[1]).m_vPermissions.add("*");
		} else if(w[0].equals("perm")) {
			player(w[1]).m_vPermissions.add(w[2]);
		} else if(w[0].equals("move")) {
			Player p = online(w[1]);
			// A cancelled move is ignored and the player still goes to getTo(), whereas Bukkit
			// sends a player whose move is cancelled back to getFrom().
			PlayerMoveEvent e = call(new PlayerMoveEvent(p, p.getLocation(), location(p.getLocation().getWorld(), w, 2)));
			p.teleport(e.getTo());
		} else if(w[0].equals("give")) {
			Player p = online(w[1]);
			ItemStack item = new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3]));
			if(w.length > 5) {
				item.setItemMeta(new ItemMeta(w[5]));
			}
			int slot = w.length > 4 ? Integer.parseInt(w[4]) : Arrays.asList(p.getInventory().getContents()).indexOf(null);
			p.getInventory().setItem(slot, item);
		} else if(w[0].equals("break")) {
			Player p = online(w[1]);
			Block b = block(p.getLocation().getWorld(), w, 2);
			if(!call(new BlockBreakEvent(b, p)).isCancelled()) {
				b.setType(Material.AIR);
			}
			print("block", b);
		} else if(w[0].equals("place")) {
			Player p = online(w[1]);
			Block b = block(p.getLocation().getWorld(), w, 2);
			Material before = b.getType();
			b.setType(Material.valueOf(w[5]));
			if(call(new BlockPlaceEvent(b, p)).isCancelled()) {
				b.setType(before);
			}
			print("block", b);
		} else if(w[0].equals("block")) {
			print("block", block(world(w, 4), w, 1));
		} else if(w[0].equals("die")) {
			call(new EntityDeathEvent(online(w[1])));
		} else if(w[0].equals("respawn")) {
			Player p = online(w[1]);
			p.teleport(call(new PlayerRespawnEvent(p, spawn())).getRespawnLocation());
			p.setHealth(20);
		} else if(w[0].equals("portal")) {
			Player p = online(w[1]);
			PlayerPortalEvent e = call(new PlayerPortalEvent(p, p.getLocation(), PlayerTeleportEvent.TeleportCause.NETHER_PORTAL));
			if(!e.isCancelled() && e.getTo() != null) {
				p.teleport(e.getTo());
			}
		} else if(w[0].equals("mob")) {
			Location l = location(world(w, 4), w, 1);
			print("mob", l + (call(new CreatureSpawnEvent(l)).isCancelled() ? " cancelled" : " spawned"));
		} else if(w[0].equals("info")) {
			print("info", m_Server.m_vPlayers.get(w[1].toLowerCase()));
		} else if(w[0].equals("wait")) {
			for(long t = Math.round(Double.parseDouble(w[1]) * 20); t > 0; --t) {
				m_Server.getScheduler().tick();
				try {
					Thread.sleep(50);
				} catch(InterruptedException e) {
					return;
				}
			}
		} else if(w[0].equals("reload")) {
			m_Server.getPluginManager().disablePlugins();
			m_Server.getScheduler().cancelAllTasks();
			m_vCommands.clear();
			try {
				// The same plug-in classes are instantiated again, so their static fields keep
				// their values, whereas Bukkit's reload loads plug-ins through new class loaders.
				loadPlugins();
			} catch(ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		} else {
			throw new IllegalArgumentException("unknown line");
		}
	}

	/** The sender types /LABEL ARGS... */
	private void command(CommandSender sender, String line) {
		String[] w = line.substring(1).split("\\s+");
		Command command = m_vCommands.get(w[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command '/" + w[0] + "'");
		} else {
			command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
		}
	}

	private <E extends Event> E call(E event) {
		m_Server.getPluginManager().callEvent(event);
		return event;
	}

	/** The player of that name, created when new */
	private Player player(String name) {
		Player p = m_Server.m_vPlayers.get(name.toLowerCase());
		if(p == null) {
			p = new Player(name, m_Server.m_Out);
			m_Server.m_vPlayers.put(name.toLowerCase(), p);
		}
		return p;
	}

	private Player online(String name) {
		Player p = m_Server.getPlayer(name);
		if(p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	/** The spawn of world */
	private Location spawn() {
		return new Location(m_Server.getWorld("world"), 0, 64, 0);
	}

	/** The world named at w[i], or world */
	private World world(String[] w, int i) {
		return m_Server.getWorld(w.length > i ? w[i] : "world");
	}

	private static Block block(World world, String[] w, int i) {
		return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	private static Location location(World world, String[] w, int i) {
		return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	private void print(String what, Object line) {
		m_Server.m_Out.println("[" + what + "] " + line);
	}
}
