/*
 * Adapter variant where each row is built by createBindView and bound through a typed binding Q:
 * the holder stores the binding when it is created, and onBindViewHolder casts it back to Q for
 * the typed bindView.
 */
package com.ralvomex.xlibs.core.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingAdapter<T, Q extends ViewBinding> extends BaseAdapter<T> {

    @CallSuper
    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        Q viewBinding = createBindView(LayoutInflater.from(mContext), parent, viewType);
        BaseHolder holder = new BaseHolder(viewBinding.getRoot()).setViewBinding(viewBinding);
        return holder;
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        bindView((Q) holder.getViewBinding(), position, getList().get(position));
    }

    public abstract void bindView(Q binding, int position, T model);


    /**
     * Left empty because rows are bound through the binding version instead.
     */
    @Override
    public void bindView(BaseHolder holder, int position, T model) {

    }

    /**
     * The third argument is the view type passed to onCreateViewHolder.
     */
    public abstract Q createBindView(LayoutInflater inflater, ViewGroup parent, int position);

    @Override
    public int getLayoutId() {
        return 0;
    }
}
