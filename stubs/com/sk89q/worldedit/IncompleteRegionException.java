/* Stand-in for WorldEdit (not served): a selection lacks a corner. */
package com.sk89q.worldedit;

public class IncompleteRegionException extends Exception {
}
