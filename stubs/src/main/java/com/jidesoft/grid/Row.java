/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

/** A row of a tree table, linked to its siblings. */
public interface Row extends Node {
    Row getNextSibling();

    Row getPreviousSibling();
}
