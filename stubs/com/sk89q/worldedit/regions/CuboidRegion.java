/* Stand-in for WorldEdit (not served): a box between two corners. */
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.Vector;

public class CuboidRegion implements Region {

	private final Vector m_Pos1;
	private final Vector m_Pos2;

	public CuboidRegion(Vector pos1, Vector pos2) {
		m_Pos1 = pos1;
		m_Pos2 = pos2;
	}

	public Vector getPos1() {
		return m_Pos1;
	}

	public Vector getPos2() {
		return m_Pos2;
	}
}
