/* Stand-in for WorldEdit (not served): a selected region. */
package com.sk89q.worldedit.regions;

public interface Region {
}
