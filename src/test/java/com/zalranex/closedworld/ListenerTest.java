/*
 * Checks how the plug-in handles movement, block changes, chat, death, portals and creature
 * spawns, each in a session that mostly starts with Alice playing in arena.
 */
package com.zalranex.closedworld;

import static com.zalranex.closedworld.Console.ALICE_PLAYS;
import static com.zalranex.closedworld.Console.ARENA;
import static com.zalranex.closedworld.Console.has;
import static com.zalranex.closedworld.Console.lacks;
import static com.zalranex.closedworld.Console.run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ListenerTest {

	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@Test
	public void aPlayerWhoWalksOutOfTheGameIsSentBack() throws Exception {
		// x 31 and 32 lie past the edge at 30, so both moves are refused and Alice stays at 25.
		String out = run(m_Folder.getRoot(), ARENA, ALICE_PLAYS, "move Alice 25 64 20", "move Alice 31 64 20", "move Alice 32 64 20",
				"info Alice");
		has(out, "[info] Alice world 25.0 64.0 20.0");
	}

	@Test
	public void blocksChangeOnlyInsideTheGameAndNotObsidianInItsNether() throws Exception {
		// y 63 is the ground. The break and place at 40 40, outside the walls, are undone, and so
		// is Bob's break, since Bob is in no game; in the nether only the obsidian is refused.
		String out = run(m_Folder.getRoot(), ARENA, ALICE_PLAYS, "break Alice 40 63 40", "place Alice 40 64 40 DIRT",
				"break Alice 21 63 20", "place Alice 21 64 21 DIRT", "join Bob", "break Bob 21 63 21", "portal Alice",
				"place Alice 3 64 3 OBSIDIAN", "place Alice 3 64 4 DIRT");
		has(out, "world 40 63 40 DIRT", "world 40 64 40 AIR", "world 21 63 20 AIR", "world 21 64 21 DIRT", "world 21 63 21 DIRT",
				"closedworld-arena-nether 3 64 3 AIR", "closedworld-arena-nether 3 64 4 DIRT");
	}

	/** Lobby names are compared in lower case, as the game's are */
	@Test
	public void chatReachesTheLobbyOrTheGame() throws Exception {
		// Bob, who waits in arena, hears both the lobby's chat and the game's, while Alice and
		// Carl each hear only their own.
		String out = run(m_Folder.getRoot(), ARENA, ALICE_PLAYS, "perm Bob closedworld.game.join", "join Bob", "Bob: /cw join arena",
				"join Carl", "Carl: hi lobby", "Alice: hi game");
		has(out, "[Carl] <Carl> hi lobby", "[Bob] <Carl> hi lobby", "[Alice] <Alice> hi game", "[Bob] <Alice> hi game");
		lacks(out, "[Alice] <Carl>", "[Carl] <Alice>");
	}

	@Test
	public void aPlayerWhoDiesInTheGameLosesItsProfileAndRespawnsInTheLobby() throws Exception {
		// Dying drops the profile, so sitting in starts Alice afresh at the game spawn with an
		// empty inventory.
		String out = run(m_Folder.getRoot(), ARENA, ALICE_PLAYS, "perm Alice closedworld.sitin", "give Alice OBSIDIAN 3",
				"move Alice 22 64 22", "die Alice", "wait 1", "respawn Alice", "info Alice", "Alice: /cw sitin", "wait 1", "info Alice");
		has(out, "[info] Alice world 0.0 64.0 0.0 ADVENTURE level 0 exp 0.0 health 20 food 20 inventory [] armour []",
				"[info] Alice world 20.0 63.0 20.0 SURVIVAL level 0 exp 0.0 health 20 food 20 inventory [] armour []");
	}

	@Test
	public void aPortalLeadsToTheGamesNetherAndBack() throws Exception {
		// The nether position is the world position with x and z divided by 8, so 24 16 becomes 3
		// 2.
		String out = run(m_Folder.getRoot(), ARENA, ALICE_PLAYS, "move Alice 24 64 16", "portal Alice", "info Alice", "portal Alice",
				"info Alice");
		has(out, "[info] Alice closedworld-arena-nether 3.0 64.0 2.0", "[info] Alice world 24.0 64.0 16.0");
	}

	@Test
	public void creaturesSpawnOnlyInsideAnActiveGame() throws Exception {
		// The newline ties the first cancelled spawn to the console reply that follows it, which
		// shows it came before the force.
		String out = run(m_Folder.getRoot(), ARENA, "mob 20 64 20", "/cw force arena active", "mob 20 64 20", "mob 50 64 50");
		has(out, "[mob] world 20.0 64.0 20.0 cancelled\n[console]", "[mob] world 20.0 64.0 20.0 spawned", "[mob] world 50.0 64.0 50.0 cancelled");
	}
}
