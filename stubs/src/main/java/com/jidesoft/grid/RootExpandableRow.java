/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

/** The hidden root of a tree table: level -1, so its children are level 0. */
public class RootExpandableRow extends ExpandableRow {
    public RootExpandableRow() {
        super(null);
        setExpanded(true);
    }

    @Override
    public int getLevel() {
        return -1;
    }
}
