/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

/** A node that may hold children and be expanded or collapsed. */
public interface Expandable extends Node {
    boolean hasChildren();

    boolean isExpanded();

    int getChildrenCount();
}
