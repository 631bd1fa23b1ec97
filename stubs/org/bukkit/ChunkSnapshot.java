/* Stand-in for the Bukkit server API: reads a chunk's blocks (the stand-in reads them live, as nothing changes between). */
package org.bukkit;

public class ChunkSnapshot {

	private final World m_World;
	private final int m_iX;
	private final int m_iZ;

	ChunkSnapshot(World world, int x, int z) {
		m_World = world;
		m_iX = x;
		m_iZ = z;
	}

	/** The y of the highest block that is not air, x and z within the chunk */
	public int getHighestBlockYAt(int x, int z) {
		int y = m_World.getMaxHeight() - 1;
		while(y > 0 && m_World.getBlockAt(m_iX * 16 + x, y, m_iZ * 16 + z).getType() == Material.AIR) {
			--y;
		}
		return y;
	}
}
