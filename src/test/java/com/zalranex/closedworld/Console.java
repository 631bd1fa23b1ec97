package com.zalranex.closedworld;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.ServerConsole;

/** Feeds console lines to the stand-in server, started in a folder as the README's start does; returns what it printed */
final class Console {

	/** An op selects 10..30 by 10..30 in world and creates the game arena there: max 4, required 2, spawn at 20 20 */
	static final String ARENA = "op Admin\njoin Admin\nmove Admin 10 64 10\nAdmin: //pos1\nmove Admin 30 64 30\nAdmin: //pos2\n"
			+ "move Admin 20 64 20\nAdmin: /cw create arena world 4 2";
	/** Alice joins arena, which is forced active, and is let in */
	static final String ALICE_PLAYS = "perm Alice closedworld.game.join\njoin Alice\nAlice: /cw join arena\n"
			+ "/cw force arena active\nwait 1";

	/** The output without colour codes; a line the console could not take, or a command that failed, fails the test */
	static String run(File folder, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The lines are joined with newlines, so a constant such as ARENA, itself several lines,
		// counts as many. The stream flushes on each println.
		ServerConsole.run(folder, new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, "UTF-8"));
		// Drops the section sign and the one character after it, which are the colour codes
		// ChatColor prints.
		String s = out.toString("UTF-8").replaceAll("\u00a7.", "");
		assertFalse(s, s.contains("Could not read") || s.contains("internal error"));
		return s;
	}

	static void has(String out, String... expected) {
		for(String e : expected) {
			assertTrue("expected '" + e + "' in:\n" + out, out.contains(e));
		}
	}

	static void lacks(String out, String... unexpected) {
		for(String e : unexpected) {
			assertFalse("did not expect '" + e + "' in:\n" + out, out.contains(e));
		}
	}
}
