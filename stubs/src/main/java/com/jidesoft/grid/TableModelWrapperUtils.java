/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** Maps a row index of an inner model to the index of an outer model that shows it. */
public class TableModelWrapperUtils {
    /**
     * Finds the row of outerModel that holds the same row object as row rowIndex of innerModel,
     * or -1 when outerModel does not show it.
     */
    public static int getRowAt(TableModel outerModel, TableModel innerModel, int rowIndex) {
        if (outerModel == innerModel || rowIndex < 0) {
            return rowIndex;
        }
        Object row = innerModel.getValueAt(rowIndex, 0);
        for (int i = 0; i < outerModel.getRowCount(); i++) {
            if (outerModel.getValueAt(i, 0) == row) {
                return i;
            }
        }
        return -1;
    }
}
