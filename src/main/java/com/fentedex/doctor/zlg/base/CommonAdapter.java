/*
 * Subclasses supply only a row layout id and convert. getView reuses or creates the ViewHolder of
 * the row view, records the position, and then calls convert with the item at that position.
 */
package com.fentedex.doctor.zlg.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one item layout: each row gets a ViewHolder and its item in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    public List<T> mData;
    protected LayoutInflater mInflater;
    protected final int layoutId;
    /** The position of the row being converted. */
    protected int mPosition;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.layoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Set before convert runs, so a subclass can read the current row index from mPosition
        // while it converts.
        mPosition = position;
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);

    public List<T> getmData() {
        return mData;
    }
}
