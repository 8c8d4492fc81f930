/*
 * View holder that keeps its row view and, when the row came from a view binding, that binding.
 */
package com.ralvomex.xlibs.core.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BaseHolder extends RecyclerView.ViewHolder {

    private final View mView;
    private ViewBinding viewBinding;

    public ViewBinding getViewBinding() {
        return viewBinding;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public BaseHolder setViewBinding(ViewBinding viewBinding) {
        this.viewBinding = viewBinding;
        return this;
    }

    public BaseHolder(View view) {
        super(view);
        mView = view;
    }

    public View getView() {
        return mView;
    }

}
