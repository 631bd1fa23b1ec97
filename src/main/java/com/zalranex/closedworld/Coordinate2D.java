/*
 * Immutable block-level X/Z pair; from a Location or WorldEdit Vector, the second field holds
 * world Z, not height.
 */
package com.zalranex.closedworld;

import com.sk89q.worldedit.Vector;

import org.bukkit.Location;

public class Coordinate2D {

	public final int m_iX;
	public final int m_iY;
	
	public Coordinate2D(int x, int y) {
		m_iX = x;
		m_iY = y;
	}
	
	/**
	 * Parses text such as (3,-7): parentheses are stripped and it is split on commas.
	 */
	public Coordinate2D(String sCoords) {
		String[] coords = sCoords.replace("(", "").replace(")", "").split(",");
		m_iX = Integer.parseInt(coords[0]);
		m_iY = Integer.parseInt(coords[1]);
	}
	
	public Coordinate2D(Vector v) {
		this(v.getBlockX(), v.getBlockZ());
	}
	
	public Coordinate2D(Location l) {
		this(l.getBlockX(), l.getBlockZ());
	}
}
