/*
 * Bukkit listener that keeps players of a ClosedWorld game inside their game's worlds and editable
 * areas. It maps nether-portal trips between a game's world and its matching nether world. It also
 * filters chat, defers death handling by one tick, overrides respawns, sends joining players to
 * the lobby and vetoes block edits and mob spawns outside allowed places. Movement checks share
 * m_vPreviousLocations, which onMove reads and updates to revert players to their last valid
 * block.
 */
package com.zalranex.closedworld.handlers;

import com.zalranex.closedworld.ClosedWorld;
import com.zalranex.closedworld.Game;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class CWListener implements Listener
{
    private ClosedWorld m_Plugin;

    /**
     * Last accepted location per player, keyed by the exact getName() value and not the lowercased
     * name used for game lookups; only onMove reads or writes it.
     */
    Map<String, Location> m_vPreviousLocations;

    public CWListener(ClosedWorld cw)
    {
        m_vPreviousLocations = new HashMap<String, Location>();
        m_Plugin = cw;
    }

    /**
     * Carries a lowercased player name so that m_Plugin.playerDeath runs one tick after the death
     * event, through the scheduler call in onDeath.
     */
    class PlayerDeath implements Runnable
    {
        String name;
        PlayerDeath(String n)
        {
            name = n;
        }

        public void run()
        {
            m_Plugin.playerDeath(name);
        }
    }

    @EventHandler
    public void onPortal (PlayerPortalEvent e)
    {
        // Only nether-portal teleports are rewritten; every other portal cause keeps the default
        // behaviour.
        if (e.getCause()==PlayerTeleportEvent.TeleportCause.NETHER_PORTAL)
        {
            Player p = e.getPlayer();
            Game game = m_Plugin.getGameFromPlayer(p.getName().toLowerCase());
            // Players who are not in a game keep vanilla portal handling.
            if (game==null) return;

            double multiplier = 1.0;
            String newWorld = null;

            World.Environment sourceWorldEnv = e.getFrom().getWorld().getEnvironment();
            // The overworld goes to the game's nether at one eighth of the scale, and the nether
            // goes back at eight times. For example, x=800, z=-160 becomes x=100, z=-20. Any other
            // environment returns and leaves the event unchanged.
            switch (sourceWorldEnv)
            {
            case NORMAL:
                newWorld = "closedworld-"+game.getGameName()+"-nether";
                multiplier = 1.0 / 8.0;
                break;
            case NETHER:
                newWorld = game.getWorldName();
                multiplier = 8;
                break;
            default:
                return;
            }

            World w = m_Plugin.getServer().getWorld(newWorld);

            // When the target world is not loaded, the trip is cancelled so the player never
            // reaches a world outside the game.
            if (w == null)
            {
                p.sendMessage(ChatColor.RED+"There is no nether for this ClosedWorld :(");
                e.setCancelled(true);
            }
            else
            {
                Location pLoc = p.getLocation();
                // Y, yaw and pitch are copied unchanged from the player's current location; only X
                // and Z are scaled.
                Location destination = new Location(w, pLoc.getX()*multiplier, pLoc.getY(), pLoc.getZ()*multiplier, pLoc.getYaw(), pLoc.getPitch());

                e.setTo(destination);
            }
        }
    }

    /**
     * At HIGHEST priority, the filter runs after lower-priority listeners have changed the
     * recipient set. Players holding the global chat permission skip filtering.
     */
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onChat (AsyncPlayerChatEvent e)
    {
        if (e.getPlayer().hasPermission("closedworld.chat.global"))
            return;

        // Names are compared in lowercase, so the returned set is matched against lowercased
        // player names.
        Set<String> recipients = m_Plugin.getChatRecipients(e.getPlayer(), e.getRecipients());
        try
        {
            Iterator<Player> it = e.getRecipients().iterator();
            while (it.hasNext())
            {
                Player p = it.next();
                if (!recipients.contains(p.getName().toLowerCase())) it.remove();
            }
        }
        catch (UnsupportedOperationException ee)
        {
            // If the recipient set cannot be modified, the whole message is cancelled so that it
            // does not reach players outside the allowed set.
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDeath (EntityDeathEvent e)
    {
        m_Plugin.getLogger().log(Level.INFO, "Death event called!");
        if (e.getEntity() instanceof Player)
        {
            Player p = (Player)e.getEntity();
            m_Plugin.getLogger().log(Level.INFO, "Entity is a player!");
            m_Plugin.getServer().getScheduler().scheduleSyncDelayedTask(m_Plugin, new PlayerDeath(p.getName().toLowerCase()), 1);
        }
    }

    @EventHandler(priority=EventPriority.HIGHEST)
    public void onRespawn (PlayerRespawnEvent e)
    {
        // Admins keep the server's default respawn location.
        if (e.getPlayer().hasPermission("closedworld.admin"))
            return;

        e.setRespawnLocation(m_Plugin.playerRespawn(e.getPlayer()));
    }

    @EventHandler
    public void onJoin (PlayerJoinEvent e)
    {
        Player p = e.getPlayer();
        Game g = m_Plugin.getGameFromPlayer(p.getName().toLowerCase());

        // The player is sent to the lobby before playerLogin runs, so the game can still move them
        // afterwards.
        m_Plugin.sendToLobby(p);

        if (g != null)
            g.playerLogin(p);
    }

    @EventHandler
    public void onQuit (PlayerQuitEvent e)
    {
        Player p = e.getPlayer();
        Game g = m_Plugin.getGameFromPlayer(p.getName().toLowerCase());

        if (g != null)
            g.playerLogout(p);
    }

    @EventHandler
    public void onBlockBreak (BlockBreakEvent e)
    {
        if (e.getPlayer().hasPermission("closedworld.admin"))
            return;

        if (m_Plugin.canEdit(e.getPlayer(), e.getBlock().getLocation()))
        {
            // Even where editing is allowed, obsidian in a nether world can't be broken.
            if (e.getBlock().getWorld().getEnvironment() == World.Environment.NETHER &&
                e.getBlock().getType() == Material.OBSIDIAN)
            {
                e.setCancelled(true);
            }
        }
        else
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace (BlockPlaceEvent e)
    {
        if (e.getPlayer().hasPermission("closedworld.admin"))
            return;

        if (m_Plugin.canEdit(e.getPlayer(), e.getBlock().getLocation()))
        {
            // The same obsidian rule applies to placing blocks in a nether world.
            if (e.getBlock().getWorld().getEnvironment() == World.Environment.NETHER &&
                e.getBlock().getType() == Material.OBSIDIAN)
            {
                e.setCancelled(true);
            }
        }
        else
        {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onMove (PlayerMoveEvent e)
    {
        Player p = e.getPlayer();
        String name = p.getName();
        // With no stored location (the first move seen), the check always runs.
        Location prev = m_vPreviousLocations.get(name);
        boolean check = true;
        boolean revert = false;
        // Only re-check when the player has moved into a different block
        if (prev!=null)
        {
            Location l = e.getTo();
            // A move from (10.2, 64, 5.9) to (10.8, 64, 5.1) stays in block (10, 64, 5), so it
            // skips the costly validity check.
            if (l.getBlockX() == prev.getBlockX() &&
                l.getBlockY() == prev.getBlockY() &&
                l.getBlockZ() == prev.getBlockZ())
                check = false;
        }
        if (check)
        {
            if (!m_Plugin.isValidPlayerLocation(p, p.getLocation()))
            {
                // The player is sent back to the stored location only if that location is still
                // valid. Otherwise onMovementFail decides where the player goes.
                if (prev!=null && m_Plugin.isValidPlayerLocation(p, prev))
                {
                    e.setTo(prev);
                    revert = true;
                }
                else
                    m_vPreviousLocations.put(name, m_Plugin.onMovementFail(p));
            }
        }
        // When the move was reverted, the stored location stays as it was.
        if (check && !revert)
        {
            m_vPreviousLocations.put(name, p.getLocation());
        }
    }

    @EventHandler
    public void onMobSpawn (CreatureSpawnEvent e)
    {
    	// Spawns are cancelled wherever isValidGameArea rejects the location, whatever the spawn
    	// reason.
    	if (!m_Plugin.isValidGameArea(e.getLocation()))
    		e.setCancelled(true);
    }
}
