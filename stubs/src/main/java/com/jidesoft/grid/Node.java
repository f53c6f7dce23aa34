/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

/** A node of a tree: its depth and its parent. */
public interface Node {
    int getLevel();

    Expandable getParent();
}
