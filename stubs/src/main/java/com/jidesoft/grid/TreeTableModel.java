/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** One column holding the rows under the root that are shown, each below its expanded parent. */
public class TreeTableModel extends AbstractTableModel {
    private final RootExpandableRow _root;
    private final List<Row> _rows = new ArrayList<>();

    public TreeTableModel(RootExpandableRow root) {
        _root = root;
        refresh();
    }

    /** Lists the shown rows again, after a row was expanded, collapsed or added. */
    public void refresh() {
        _rows.clear();
        addShown(_root);
        fireTableDataChanged();
    }

    private void addShown(ExpandableRow parent) {
        for (ExpandableRow child : parent.getChildren()) {
            _rows.add(child);
            if (child.isExpanded()) {
                addShown(child);
            }
        }
    }

    public int getRowIndex(Row row) {
        return _rows.indexOf(row);
    }

    public int getRowCount() {
        return _rows.size();
    }

    public int getColumnCount() {
        return 1;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return _rows.get(rowIndex);
    }
}
