/*
 * Paints one cell of a tree-shaped table: a background, tree connector lines, an expand or
 * collapse icon, then either a wrapped renderer component or the node's text, and a focus border.
 * paint reads the line settings again on each call when the table is a TreeTable. It places the
 * icon, lines and content from an x offset (node level times indent) and a vertical midline, and
 * mirrors x for right-to-left tables. Sibling tests for the lines use tree links when the table
 * model is the tree model itself, and view row positions when the model is wrapped. The node or
 * expandable cell must be set before painting or sizing, because paint and getPreferredSize
 * dereference _node.
 */
package com.jidesoft.grid;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.JCellRendererPane;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableModel;

/**
 * TreeExpandablePanel renders a table cell with tree lines, an expand/collapse icon and the cell content.
 */
public class TreeExpandablePanel extends JCellRendererPane implements RendererWrapper {
    /**
     * Added between the indent and the text in text mode and in the preferred width; at zero it
     * adds no space.
     */
    public static final int TEXT_ICON_GAP = 0;

    /**
     * Width of the expand-icon column. getPreferredSize also uses it as the per-level step, and
     * the node's own lines use it as the stub span.
     */
    public static final int LEFT_MARGIN = 16;

    /**
     * Used as the per-level indent when the table is not a TreeTable.
     */
    public static final int CELL_HEIGHT = 16;

    protected ExpandableCell _expandableCell;

    protected Node _node;

    protected Component _actualRenderer; // the wrapped renderer

    protected JTable _table;

    protected Icon _expandedIcon;

    protected Icon _collapsedIcon;

    protected Color _disabledForeground;

    protected Color _disabledBackground;

    protected boolean _paintLines;

    protected boolean _showRootHandles;

    protected boolean _paintLeafNodeLines;

    protected boolean _lineTypeDashed;

    protected Color _lineColor;

    protected int _indent;

    protected boolean _isSelected;

    protected boolean _hasFocus;

    /**
     * Set by callers; getPreferredSize gives the wrapped renderer this width minus the tree area
     * before it asks the renderer for its height.
     */
    private int columnWidth;

    /**
     * Bit flags combined into the lineMask passed to paintTreeLines: up draws above the point,
     * down draws below it, and side draws the horizontal stub.
     */
    private final int flagUp = 1;

    private final int flagDown = 2;

    private final int flagSide = 4;

    /**
     * Dotted pattern with dash phase 1, used for vertical lines; the phase-0 copy below is used
     * for horizontal stubs.
     */
    private final static BasicStroke dashStroke = new BasicStroke(1.0f,
            BasicStroke.CAP_SQUARE,
            BasicStroke.JOIN_ROUND,
            1.0f, new float[]{0, 2, 0, 2}, 1f);

    private final static BasicStroke dashStrokeAltPhase = new BasicStroke(1.0f,
            BasicStroke.CAP_SQUARE,
            BasicStroke.JOIN_ROUND,
            1.0f, new float[]{0, 2, 0, 2}, 0f);

    public TreeExpandablePanel(JTable table) {
        _table = table;
        // initComponents reads the table's orientation, so the table must not be null.
        initComponents();
    }

    public TreeExpandablePanel(JTable treeTable, Icon expandedIcon, Icon collapsedIcon, Color disabledBackground, Color disabledForeground) {
        _table = treeTable;
        _expandedIcon = expandedIcon;
        _collapsedIcon = collapsedIcon;
        _disabledBackground = disabledBackground;
        _disabledForeground = disabledForeground;
        initComponents();
    }

    protected void initComponents() {
        _lineTypeDashed = UIDefaultsLookup.getBoolean("Tree.lineTypeDashed");
        applyComponentOrientation(_table.getComponentOrientation());
    }

    public Component getActualRenderer() {
        return _actualRenderer;
    }

    public void setActualRenderer(Component renderer) {
        _actualRenderer = renderer;
    }

    public void setExpandableCell(ExpandableCell expandableCell) {
        this._expandableCell = expandableCell;
        // Setting both fields lets text mode use the cell's toString and editable state; setNode
        // leaves _expandableCell as it was.
        _node = expandableCell;
    }

    public void setNode(Node node) {
        _node = node;
    }

    public void paint(Graphics g) {
        super.paint(g);
        paintBackground(g);

        TableModel data = null;
        TreeTableModel model = null;
        int indent;
        // Only a TreeTable supplies line color, line flags and models. Otherwise the fields keep
        // earlier values and data and model stay null, so null == null makes the sibling tests use
        // tree links.
        if (_table instanceof TreeTable) {
            _lineColor = ((TreeTable) _table).getTreeLineColor();
            _paintLines = ((TreeTable) _table).isShowTreeLines();
            _paintLeafNodeLines = ((TreeTable) _table).isShowLeafNodeTreeLines();
            _showRootHandles = ((TreeTable) _table).getShowsRootHandles();
            indent = ((TreeTable) _table).getIndent();
            data = _table.getModel();
            model = (TreeTableModel) ((TreeTable) _table).getTreeTableModel();
        }
        else {
            indent = CELL_HEIGHT;
        }

        boolean ltr = _table.getComponentOrientation().isLeftToRight();

        // Example: level 2 with indent 16 gives xOffset 32.
        int xOffset = _node.getLevel() * indent;

        int midY = -1;
        if (_table instanceof TreeTable) {
            midY = ((TreeTable) _table).getHorizontalLegPosition(getHeight());
        }
        // -1 means the table gives no leg position, so the midline falls back to half the height,
        // e.g. 10 for a 20-pixel cell.
        if (midY == -1) {
            midY = (getHeight() / 2);
        }

        int expandIconWidth = 0;
        int expandIconHeight = 0;
        Icon expandIcon = null;

        boolean doPaintLines = false;
        // Every branch below sets doPaintLines to _paintLines; the nesting decides only whether an
        // icon is drawn.
        if (isExpandIconVisible(_table)) {
            if (_node instanceof Expandable) {
                if (((Expandable) _node).hasChildren()) {
                    // show plus/minus
                    if (_showRootHandles || _node.getLevel() > 0) {
                        if (((Expandable) _node).isExpanded()) {
                            // expanded nodes without children get no icon
                            if (((Expandable) _node).getChildrenCount() > 0) {
                                // This cast requires the table to be a CategorizedTable.
                                expandIcon = ((CategorizedTable) _table).getExpandedIcon();
                            }
                        }
                        else {
                            expandIcon = ((CategorizedTable) _table).getCollapsedIcon();
                        }

                        if (expandIcon != null) {
                            Rectangle iconRec = new Rectangle();

                            if (_showRootHandles) {
                                // Centers the icon in the margin column after xOffset: a 9-pixel
                                // icon at xOffset 32 gives 32 + 3 = 35. Without root handles it is
                                // centered before xOffset: 32 - 12 = 20.
                                iconRec.x = xOffset + (LEFT_MARGIN - expandIcon.getIconWidth()) / 2;
                            }
                            else {
                                iconRec.x = xOffset - (expandIcon.getIconWidth() + LEFT_MARGIN) / 2;
                            }
                            if (!ltr) {
                                // Mirrors for right-to-left without using _showRootHandles: width
                                // 200, xOffset 32 and icon 9 give rightX 159 and x 156.
                                int rightX = getWidth() - xOffset - expandIcon.getIconWidth();
                                iconRec.x = rightX - (LEFT_MARGIN - expandIcon.getIconWidth()) / 2;
                            }

                            // The Java remainder of a negative number makes the last term -1 for
                            // even heights and 0 for odd ones. Height 20, midY 10 and icon height
                            // 9 give y = 10 - 4 - 1 = 5.
                            iconRec.y = midY - (expandIcon.getIconHeight() / 2) + (-(getHeight() + 1) % 2);
                            iconRec.width = expandIcon.getIconWidth();
                            iconRec.height = expandIcon.getIconHeight();

                            expandIcon.paintIcon(this, g, iconRec.x, iconRec.y);

                            // The icon size is passed to the node's own line painting so its lines
                            // stop at the icon edges.
                            expandIconWidth += iconRec.width;
                            expandIconHeight += iconRec.height;
                        }
                        doPaintLines = _paintLines;
                    }
                    else {
                        doPaintLines = _paintLines;
                    }
                }
                else {
                    doPaintLines = _paintLines;
                }
            }
            else {
                doPaintLines = _paintLines;
            }
        }
        else {
            doPaintLines = _paintLines;
        }
        if (doPaintLines) {
            // show parent lines
            if (_showRootHandles || _node.getLevel() > 0) {
                // Walks up one ancestor per level. An ancestor that has a later sibling gets a
                // full-height vertical line in its column. Once a parent is null, n stops moving
                // and the remaining iterations draw nothing.
                Expandable n = _node.getParent();
                int lineX;

                for (int i = _node.getLevel() - 1; i >= 0; i--) {
                    Expandable parent = n.getParent();

                    if (parent != null) {
                        if (hasLaterSibling((Row) n, model, data)) {
                            if (_showRootHandles)
                                lineX = i * indent + (LEFT_MARGIN - 8) - 1;
                            else
                                lineX = i * indent - 8 - 1;

                            // The x offset of 7 (or -9 without root handles) lands on the icon's
                            // center: column 32 gives 39, and a 9-pixel icon at 35 is centered at
                            // 39. Right-to-left mirrors it as width minus lineX.
                            paintTreeLines(g, new Point(ltr ? lineX : getWidth() - lineX, midY), flagUp | flagDown, getWidth(), getHeight(), indent, ltr, 0, 0);
                        }
                        n = n.getParent();
                    }
                }

                // An expanded node with children draws a line from the midline down at the child
                // level's column, joining it to the first child below.
                if (_node instanceof Expandable && ((Expandable) _node).hasChildren() && ((Expandable) _node).isExpanded()) {
                    int childLevel = _node.getLevel() + 1;
                    if (_showRootHandles)
                        lineX = childLevel * indent + (LEFT_MARGIN - 8) - 1;
                    else
                        lineX = childLevel * indent - 8 - 1;

                    paintTreeLines(g, new Point(ltr ? lineX : getWidth() - lineX, midY), flagDown, getWidth(), getHeight(), indent, ltr, 0, 0);
                }


                // The side stub is drawn for expandable nodes, and for leaves only when leaf lines
                // are shown. Up is set when there is an earlier sibling, or when there is none but
                // the parent is not a RootExpandableRow, so the line reaches the parent above.
                // Down is set when a later sibling follows.
                int lineMask = 0;
                if (_node instanceof Expandable || _paintLeafNodeLines) {
                    lineMask |= flagSide;

                    if (_node.getParent() != null) {
                        boolean hasEarlierSibling = hasEarlierSibling((Row) _node, model, data);
                        if (hasEarlierSibling || _node.getParent() instanceof RootExpandableRow) {
                            if (hasEarlierSibling)
                                lineMask |= flagUp;
                        }
                        else {
                            lineMask |= flagUp;
                        }

                        boolean hasLaterSibling = hasLaterSibling((Row) _node, model, data);
                        if (hasLaterSibling)
                            lineMask |= flagDown;
                    }
                }

                if (_showRootHandles)
                    lineX = xOffset + (LEFT_MARGIN - 8) - 1;
                else
                    lineX = xOffset - 8 - 1;
                // Passing LEFT_MARGIN as the indent makes the stub span half of 16 pixels from the
                // point, starting at the icon's right edge.
                paintTreeLines(g, new Point(ltr ? lineX : getWidth() - lineX, midY), lineMask, getWidth(), getHeight(), LEFT_MARGIN, ltr, expandIconWidth, expandIconHeight);
            }
        }

        int textX;
        if (_showRootHandles) {
            textX = xOffset + LEFT_MARGIN;
        }
        else {
            textX = xOffset;
        }
        // The content starts after the icon column when root handles are shown, otherwise at
        // xOffset; the space left is what the renderer or text gets.
        int availableSpace = getWidth() - textX;
        if (_actualRenderer != null) {
            _actualRenderer.applyComponentOrientation(_table.getComponentOrientation());
            // Right-to-left places the same width at x 0, mirroring the content.
            Rectangle rec = ltr
                    ? new Rectangle(textX, 0, availableSpace, getHeight())
                    : new Rectangle(0, 0, availableSpace, getHeight());
            Dimension d = _actualRenderer.getPreferredSize();
            // The renderer height is capped at the cell height, centered on the midline and
            // clamped at 0. A preferred height of 14 in a 20-pixel cell with midY 10 gives y 3.
            int actualRendererHeight = Math.min(d.height, rec.height);

            paintComponent(g, _actualRenderer, _table, rec.x, Math.max(0, midY - actualRendererHeight / 2), rec.width, actualRendererHeight, true);
            paintFocus(g);
            // The renderer path returns here and skips the text drawing below.
            return;
        }

        g.setFont(_table.getFont());

        // Selected cells use the selection foreground. Otherwise an editable cell uses the table
        // foreground, and a missing or non-editable cell uses the disabled foreground from the
        // CategorizedTable.
        if (isSelected()) {
            g.setColor(_table.getSelectionForeground());
        }
        else {
            if (_expandableCell == null) {
                g.setColor(((CategorizedTable) _table).getDisabledForeground());
            }
            else if (_expandableCell.isEditable()) {
                g.setColor(_table.getForeground());
            }
            else {
                g.setColor(((CategorizedTable) _table).getDisabledForeground());
            }
        }

        FontMetrics fontMetrics = g.getFontMetrics();
        // Centers the font's line height in the cell, then moves down by the ascent plus one pixel
        // to reach the baseline.
        int textY = (getHeight() - fontMetrics.getHeight()) / 2 + fontMetrics.getAscent() + 1;
        String s = _expandableCell == null ? _node.toString() : _expandableCell.toString();
        int textWidth = SwingUtilities.computeStringWidth(fontMetrics, s);
        // Adds characters to the width of "..." until the sum first exceeds the space, and keeps
        // only the characters before that point. With space 50, dots 9 and 8-pixel characters: 9 +
        // 5 × 8 = 49, the sixth character reaches 57, so five characters plus "..." remain.
        if (textWidth > availableSpace) {
            String dots = "...";
            int width = SwingUtilities.computeStringWidth(fontMetrics, dots);
            int i = 0;
            for (; i < s.length(); i++) {
                width += fontMetrics.charWidth(s.charAt(i));
                if (width > availableSpace) {
                    break;
                }
            }
            s = s.substring(0, i) + dots;
            textWidth = SwingUtilities.computeStringWidth(fontMetrics, s);
        }

        // draw the text
        JideSwingUtilities.drawString(_table, g, s, ltr ? xOffset + indent + TEXT_ICON_GAP : getWidth() - xOffset - indent - TEXT_ICON_GAP - textWidth, textY);

        // Left-to-right text starts at xOffset plus indent; right-to-left text is right-aligned at
        // the mirrored position.
        paintFocus(g);
    }

    private boolean hasLaterSibling(Row node, TreeTableModel model, TableModel data) {
        // An unwrapped model keeps tree order, so sibling links answer the question. Otherwise
        // each sibling's model row is mapped to its view row, and only siblings that are visible
        // (view index 0 or more) and shown after this node count. The scan runs from the last
        // child and stops at the first match.
        boolean originalOrder = data == model;
        if (originalOrder) {
            return node.getNextSibling() != null;
        }
        else {
            boolean isLast = true;
            // The parent must be an ExpandableRow, or this cast throws.
            ExpandableRow parent = (ExpandableRow) node.getParent();
            int childrenCount = parent.getChildrenCount();
            int rowIndex = model.getRowIndex(node);
            int viewIndex = TableModelWrapperUtils.getRowAt(data, model, rowIndex);
            for (int i = childrenCount - 1; i >= 0; i--) {
                Row child = (Row) parent.getChildAt(i);
                if (child == node) {
                    continue;
                }
                int thisRowIndex = model.getRowIndex(child);
                int thisViewIndex = TableModelWrapperUtils.getRowAt(data, model, thisRowIndex);
                if (thisViewIndex >= 0) {
                    if (thisViewIndex > viewIndex) {
                        isLast = false;
                        break;
                    }
                }
            }
            return !isLast;
        }
    }

    private boolean hasEarlierSibling(Row node, TreeTableModel model, TableModel data) {
        // Mirrors hasLaterSibling: it scans from the first child for a visible sibling shown
        // before this node.
        boolean originalOrder = data == model;
        if (originalOrder) {
            return node.getPreviousSibling() != null;
        }
        else {
            boolean isFirst = true;
            ExpandableRow parent = (ExpandableRow) node.getParent();
            int childrenCount = parent.getChildrenCount();
            int rowIndex = model.getRowIndex(node);
            int viewIndex = TableModelWrapperUtils.getRowAt(data, model, rowIndex);
            for (int i = 0; i < childrenCount; i++) {
                Row child = (Row) parent.getChildAt(i);
                if (child == node) {
                    continue;
                }
                int thisRowIndex = model.getRowIndex(child);
                int thisViewIndex = TableModelWrapperUtils.getRowAt(data, model, thisRowIndex);
                if (thisViewIndex >= 0) {
                    if (thisViewIndex < viewIndex) {
                        isFirst = false;
                        break;
                    }
                }
            }
            return !isFirst;
        }
    }

    protected void paintFocus(Graphics g) {
        // The background is set to the selection color only while the focus border is painted, and
        // restored at the end, so the panel's background is unchanged after the call.
        Color oldColor = super.getBackground();
        if (isSelected())
            super.setBackground(_table.getSelectionBackground());
        else
            super.setBackground(oldColor);
        if (isHasFocus()) {
            // The focus border comes from the look-and-feel defaults; none is painted if the key
            // has no value.
            Border focusedBorder = UIDefaultsLookup.getBorder("Table.focusCellHighlightBorder");
            if (focusedBorder != null) {
                focusedBorder.paintBorder(this, g, 0, 0, getWidth(), getHeight());
            }
        }
        super.setBackground(oldColor);
    }

    /**
     * Paints the background, using the renderer's background if the renderer is opaque and its background is not a
     * UIResource.
     */
    protected void paintBackground(Graphics g) {
        // Without an opaque renderer the panel's own background fills the cell. An opaque
        // renderer's background is used only when it is not a UIResource. The fill stops one pixel
        // short of the right and bottom edges.
        if (_actualRenderer == null || !_actualRenderer.isOpaque()) {
            // if renderer is null or not opaque
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
        else {
            if (_actualRenderer.getBackground() instanceof UIResource) {
                g.setColor(getBackground());
            }
            else {
                g.setColor(_actualRenderer.getBackground());
            }
            g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }

    public boolean isSelected() {
        return _isSelected;
    }

    public void setSelected(boolean selected) {
        _isSelected = selected;
    }

    public boolean isHasFocus() {
        return _hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        _hasFocus = hasFocus;
    }

    /**
     * Overrides <code>JComponent.getMinimumSize</code> to provide a dummy value.
     *
     * @return dummy value for minimum size
     * @see #getPreferredSize
     */
    public Dimension getMinimumSize() {
        // Zero in both directions, so layouts can always shrink the cell.
        return new Dimension(0, 0);
    }

    /**
     * Returns the column width used to size the actual renderer.
     *
     * @see #getPreferredSize
     */
    public int getColumnWidth() {
        return columnWidth;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    public Dimension getPreferredSize() {
        // Level 2 gives 2 × 16 + 16 + 0 + 1 = 49 pixels of tree area.
        int width = _node.getLevel() * LEFT_MARGIN + LEFT_MARGIN + TEXT_ICON_GAP + 1;

        if (_actualRenderer != null) {
            Dimension d = _actualRenderer.getPreferredSize();
            // Sizing the renderer to the column width minus the tree area before asking again lets
            // a renderer whose preferred height depends on width report it for the space it will
            // get.
            _actualRenderer.setSize(getColumnWidth() - width, d.height);
            Dimension d2 = _actualRenderer.getPreferredSize();
            d2.width += width;
            return d2;
        }

        FontMetrics fontMetrics = getFontMetrics(_table.getFont());
        String s = _expandableCell == null ? _node.toString() : _expandableCell.toString();
        int textWidth = SwingUtilities.computeStringWidth(fontMetrics, s);
        // Text mode: the string width plus the tree area, and the font height plus 2.
        return new Dimension(textWidth + width, fontMetrics.getHeight() + 2);
    }

    public void updateUI() {
        super.updateUI();
        // Reloads the dashed-line setting after a look-and-feel change.
        _lineTypeDashed = UIDefaultsLookup.getBoolean("Tree.lineTypeDashed");
    }

    /** Paints the tree lines selected by the line mask around the given point. */
    void paintTreeLines(Graphics g, Point point, int lineMask, int width, int height, int indent, boolean ltr,
                        int iconWidth, int iconHeight) {
        // Saves the color and stroke so the caller's graphics state comes back unchanged.
        Color oldColor = g.getColor();
        g.setColor(_lineColor);
        Stroke oldStroke = ((Graphics2D) g).getStroke();
        if (_lineTypeDashed) {
            ((Graphics2D) g).setStroke(dashStroke);
        }

        // Vertical segments start half the icon height away from the point, so they touch the
        // icon's edge. Without an icon they start at the point and run to the top or the bottom of
        // the cell.
        if ((lineMask & flagUp) != 0)
            g.drawLine(point.x, point.y - iconHeight / 2, point.x, 0);
        if ((lineMask & flagDown) != 0)
            g.drawLine(point.x, point.y + iconHeight / 2, point.x, height);

        if (_lineTypeDashed) {
            ((Graphics2D) g).setStroke(dashStrokeAltPhase);
        }

        // Uses the same one-pixel shift for even heights as the icon. Point 39, icon 9 and indent
        // 16 give a stub from 43 to 47; right-to-left runs leftwards, one pixel further left.
        if ((lineMask & flagSide) != 0)
            if (ltr)
                g.drawLine(point.x + iconWidth / 2, point.y + (-(height + 1) % 2), point.x + indent / 2, point.y + (-(height + 1) % 2));
            else
                g.drawLine(point.x - iconWidth / 2 - 1, point.y + (-(height + 1) % 2), point.x - indent / 2 - 1, point.y + (-(height + 1) % 2));

        // The stroke was replaced only in dashed mode, so it is restored only then.
        if (_lineTypeDashed)
            ((Graphics2D) g).setStroke(oldStroke);
        g.setColor(oldColor);
    }

    /**
     * Sets the font to use when displaying the text.
     */
    public void setFont(Font font) {
        super.setFont(font);

        // Without a wrapped renderer, only the panel's own font changes.
        if (_actualRenderer == null) {
            return;
        }
        _actualRenderer.setFont(font);
    }

    public String getToolTipText(MouseEvent event) {
        // Gives an empty tip when the renderer is null or not a JComponent; otherwise the renderer
        // supplies it.
        if (!(_actualRenderer instanceof JComponent)) {
            return "";
        }
        return ((JComponent) _actualRenderer).getToolTipText(event);
    }

    public boolean isExpandIconVisible(JTable table) {
        // Only a CategorizedTable can hide the icon; any other table shows it.
        if (table instanceof CategorizedTable) {
            if (!((CategorizedTable) table).isExpandIconVisible()) {
                return false;
            }
        }

        return true;
    }
}
