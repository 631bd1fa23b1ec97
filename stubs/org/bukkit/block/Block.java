/* Stand-in for the Bukkit server API: one block of a world. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World m_World;
	private final int m_iX;
	private final int m_iY;
	private final int m_iZ;
	private Material m_Type;

	public Block(World world, int x, int y, int z, Material type) {
		m_World = world;
		m_iX = x;
		m_iY = y;
		m_iZ = z;
		m_Type = type;
	}

	public World getWorld() {
		return m_World;
	}

	public Location getLocation() {
		return new Location(m_World, m_iX, m_iY, m_iZ);
	}

	public Material getType() {
		return m_Type;
	}

	/**
	 * Only stores the material, whereas Bukkit's setType also applies physics by default.
	 */
	public void setType(Material type) {
		m_Type = type;
	}

	@Override
	public String toString() {
		return m_World.getName() + " " + m_iX + " " + m_iY + " " + m_iZ + " " + m_Type;
	}
}
