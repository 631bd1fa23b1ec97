/* Stand-in for WorldEdit (not served): a player's session, holding the corners of its cuboid selection. */
package com.sk89q.worldedit;

import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.regions.Region;

public class LocalSession {

	private final Vector[] m_vCorners = new Vector[2];

	/** Sets the first (0) or second (1) corner */
	public void setCorner(int i, Vector v) {
		m_vCorners[i] = v;
	}

	public Region getSelection(LocalWorld world) throws IncompleteRegionException {
		if(m_vCorners[0] == null || m_vCorners[1] == null) {
			throw new IncompleteRegionException();
		}
		return new CuboidRegion(m_vCorners[0], m_vCorners[1]);
	}
}
