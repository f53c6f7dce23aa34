/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

/** A table with expand and collapse icons and a colour for disabled cells. */
public class CategorizedTable extends JTable {
    private static final long serialVersionUID = 1L;

    public CategorizedTable(TableModel model) {
        super(model);
    }

    public Icon getExpandedIcon() {
        return UIManager.getIcon("Tree.expandedIcon");
    }

    public Icon getCollapsedIcon() {
        return UIManager.getIcon("Tree.collapsedIcon");
    }

    public Color getDisabledForeground() {
        return Color.GRAY;
    }

    public boolean isExpandIconVisible() {
        return true;
    }
}
