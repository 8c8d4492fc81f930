/*
 * Static helpers that attach, fill in and query an empty-state view. The attaching overloads add
 * it to an activity's root layout or a fragment's root view, but only while it has no parent. The
 * filling overload finds or inflates the view, sets its text, icon, progress bar and reload
 * button, and returns it so the caller can attach it. Child lookups go through get, which caches
 * them on the view.
 */
package com.ralvomex.xlibs.view;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.yj.younger.R;
import com.yj.younger.databinding.XlibLayoutListEmptyViewBinding;

public class EmptyView {
    /**
     * 添加空数据布局
     *
     * @param act 带有title的界面
     */
    public static void showEmptyView(Activity act, View emptyView) {
        // Adding a view that already has a parent throws IllegalStateException, so this check
        // makes repeat calls harmless.
        if (emptyView.getParent() == null) {
            ViewGroup root = (ViewGroup) getRoot(act);
            View top = root.findViewById(R.id.title_bar_layout);
            // In a LinearLayout holding a title bar, index 1 puts the empty view right after the
            // first child, which keeps a leading title bar above it; otherwise it becomes the
            // first child.
            if (root instanceof LinearLayout && top != null) {
                root.addView(emptyView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                root.addView(emptyView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public static void showEmptyView(Fragment fragment, View emptyView) {
        if (emptyView.getParent() == null && fragment.getView() != null) {
            ViewGroup container = (ViewGroup) fragment.getView();
            container.addView(emptyView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public static View showEmptyView(View emptyView, Activity act, String toast, int resId, boolean isLoading, Observer<View> observer) {
        // Lookup order: the passed view, then an empty_layout already in the activity, then a
        // freshly inflated layout that is returned unattached.
        if (emptyView == null) {
            emptyView = act.findViewById(R.id.empty_layout);
            if (emptyView == null) {
                emptyView = XlibLayoutListEmptyViewBinding.inflate(act.getLayoutInflater()).getRoot();
            }
        }
        emptyView.setVisibility(View.VISIBLE);
        TextView tv = get(emptyView, R.id.empty_toast);
        tv.setText(toast);
        // A positive resId shows that drawable above the text; zero or less clears every compound
        // drawable.
        if (resId > 0) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, resId, 0, 0);
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
        emptyView.findViewById(R.id.empty_load_anim).setVisibility(View.GONE);
        ProgressBar loadProgress = get(emptyView, R.id.empty_load);
        if (isLoading) {
            loadProgress.setVisibility(View.VISIBLE);
        } else {
            loadProgress.setVisibility(View.GONE);
        }
        View emptyReload = get(emptyView, R.id.empty_reload);
        // A non-null observer shows the reload button and receives the clicked view on each tap;
        // null hides the button.
        if (observer != null) {
            emptyReload.setVisibility(View.VISIBLE);
            emptyReload.setOnClickListener(observer::onChanged);
        } else {
            emptyReload.setVisibility(View.GONE);
        }

        return emptyView;
    }

    public static View getRoot(Activity activity) {
        return ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static <T extends View> T get(View holder, int viewId) {
        // Children are cached per view under the view_holder tag, so repeat calls skip
        // findViewById. A child not found is stored as null and searched again next time. The cast
        // to T is unchecked, so a wrong type fails at the caller.
        SparseArray<View> viewHolder = (SparseArray<View>) holder.getTag(R.id.view_holder);
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            holder.setTag(R.id.view_holder, viewHolder);
        }
        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = holder.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        return (T) childView;
    }
}
