/*
 * Checks the /cw subcommands by their replies and by the blocks they leave. Each test hands run a
 * list of console lines, most beginning with ARENA so that game arena exists. has then only checks
 * that each expected text occurs somewhere in the output, so order is checked only within one
 * expected string.
 */
package com.zalranex.closedworld;

import static com.zalranex.closedworld.Console.ALICE_PLAYS;
import static com.zalranex.closedworld.Console.ARENA;
import static com.zalranex.closedworld.Console.has;
import static com.zalranex.closedworld.Console.run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandsTest {

	/**
	 * JUnit makes a new folder for each test, which keeps one test's saved games from reaching the
	 * next.
	 */
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@Test
	public void listsCommandsAndRefusesWithoutPermission() throws Exception {
		// The alias /closedworld reaches the same handler as /cw, and Bob, who joined with no
		// permissions, is refused.
		String out = run(m_Folder.getRoot(), "/cw", "/closedworld foo", "join Bob", "Bob: /cw list");
		has(out, "[console] Commands:\n/cw create", "[console] Unknown command. Use '/cw' for a reference!",
				"[Bob] You don't have permission to do that :(");
	}

	@Test
	public void createWallsTheSelectionAndMakesItsNether() throws Exception {
		// A block line fails the run unless its world exists, so the line for
		// closedworld-arena-nether proves that create made it; Carl, though op, has selected
		// nothing.
		String out = run(m_Folder.getRoot(), ARENA, "/cw list", "block 10 0 10", "block 30 255 30", "block 20 100 10", "block 10 64 20",
				"block 20 64 20", "block 0 0 0 closedworld-arena-nether", "op Carl", "join Carl", "Carl: /cw create other world 4 2");
		// The corners were 10 64 10 and 30 64 30, yet bedrock fills y 0 to 255 on the edges, as at
		// 20 100 10, while 20 64 20 inside stays air.
		has(out, "[Admin] Game Created!", "[console] arena: 0 / 4 (Active: 0)", "world 10 0 10 BEDROCK", "world 30 255 30 BEDROCK",
				"world 20 100 10 BEDROCK", "world 10 64 20 BEDROCK", "world 20 64 20 AIR", "closedworld-arena-nether 0 0 0 DIRT",
				"[Carl] No region selected!");
	}

	/** The game's members are walked from a copy as they are removed */
	@Test
	public void removeAsksForConfirmThenSendsTheMembersToTheLobby() throws Exception {
		// Alice plays and Bob waits, hence 2 / 4 with 1 active in the listing after the
		// unconfirmed remove, which leaves the game standing.
		String out = run(m_Folder.getRoot(), ARENA, ALICE_PLAYS, "perm Bob closedworld.game.join", "join Bob",
				"Bob: /cw join arena", "/cw remove arena", "/cw list", "/cw remove arena confirm", "/cw list", "info Alice",
				"/cw join arena Alice", "/cw leave Alice", "/cw leave Bob");
		has(out, "[console] Use '/cw remove arena confirm' if you are sure", "[console] arena: 2 / 4 (Active: 1)",
				"[Alice] This game has been deleted by an admin!", "[Bob] This game has been deleted by an admin!",
				"[info] Alice world 0.0 64.0 0.0 ADVENTURE", "[console] Game 'arena' does not exist!",
				"[console] Not in game\n[console] Not in game");
	}

	@Test
	public void setLobbyKeepsThoseInNoGameWithinItsRadius() throws Exception {
		// The lobby centre is Admin's position 5 64 0 with radius 10. Alice's moves to x 8 and 14
		// stay within 9 blocks, while 16 and 17 lie 11 and 12 away and are refused, so she stays
		// at 14.
		String out = run(m_Folder.getRoot(), "op Admin", "join Admin", "move Admin 5 64 0", "Admin: /cw setlobby 10", "join Alice",
				"move Alice 8 64 0", "move Alice 14 64 0", "move Alice 16 64 0", "move Alice 17 64 0", "info Alice");
		has(out, "[Admin] Lobby Set!", "[info] Alice world 14.0 64.0 0.0");
	}

	@Test
	public void joinAndLeaveForOneselfAndForOthers() throws Exception {
		// Alice can join and leave only herself, and naming Bob is refused for her; Admin's second
		// leave finds Bob already gone.
		String out = run(m_Folder.getRoot(), ARENA, "perm Alice closedworld.game.join", "perm Alice closedworld.game.leave", "join Alice",
				"join Bob", "Alice: /cw join nowhere", "Alice: /cw join arena", "Alice: /cw leave", "Alice: /cw join arena Bob",
				"Admin: /cw join arena Bob", "/cw list", "Admin: /cw leave Bob", "Admin: /cw leave Bob");
		has(out, "[Alice] Game 'nowhere' does not exist!", "[Alice] 'Alice' has joined game 'arena'", "[Alice] 'Alice' has left game 'arena'",
				"[Alice] You don't have permission to do that :(", "[Admin] 'Bob' has joined game 'arena'", "[console] arena: 1 / 4",
				"[Admin] 'Bob' has left game 'arena'", "[Admin] Not in game");
	}

	@Test
	public void forceSetsTheGamesState() throws Exception {
		String out = run(m_Folder.getRoot(), ARENA, ALICE_PLAYS, "/cw force arena inactive", "/cw force arena none",
				"/cw force arena sideways", "/cw force nowhere active");
		has(out, "[console] Game 'arena' has been forced to 'ACTIVE'!", "[Alice] Game Resumed!", "[Alice] You are now playing!",
				"[console] Game 'arena' has been forced to 'INACTIVE'!", "[Alice] Game Paused!",
				"[console] Game 'arena' has been forced to 'NONE'!", "[console] Invalid State. Use 'none', 'active', or 'inactive'",
				"[console] Game 'nowhere' does not exist!");
	}

	@Test
	public void settingReadsAndSetsOnlyWhatItMay() throws Exception {
		// Setting names match in any case. SPAWN set stores Admin's x and z, printed as (25, 12),
		// and a value that is not a number reports both the parse error and the failure.
		String out = run(m_Folder.getRoot(), ARENA, "/cw setting arena MAX", "/cw setting arena max 6", "/cw setting arena REQUIRED 3",
				"/cw list", "/cw setting arena required", "move Admin 25 64 12", "Admin: /cw setting arena SPAWN set",
				"/cw setting arena SPAWN", "/cw setting arena MAX lots", "/cw setting arena NAME other", "/cw setting arena COLOUR");
		has(out, "[console] 'MAX' on game 'arena': 4", "[console] Setting 'MAX' has been modified.", "[console] arena: 0 / 6",
				"[console] 'REQUIRED' on game 'arena': 3", "[console] 'SPAWN' on game 'arena': (25, 12)",
				"[console] Expected a number, received 'lots'", "[console] Setting 'MAX' on game 'arena' failed.",
				"[console] Sorry, this operation is not yet supported :(", "[console] Unrecognized setting 'COLOUR'");
	}
}
