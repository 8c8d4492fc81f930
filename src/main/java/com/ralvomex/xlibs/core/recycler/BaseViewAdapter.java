/*
 * Adapter that adds up to two rows to its data: an empty-state row at position 0 while an empty
 * view is set, and a loading footer at the last position while the footer flag is on. getItemCount
 * adds these rows, and getItemViewType maps positions to the two special types. onCreateViewHolder
 * gives both an empty vertical LinearLayout that onBindViewHolder fills. Other rows are created
 * and bound as in the base adapter.
 */
package com.ralvomex.xlibs.core.recycler;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yj.younger.databinding.XlibRecyclerviewFooterLoadBinding;

public abstract class BaseViewAdapter<T> extends BaseAdapter<T> {

    View emptyView;//空数据视图
    boolean showFooterLoadView;//是否显示加载更多
    /**
     * Negative so they differ from the 0 that RecyclerView.Adapter returns as the default view
     * type.
     */
    final int TYPE_EMPTY_VIEW = -100;
    final int TYPE_FOOTER_VIEW = -101;


    @CallSuper
    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }

        View contentView = null;
        switch (viewType) {
            // The container fills the parent; its content is added in onBindViewHolder.
            case TYPE_EMPTY_VIEW://传过来的空数据
                LinearLayout frameLayout = new LinearLayout(mContext);
                frameLayout.setOrientation(LinearLayout.VERTICAL);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                BaseHolder holder = new BaseHolder(frameLayout);
                return holder;
            case TYPE_FOOTER_VIEW://传过来的加载更多
                frameLayout = new LinearLayout(mContext);
                frameLayout.setOrientation(LinearLayout.VERTICAL);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder = new BaseHolder(frameLayout);
                return holder;
            default:
                ViewBinding viewBinding = getBinding(LayoutInflater.from(mContext), parent, viewType);
                if (viewBinding != null) {
                    contentView = viewBinding.getRoot();
                } else {
                    contentView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
                }

                holder = new BaseHolder(contentView).setViewBinding(viewBinding);
                return holder;
        }
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_EMPTY_VIEW:
                // A view can have only one parent, so the empty view is detached from any earlier
                // container before being added here; -1 is MATCH_PARENT.
                if (emptyView.getParent() != null)
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                LinearLayout view = ((LinearLayout) holder.itemView);
                view.removeAllViews();
                view.addView(emptyView, new LinearLayout.LayoutParams(-1, -1));

                break;
            case TYPE_FOOTER_VIEW:
                view = ((LinearLayout) holder.itemView);
                view.removeAllViews();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // A new footer layout is inflated on each bind, centred horizontally.
                view.addView(XlibRecyclerviewFooterLoadBinding.inflate(LayoutInflater.from(mContext)).getRoot(), layoutParams);
                break;

            default:
                bindView(holder, position, getList().get(position));
                break;
        }

    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + getExtraViewItemCount();
    }

    //获取额外视图数量
    public int getExtraViewItemCount() {
        // Counts the special rows, from 0 to 2.
        int count = 0;
        if (emptyView != null) count++;
        if (showFooterLoadView) count++;
        return count;
    }

    /*显示空视图*/
    public void showEmptyView(View view) {
        // Existing data is cleared first. If an empty view was already set, row 0 already exists
        // and all rows are refreshed; otherwise row 0 is signalled as inserted.
        if (!getList().isEmpty())
            clear();
        boolean shown = emptyView != null;
        emptyView = view;
        if (shown) notifyItemRangeChanged(0, getItemCount());
        else notifyItemInserted(0);
    }

    /*隐藏空数据视图*/
    public void hideEmptyView() {
        if (emptyView == null) return;
        emptyView = null;
        notifyItemRemoved(0);
    }


    /*显示加载更多*/
    public void showFooterLoadView() {
        if (showFooterLoadView) return;
        showFooterLoadView = true;
        // The flag is set first, so getItemCount() - 1 is the footer's new position: with 3 data
        // rows the count becomes 4 and the insert is at 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public boolean isShowFooterLoadView() {
        return showFooterLoadView;
    }

    /*隐藏加载更多*/
    public void hideFooterLoadView() {
        if (!showFooterLoadView) return;
        showFooterLoadView = false;
        // The flag is cleared first, so getItemCount() now equals the footer's old position: with
        // 3 data rows it is 3.
        notifyItemRemoved(getItemCount());
    }


    @Override
    public int getItemViewType(int position) {
        // The empty row is checked first; with both special rows and no data the count is 2,
        // position 0 is the empty row and position 1 the footer.
        if (emptyView != null && position == 0) {
            return TYPE_EMPTY_VIEW;
        } else if (showFooterLoadView && position == getItemCount() - 1) {
            return TYPE_FOOTER_VIEW;
        } else return super.getItemViewType(position);
    }
}
