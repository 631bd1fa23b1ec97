/* Stand-in for the Bukkit server API: a position in a world, with the way it faces. */
package org.bukkit;

public class Location {

	private final World m_World;
	private final double m_dX;
	private final double m_dY;
	private final double m_dZ;
	private final float m_fYaw;
	private final float m_fPitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		m_World = world;
		m_dX = x;
		m_dY = y;
		m_dZ = z;
		m_fYaw = yaw;
		m_fPitch = pitch;
	}

	public World getWorld() {
		return m_World;
	}

	public double getX() {
		return m_dX;
	}

	public double getY() {
		return m_dY;
	}

	public double getZ() {
		return m_dZ;
	}

	public float getYaw() {
		return m_fYaw;
	}

	public float getPitch() {
		return m_fPitch;
	}

	public int getBlockX() {
		return (int)Math.floor(m_dX);
	}

	public int getBlockY() {
		return (int)Math.floor(m_dY);
	}

	public int getBlockZ() {
		return (int)Math.floor(m_dZ);
	}

	/**
	 * Ignores the worlds, where Bukkit throws IllegalArgumentException for two locations in
	 * different worlds.
	 */
	public double distanceSquared(Location l) {
		double x = m_dX - l.m_dX, y = m_dY - l.m_dY, z = m_dZ - l.m_dZ;
		return x * x + y * y + z * z;
	}

	@Override
	public Location clone() {
		return new Location(m_World, m_dX, m_dY, m_dZ, m_fYaw, m_fPitch);
	}

	@Override
	public String toString() {
		return (m_World == null ? "null" : m_World.getName()) + " " + m_dX + " " + m_dY + " " + m_dZ;
	}
}
