/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

import java.awt.Color;

/** A table of the rows of a TreeTableModel, with tree lines and an indent per level. */
public class TreeTable extends CategorizedTable {
    private static final long serialVersionUID = 1L;

    private final TreeTableModel _treeTableModel;

    public TreeTable(TreeTableModel model) {
        super(model);
        _treeTableModel = model;
    }

    public TreeTableModel getTreeTableModel() {
        return _treeTableModel;
    }

    public Color getTreeLineColor() {
        return Color.GRAY;
    }

    public boolean isShowTreeLines() {
        return true;
    }

    public boolean isShowLeafNodeTreeLines() {
        return true;
    }

    public boolean getShowsRootHandles() {
        return true;
    }

    public int getIndent() {
        return 16;
    }

    /** -1 lets the renderer put the horizontal leg at the middle of the cell. */
    public int getHorizontalLegPosition(int height) {
        return -1;
    }
}
