/*
 * Renders single rows with TreeExpandablePanel into images and checks the result. Recording icons
 * show where the expand and collapse icons are painted, and pixels show where the gray tree lines
 * fall. The expected positions assume an indent of 16 per level. The second test uses a bare Row
 * that is neither Expandable nor an ExpandableCell, set through setNode.
 */
package com.jidesoft.grid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class TreeExpandablePanelTest {

    /** Records where it is painted. */
    static class RecordingIcon implements Icon {
        final String name;
        final List<String> calls;

        RecordingIcon(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Logs only the icon's name and x, which is all the assertions compare.
            calls.add(name + "@" + x);
        }

        public int getIconWidth() {
            return 8;
        }

        public int getIconHeight() {
            return 8;
        }
    }

    @Test
    void paintsIndentLinesAndTheIconOfEachRow() {
        List<String> calls = new ArrayList<>();
        // The icons go into the global UIManager defaults, which the assertions expect the panel
        // to paint from. They stay there for later tests in the same JVM.
        UIManager.put("Tree.expandedIcon", new RecordingIcon("expanded", calls));
        UIManager.put("Tree.collapsedIcon", new RecordingIcon("collapsed", calls));

        RootExpandableRow root = new RootExpandableRow();
        ExpandableRow open = root.addChild(new ExpandableRow("open"));
        open.setExpanded(true);
        ExpandableRow closed = open.addChild(new ExpandableRow("closed"));
        closed.addChild(new ExpandableRow("hidden"));
        ExpandableRow leaf = root.addChild(new ExpandableRow("leaf"));
        TreeTable table = new TreeTable(new TreeTableModel(root));
        // hidden sits under the collapsed row, so only open, closed and leaf are rows.
        assertEquals(3, table.getRowCount());

        TreeExpandablePanel panel = new TreeExpandablePanel(table);
        panel.setSize(200, 20);
        BufferedImage[] images = new BufferedImage[3];
        ExpandableRow[] rows = { open, closed, leaf };
        List<List<String>> painted = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            panel.setExpandableCell(rows[i]);
            images[i] = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
            // Cleared before each paint and copied after it, so each row's list holds only its own
            // icon calls.
            calls.clear();
            panel.paint(images[i].getGraphics());
            painted.add(new ArrayList<>(calls));
        }

        // The icon sits in the 16-pixel slot of its level: (16 - 8) / 2 at level 0, 16 more at level 1.
        assertEquals(List.of("expanded@4"), painted.get(0));
        assertEquals(List.of("collapsed@20"), painted.get(1));
        // leaf has no children, so no icon is painted for it.
        assertEquals(List.of(), painted.get(2));

        int gray = Color.GRAY.getRGB();
        // The parent of "closed" has a later sibling, so a line passes through its row at x = 7.
        assertEquals(gray, images[1].getRGB(7, 1));
        assertEquals(gray, images[1].getRGB(7, 18));
        // The last row has no later sibling: its line stops at the middle.
        assertEquals(gray, images[2].getRGB(7, 1));
        assertTrue(images[2].getRGB(7, 18) != gray);
    }

    @Test
    void paintsAPlainLeafRowSetAsNodeWithItsLegAndText() {
        RootExpandableRow root = new RootExpandableRow();
        ExpandableRow parent = root.addChild(new ExpandableRow("parent"));
        // A minimal row with no children or siblings of its own, reporting level 1 under parent.
        Row plain = new Row() {
            public int getLevel() {
                return 1;
            }

            public Expandable getParent() {
                return parent;
            }

            public Row getNextSibling() {
                return null;
            }

            public Row getPreviousSibling() {
                return null;
            }

            @Override
            public String toString() {
                return "plain";
            }
        };
        TreeExpandablePanel panel = new TreeExpandablePanel(new TreeTable(new TreeTableModel(root)));
        panel.setSize(200, 20);
        // setNode accepts a plain Row, unlike setExpandableCell used above.
        panel.setNode(plain);
        BufferedImage image = new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());

        int gray = Color.GRAY.getRGB();
        // The leaf's leg runs from its parent's row down to the middle at x = 16 + 7.
        assertEquals(gray, image.getRGB(23, 1));
        boolean text = false;
        // Starts at 32, past the two 16-pixel indent slots of a level-1 row, so the test counts
        // any gray found here as the text.
        for (int x = 32; x < 200; x++)
            for (int y = 0; y < 20; y++)
                text |= image.getRGB(x, y) == gray;
        assertTrue(text, "the node's text is drawn after its indent");
    }
}
