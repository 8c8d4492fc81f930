// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an adapter whose items pick their layout by
// type, with expandable items whose sub items are inserted below them.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(layouts.get(viewType), parent, false));
    }

    /** Inserts the direct sub items of the expandable item at an adapter position; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof AbstractExpandableItem) || ((AbstractExpandableItem<?>) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem<?> group = (AbstractExpandableItem<?>) item;
        group.setExpanded(true);
        List<?> subs = group.getSubItems();
        int count = subs == null ? 0 : subs.size();
        if (count > 0) {
            mData.addAll(index + 1, (List<T>) subs);
        }
        changed(position, count, true, animate);
        return count;
    }

    /** Expands the item at an adapter position and, below it, every expandable descendant. */
    public int expandAll(int position, boolean animate) {
        int direct = expand(position, animate);
        int count = direct;
        for (int p = position + direct; p > position; p--) {
            count += expandAll(p, animate);
        }
        return count;
    }

    /** Removes every row shown below the expanded item at an adapter position; returns how many. */
    public int collapse(int position, boolean animate) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem<?>) item).isExpanded()) {
            return 0;
        }
        int count = hide((AbstractExpandableItem<?>) item);
        mData.subList(index + 1, index + 1 + count).clear();
        changed(position, count, false, animate);
        return count;
    }

    /** Counts the rows shown below an item and marks it and its descendants collapsed. */
    private static int hide(AbstractExpandableItem<?> group) {
        int count = 0;
        if (group.isExpanded() && group.getSubItems() != null) {
            for (Object sub : group.getSubItems()) {
                count++;
                if (sub instanceof AbstractExpandableItem) {
                    count += hide((AbstractExpandableItem<?>) sub);
                }
            }
        }
        group.setExpanded(false);
        return count;
    }

    private void changed(int position, int count, boolean inserted, boolean animate) {
        if (!animate) {
            notifyDataSetChanged();
            return;
        }
        notifyItemChanged(position);
        if (inserted) {
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyItemRangeRemoved(position + 1, count);
        }
    }
}
