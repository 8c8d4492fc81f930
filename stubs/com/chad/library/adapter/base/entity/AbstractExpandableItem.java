// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an item whose sub items the adapter can expand below it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private boolean expanded = false;
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<T> subItems) {
        this.subItems = subItems;
    }

    /** Depth in the tree, 0 for top-level items. */
    public abstract int getLevel();
}
