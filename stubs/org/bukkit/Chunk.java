/* Stand-in for the Bukkit server API: a 16 by 16 column of a world. */
package org.bukkit;

public class Chunk {

	private final World m_World;
	private final int m_iX;
	private final int m_iZ;

	Chunk(World world, int x, int z) {
		m_World = world;
		m_iX = x;
		m_iZ = z;
	}

	public ChunkSnapshot getChunkSnapshot() {
		return new ChunkSnapshot(m_World, m_iX, m_iZ);
	}
}
