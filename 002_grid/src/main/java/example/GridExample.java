/*
 * Example: a small tree table with TreeExpandablePanel as the renderer of its tree column. With a
 * file name as argument it saves the table as a PNG, otherwise it shows it in a window.
 */
package example;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.RootExpandableRow;
import com.jidesoft.grid.TreeExpandablePanel;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class GridExample {

    /**
     * Builds three level-0 rows under a root. Only "Expanded" is expanded, so its two leaves are
     * shown, while "Hidden" stays under the collapsed row.
     */
    public static TreeTable createTable() {
        RootExpandableRow root = new RootExpandableRow();
        ExpandableRow expanded = root.addChild(new ExpandableRow("Expanded"));
        expanded.setExpanded(true);
        expanded.addChild(new ExpandableRow("Leaf 1"));
        expanded.addChild(new ExpandableRow("Leaf 2"));
        ExpandableRow collapsed = root.addChild(new ExpandableRow("Collapsed"));
        collapsed.addChild(new ExpandableRow("Hidden"));
        root.addChild(new ExpandableRow("Leaf 3"));

        TreeTable table = new TreeTable(new TreeTableModel(root));
        TreeExpandablePanel panel = new TreeExpandablePanel(table);
        // One panel serves every cell: each call loads it with the row's state and returns it.
        // This works because a table paints a renderer's component before asking for the next one.
        // Column 0 values are cast to ExpandableRow.
        table.getColumnModel().getColumn(0).setCellRenderer((t, value, isSelected, hasFocus, row, column) -> {
            panel.setExpandableCell((ExpandableRow) value);
            panel.setSelected(isSelected);
            panel.setHasFocus(hasFocus);
            return panel;
        });
        // The table is never placed in a shown container before the PNG branch, so its size is set
        // here. A zero width or height would make the BufferedImage constructor throw.
        table.setSize(240, table.getRowHeight() * table.getRowCount());
        return table;
    }

    public static void main(String[] args) throws IOException {
        TreeTable table = createTable();
        if (args.length > 0) {
            BufferedImage image = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_RGB);
            // doLayout fits the columns to the set width before painting off-screen.
            table.doLayout();
            table.paint(image.getGraphics());
            ImageIO.write(image, "png", new File(args[0]));
            return;
        }
        JFrame frame = new JFrame("Tree table");
        frame.add(new JScrollPane(table));
        frame.setSize(300, 200);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }
}
