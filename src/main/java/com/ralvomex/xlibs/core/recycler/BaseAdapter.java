/*
 * Base RecyclerView adapter that owns a list of items of type T and sends the matching row
 * notification on each add or remove. It creates holders that carry either a view binding or a
 * layout inflated from an id. Subclasses fill rows in bindView, and can send clicks on parts of a
 * row through setOnClick to the one listener set with setItemClick.
 */
package com.ralvomex.xlibs.core.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    /**
     * Null until the first onCreateViewHolder when the no-argument constructor is used; it is then
     * taken from the parent.
     */
    public Context mContext;
    private final List<T> mList;

    public List<T> getList() {
        return mList;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns this so it can be chained; the listener is read at click time, so setting it after
     * rows are bound still takes effect.
     */
    public BaseAdapter<T> setItemClick(OnListItemPartClickListener<T> itemClick) {
        mItemClick = itemClick;
        return this;
    }

    public BaseAdapter() {
        mList = new ArrayList<>();
    }

    public BaseAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * 清空
     */
    public void clear() {
        notifyItemRangeRemoved(0, mList.size());
        mList.clear();
    }

    /**
     * 删除一个数据
     */
    public void removeItem(T item) {
        // Finds the first element equal to item; List.remove(Object) removes that same first
        // match, so i is its position.
        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).equals(item)) {
                getList().remove(item);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Removes the first item equal to the one at itemIndex, which is an earlier row when an equal
     * item comes before it.
     */
    public void removeItem(int itemIndex) {
        removeItem(getList().get(itemIndex));
    }

    /**
     * 在指定位置添加一个数据
     *
     * @param position 位置
     * @param item     数据
     */
    public void addItem(int position, T item) {
        mList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * 添加一个数据
     */
    public void addItem(T item) {
        mList.add(item);
        notifyItemInserted(getList().size() - 1);
    }

    /**
     * 添加数据
     *
     * @param list 数据
     */
    public BaseAdapter<T> addItems(List<T> list) {
        // A null or empty list adds nothing but still refreshes every existing row.
        if (list == null || list.size() == 0) {
            notifyItemRangeChanged(0, getItemCount());
            return this;
        }
        mList.addAll(list);
        // The new rows are signalled as inserted after the rows already there.
        notifyItemRangeInserted(mList.size() - list.size(), list.size());
        return this;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }

        // The defaults return null and 0, so a row view comes from overriding getBinding or
        // getLayoutId.
        ViewBinding viewBinding = getBinding(LayoutInflater.from(mContext), parent, viewType);

        View contentView = null;
        if (viewBinding != null) {
            contentView = viewBinding.getRoot();
        } else {
            contentView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        }

        BaseHolder holder = new BaseHolder(contentView).setViewBinding(viewBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        bindView(holder, position, mList.get(position));
    }

    public ViewBinding getBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return null;
    }

    public int getLayoutId() {
        return 0;
    }

    public abstract void bindView(BaseHolder holder, int position, T model);

    /**
     * 局部点击事件
     */
    protected void setOnClick(View view, T t, int position) {
        // t and position are fixed when the row is bound, and nothing is sent while no listener is
        // set.
        view.setOnClickListener(v -> {
            if (mItemClick != null) {
                mItemClick.onListItemPartClick(v, t, position);
            }
        });
    }

    private OnListItemPartClickListener<T> mItemClick;

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnListItemPartClickListener<T> {
        void onListItemPartClick(View view, T model, int position);
    }

}
