/*
 * Checks a game's course over time: the countdown once enough players join, admission of one
 * player per second, a full game, sitting out and in, login and logout, and saving and restarting.
 * Time passes only through wait lines, which tick the scheduler 20 times per second.
 */
package com.zalranex.closedworld;

import static com.zalranex.closedworld.Console.ALICE_PLAYS;
import static com.zalranex.closedworld.Console.ARENA;
import static com.zalranex.closedworld.Console.has;
import static com.zalranex.closedworld.Console.run;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GameTest {

	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@Test
	public void resumesWithEnoughPlayersAndLetsThemInOneASecond() throws Exception {
		// Two joins meet required 2 and start the 30-second countdown, and wait 33 covers both the
		// countdown and the admissions.
		String out = run(m_Folder.getRoot(), ARENA, "perm Alice closedworld.game.join", "perm Bob closedworld.game.join", "join Alice",
				"join Bob", "Alice: /cw join arena", "Bob: /cw join arena", "wait 33", "/cw list", "info Alice", "info Bob");
		has(out, "[Alice] The required number of players for this game has been reached.\nGame will resume in 30 seconds!",
				"[Alice] Game Resumed!", "[console] arena: 2 / 4 (Active: 2)",
				"[info] Alice world 20.0 63.0 20.0 SURVIVAL", "[info] Bob world 20.0 63.0 20.0 SURVIVAL");
		// Alice is let in first, Bob is then told he waits as position 1 of 1, and only after that
		// is Bob let in.
		int alice = out.indexOf("[Alice] You are now playing!");
		int bobWaits = out.indexOf("[Bob] You are now position 1 of 1 in the waiting list.");
		assertTrue(out, alice > 0 && bobWaits > alice && out.indexOf("[Bob] You are now playing!") > bobWaits);
	}

	@Test
	public void aFullGameKeepsTheOthersWaiting() throws Exception {
		// MAX is cut to 1 before Alice plays, so Bob stays counted but waiting: 2 / 1 with 1
		// active.
		String out = run(m_Folder.getRoot(), ARENA, "/cw setting arena MAX 1", ALICE_PLAYS, "perm Bob closedworld.game.join", "join Bob",
				"Bob: /cw join arena", "wait 1", "/cw list");
		has(out, "[console] arena: 2 / 1 (Active: 1)");
	}

	@Test
	public void sitOutKeepsTheInventoryUntilSitIn() throws Exception {
		// Sitting out sends Alice to 0 64 0 in adventure with an empty inventory; sitting in gives
		// back her position 22 64 22, survival mode and OBSIDIAN x3.
		String out = run(m_Folder.getRoot(), ARENA, ALICE_PLAYS, "perm Alice closedworld.sitout", "perm Alice closedworld.sitin",
				"give Alice OBSIDIAN 3", "move Alice 22 64 22", "Alice: /cw sitout", "info Alice", "Alice: /cw sitin", "wait 1", "info Alice");
		has(out, "[Alice] You are now sitting out!", "[info] Alice world 0.0 64.0 0.0 ADVENTURE level 0 exp 0.0 health 20 food 20 "
				+ "inventory [] armour []", "[info] Alice world 22.0 64.0 22.0 SURVIVAL level 0 exp 0.0 health 20 food 20 "
				+ "inventory [OBSIDIAN x3] armour []");
	}

	@Test
	public void loginSendsToTheLobbyAndTheWaitingListAndLogoutStopsPlay() throws Exception {
		// After quit the count drops to 0, yet on login Alice is told she is still registered in
		// arena and is put on its waiting list.
		String out = run(m_Folder.getRoot(), ARENA, "move Admin 3 64 3", "Admin: /cw setlobby 1", ALICE_PLAYS, "/cw list", "quit Alice",
				"/cw list", "join Alice", "info Alice");
		has(out, "[console] arena: 1 / 4 (Active: 1)", "[console] arena: 0 / 4 (Active: 0)", "[Alice] Welcome to the player lobby!\n"
				+ "[Alice] You are currently registered in game 'arena'\n[Alice] You have been added to the waiting list.",
				"[info] Alice world 3.0 64.0 3.0 ADVENTURE");
	}

	/** The game's nether exists before the profiles, which may stand in it, are read; empty slots and item meta are kept */
	@Test
	public void saveReloadAndRestartKeepGamesLobbyMembersAndProfiles() throws Exception {
		// Alice stands in the nether when she sits out, so her saved profile places her there; the
		// DIRT given to slot 39 comes back as the last armour entry.
		String out = run(m_Folder.getRoot(), ARENA, "move Admin 3 64 3", "Admin: /cw setlobby 1", ALICE_PLAYS,
				"perm Alice closedworld.sitout", "give Alice OBSIDIAN 3", "give Alice DIRT 1 3 Spade", "give Alice DIRT 1 39", "portal Alice",
				"Alice: /cw sitout", "/cw save", "/cw reload", "/cw list");
		has(out, "[console] arena: 1 / 4 (Active: 0)");
		// A second run on the same folder starts a new server, which must read arena, the lobby at
		// 3 64 3 and Alice's profile from disk.
		out = run(m_Folder.getRoot(), "/cw list", "join Alice", "info Alice", "/cw force arena active", "wait 1", "info Alice");
		// 2.5 63.0 2.5 is the game spawn 20 63 20 with x and z divided by 8, where the portal took
		// her.
		has(out, "[console] arena: 0 / 4 (Active: 0)", "[info] Alice world 3.0 64.0 3.0", "[Alice] You have been added to the waiting list",
				"[info] Alice closedworld-arena-nether 2.5 63.0 2.5 SURVIVAL level 0 exp 0.0 health 20 food 20 "
				+ "inventory [OBSIDIAN x3, null, null, DIRT x1 'Spade'] armour [null, null, null, DIRT x1]");
	}
}
