/*
 * Base for RecyclerView adapters built on BaseQuickAdapter. Each of its three constructors calls
 * init after super, so every subclass starts with load-more enabled and the item load animation
 * turned on, whichever of layout id and data it was given.
 */
package com.dallavan.examplet.doctorlibrary.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseCompatAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseCompatAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        init();
    }

    public BaseCompatAdapter(@Nullable List<T> data) {
        super(data);
        init();
    }

    public BaseCompatAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        init();
    }

    private void init() {
        setEnableLoadMore(true);
        openLoadAnimation();
    }
}
