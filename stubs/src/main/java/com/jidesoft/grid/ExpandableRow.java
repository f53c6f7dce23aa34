/*
 * Stand-in for a grid library type that no registry serves: only what TreeExpandablePanel calls.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

/** A row with a value, a parent and children; a row without children is a leaf. */
public class ExpandableRow implements Row, Expandable, ExpandableCell {
    private final Object _value;
    private ExpandableRow _parent;
    private final List<ExpandableRow> _children = new ArrayList<>();
    private boolean _expanded;

    public ExpandableRow(Object value) {
        _value = value;
    }

    public ExpandableRow addChild(ExpandableRow child) {
        child._parent = this;
        _children.add(child);
        return child;
    }

    public int getLevel() {
        return _parent == null ? 0 : _parent.getLevel() + 1;
    }

    public ExpandableRow getParent() {
        return _parent;
    }

    public boolean hasChildren() {
        return !_children.isEmpty();
    }

    public boolean isExpanded() {
        return _expanded;
    }

    public void setExpanded(boolean expanded) {
        _expanded = expanded;
    }

    public int getChildrenCount() {
        return _children.size();
    }

    public Row getChildAt(int index) {
        return _children.get(index);
    }

    private Row sibling(int offset) {
        if (_parent == null) {
            return null;
        }
        int index = _parent._children.indexOf(this) + offset;
        return index >= 0 && index < _parent._children.size() ? _parent._children.get(index) : null;
    }

    public Row getNextSibling() {
        return sibling(1);
    }

    public Row getPreviousSibling() {
        return sibling(-1);
    }

    public boolean isEditable() {
        return true;
    }

    List<ExpandableRow> getChildren() {
        return _children;
    }

    @Override
    public String toString() {
        return String.valueOf(_value);
    }
}
