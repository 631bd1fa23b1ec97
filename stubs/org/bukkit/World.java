/* Stand-in for the Bukkit server API: a flat world that keeps the blocks set in it (ground up to y=63, air above). */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	public enum Environment {
		NORMAL, NETHER
	}

	private final String m_sName;
	private final Environment m_Environment;
	private final Map<String, Block> m_vBlocks = new HashMap<>();

	World(String name, Environment environment) {
		m_sName = name;
		m_Environment = environment;
	}

	public String getName() {
		return m_sName;
	}

	public Environment getEnvironment() {
		return m_Environment;
	}

	public int getMaxHeight() {
		return 256;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block b = m_vBlocks.get(key);
		if(b == null) {
			b = new Block(this, x, y, z, y <= 63 ? Material.DIRT : Material.AIR);
			m_vBlocks.put(key, b);
		}
		return b;
	}

	public Chunk getChunkAt(int x, int z) {
		return new Chunk(this, x, z);
	}
}
