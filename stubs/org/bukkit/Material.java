/* Stand-in for the Bukkit server API: the materials of blocks and items; DIRT is the ground of every stand-in world. */
package org.bukkit;

public enum Material {
	AIR, DIRT, BEDROCK, OBSIDIAN
}
