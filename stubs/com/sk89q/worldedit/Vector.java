/* Stand-in for WorldEdit (not served): a block position. */
package com.sk89q.worldedit;

public class Vector {

	/**
	 * Held as int, where WorldEdit's Vector keeps double coordinates.
	 */
	private final int m_iX;
	private final int m_iY;
	private final int m_iZ;

	public Vector(int x, int y, int z) {
		m_iX = x;
		m_iY = y;
		m_iZ = z;
	}

	public int getBlockX() {
		return m_iX;
	}

	public int getBlockZ() {
		return m_iZ;
	}

	@Override
	public String toString() {
		return "(" + m_iX + ", " + m_iY + ", " + m_iZ + ")";
	}
}
