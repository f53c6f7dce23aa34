/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

import java.awt.Component;

/** A renderer that wraps another one. */
public interface RendererWrapper {
    Component getActualRenderer();

    void setActualRenderer(Component renderer);
}
