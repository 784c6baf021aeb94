// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here).
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An item whose sub items the adapter shows below it while it is expanded.
 */
public abstract class AbstractExpandableItem<T> {
    private boolean mExpanded;
    /**
     * Starts as an empty list, not null as in BRVAH, before any addSubItem.
     */
    private final List<T> mSubItems = new ArrayList<>();

    public abstract int getLevel();

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        mSubItems.add(subItem);
    }
}
