/*
 * Base adapter for LabelFlowlayout: it holds the tag data list and context, and subclasses build
 * each tag's View in getView, which setAdapter calls once for each position from 0 to
 * getCount()-1.
 */
package com.fentedex.common.widget.label;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * LabelFlowlayout的数据适配器：getView为每个标签返回一个View
 */
public abstract class LabelAdapter<T> {
    protected Context mContext;
    private List<T> mDatas;

    public LabelAdapter(List<T> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * 替换数据；之后再调用LabelFlowlayout.setAdapter重新排列
     */
    public void setmDatas(List<T> datas) {
        this.mDatas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so setAdapter adds no tags.
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(LabelFlowlayout parent, int position, T t);
}
