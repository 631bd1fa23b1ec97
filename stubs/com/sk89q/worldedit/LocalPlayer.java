/* Stand-in for WorldEdit (not served): a player as WorldEdit sees it. */
package com.sk89q.worldedit;

public class LocalPlayer {

	public LocalWorld getWorld() {
		return new LocalWorld();
	}
}
