/* Stand-in for the Bukkit server API: creates a world, or returns the one of that name. */
package org.bukkit;

public class WorldCreator {

	private final String m_sName;
	private World.Environment m_Environment = World.Environment.NORMAL;

	public WorldCreator(String name) {
		m_sName = name;
	}

	public WorldCreator environment(World.Environment environment) {
		m_Environment = environment;
		return this;
	}

	/**
	 * The type is ignored here, unlike Bukkit, which generates the world with it.
	 */
	public WorldCreator type(WorldType type) {
		return this;
	}

	public World createWorld() {
		return Bukkit.m_Server.createWorld(m_sName, m_Environment);
	}
}
