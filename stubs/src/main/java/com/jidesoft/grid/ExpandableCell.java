/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

/** A cell of the tree column; its toString is the text shown. */
public interface ExpandableCell extends Node {
    boolean isEditable();
}
