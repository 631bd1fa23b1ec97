/* Stand-in for WorldEdit (not served): the world a player selects in; the stand-in keeps one selection a player, whatever the world. */
package com.sk89q.worldedit;

public class LocalWorld {
}
