/*
 * Abstract source of the tags for the tag panel: their count, each tag's view and item, a
 * popularity that ranks them, and a hook that receives a theme color and an alpha.
 */
package com.fentedex.common.widget.tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * TagPanelView的数据适配器
 */
public abstract class TagAdapter {

    public abstract int getCount();

    /**
     * 第position个标签的View
     */
    public abstract View getView(Context context, int position, ViewGroup container);

    public abstract Object getItem(int position);

    /**
     * 标签热度，越大越靠近球面前方
     */
    public abstract int getPopularity(int position);

    /**
     * 标签颜色随主题变化时调用
     */
    public abstract void onThemeColorChanged(View view, int themeColor, float alpha);
}
