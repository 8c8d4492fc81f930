/*
 * Sets up RecyclerViews with layout managers and divider decorations. The linear helpers all end
 * in the full initLinearV or initLinearH overload: each builds a LinearLayoutManager, runs the
 * shared setLayoutManager setup, then adds a divider built from color and dimension resource ids.
 * Shorter overloads supply the transparent or gray color and the gxy_jzgx_dip0 or gxy_jzgx_dip1
 * dimensions. Grid helpers get their manager from createGridLayoutManager and use the same setup,
 * while initFlex installs a FlexboxLayoutManager on its own. addItemDecoration appends, so calling
 * a divider-adding helper twice on one view stacks two decorations.
 */
package com.fentedex.common.utils.event;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.fentedex.common.R;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.widget.NoAlphaItemAnimator2;
import com.fentedex.common.widget.recyclerline.HorizontalDividerItemDecoration;
import com.fentedex.common.widget.recyclerline.VerticalDividerItemDecoration;

/**
 * @功能: RecyclerView 布局工具类
 */
public class RecyclerViewUtils {
    /***
     * 无线垂直线性布局
     *
     * @param context
     * @param recyclerView
     */
    public static void initLinearNotLineV(Context context, RecyclerView recyclerView) {
        // The line is hidden by adding a decoration with the GXY_JZGX_TRANSPARENT color and
        // gxy_jzgx_dip0 size and margins, not by skipping it, so the view still carries a
        // decoration.
        initLinearV(context, recyclerView, R.color.GXY_JZGX_TRANSPARENT, R.dimen.gxy_jzgx_dip0,
                R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
    }

    /***
     * 无线垂直线性布局
     *
     * @param context
     * @param recyclerView
     */
    public static void initLinearNotLineV(Context context, RecyclerView recyclerView, int dimenStart, int dimenEnd) {
        // dimenStart and dimenEnd are dimension resource ids, not pixel counts. The divider
        // builder resolves them through marginResId.
        initLinearV(context, recyclerView, R.color.GXY_JZGX_TRANSPARENT, R.dimen.gxy_jzgx_dip0, dimenStart, dimenEnd);
    }

    /***
     * 有线垂直线性布局
     *
     * @param context
     * @param recyclerview
     */
    public static void initLinearHaveLineV(Context context, RecyclerView recyclerview) {
        // Differs from the no-line form only in the GXY_JZGX_COLOR_GRAY_EEEEEE color and the
        // gxy_jzgx_dip1 thickness.
        initLinearV(context, recyclerview, R.color.GXY_JZGX_COLOR_GRAY_EEEEEE, R.dimen.gxy_jzgx_dip1,
                R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
    }

    /***
     * 有线垂直线性布局
     *
     * @param context
     * @param recyclerview
     */
    public static void initLinearHaveLineV(Context context, RecyclerView recyclerview, int startDimen, int endDimen) {
        initLinearV(context, recyclerview, R.color.GXY_JZGX_COLOR_GRAY_EEEEEE, R.dimen.gxy_jzgx_dip1,
                startDimen, endDimen);
    }

    /***
     * 垂直线性布局
     *
     * @param context
     * @param recycler
     * @param color
     * @param linedimen
     */
    public static void initLinearV(Context context, RecyclerView recycler, int color, int linedimen) {
        initLinearV(context, recycler, color, linedimen, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
    }

    /***
     * 垂直线性布局
     *
     * @param context
     * @param recycler
     * @param color
     * @param linedimen
     */
    public static void initLinearV(Context context, RecyclerView recycler, int color, int linedimen, int startDimen, int endDimen) {
        // Every vertical linear helper ends here. All four trailing arguments are resource ids, in
        // the order color, line size, start margin, end margin.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the RecyclerView take its size from its children when its own
        // dimensions are wrap_content.
        linearLayoutManager.setAutoMeasureEnabled(true);
        setLayoutManager(recycler, linearLayoutManager);
        // A horizontal divider separates stacked rows, which fits the vertical orientation.
        // ContextCompat.getColor resolves the id to an ARGB int here, so passing an
        // already-resolved color instead of an id fails with Resources.NotFoundException.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, color))
                .sizeResId(linedimen)
                .marginResId(startDimen, endDimen)
                .build();
        recycler.addItemDecoration(itemDecoration);
    }

    /***
     * 无线水平线性布局
     *
     * @param context
     * @param recyclerView
     */
    public static void initLinearH(Context context, RecyclerView recyclerView) {
        // This no-line horizontal form has no margin overload; thickness and both margins come
        // from gxy_jzgx_dip0.
        initLinearH(context, recyclerView, R.color.GXY_JZGX_TRANSPARENT, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
    }

    /***
     * 有线水平线性布局
     *
     * @param context
     * @param recyclerview
     */
    public static void initLinearH(Context context, RecyclerView recyclerview, int color, int dimen) {
        initLinearH(context, recyclerview, color, dimen, R.dimen.gxy_jzgx_dip0, R.dimen.gxy_jzgx_dip0);
    }

    /***
     * 有线水平线性布局
     *
     * @param context
     * @param recyclerview
     */
    public static void initLinearH(Context context, RecyclerView recyclerview, int color, int dimen, int startDimen, int endDimen) {
        // Mirrors initLinearV with HORIZONTAL orientation and a VerticalDividerItemDecoration, so
        // the lines stand between side-by-side items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        setLayoutManager(recyclerview, linearLayoutManager);
        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, color))
                .sizeResId(dimen)
                .marginResId(startDimen, endDimen)
                .build();
        recyclerview.addItemDecoration(itemDecoration);
    }

    /**
     * 初始化GridLayoutManager,RecyclerView垂直滑动
     *
     * @param context
     * @param spanCount 一行的个数
     */
    public static void initVerticalGridLayoutManager(RecyclerView recyclerView, Context context, int spanCount) {
        // reverseLayout is false, so items fill from the start edge. spanCount counts columns in
        // this vertical form and rows in the horizontal one.
        setLayoutManager(recyclerView, createGridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false));
    }

    /**
     * 初始化GridLayoutManager,RecyclerView水平滑动
     *
     * @param context
     * @param spanCount 一行的个数
     */
    public static void initHorizontalGridLayoutManager(RecyclerView recyclerView, Context context, int spanCount) {
        setLayoutManager(recyclerView, createGridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, false));
    }

    /**
     * 初始化默认的GridLayoutManager
     *
     * @param context
     * @param spanCount
     */
    public static void initDefaultGridLayoutManager(RecyclerView recyclerView, Context context, int spanCount) {
        // The two-argument GridLayoutManager constructor is vertical and not reversed, so this
        // matches initVerticalGridLayoutManager.
        setLayoutManager(recyclerView, createGridLayoutManager(context, spanCount));
    }

    /**
     * Shared setup for the linear and grid helpers. setHasFixedSize(true) lets RecyclerView skip
     * re-measuring itself when adapter contents change, which only holds if its size does not
     * depend on item count. With nested scrolling off, scrolling inside a NestedScrollView is left
     * to that parent. The animator is replaced on every call, discarding any set earlier.
     */
    private static void setLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setHasFixedSize(true);//高度固定
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new NoAlphaItemAnimator2());
    }

    /***
     * 添加水平分割线
     *
     * @param context
     * @param recyclerView
     * @param color
     * @param dimen
     */
    public static void addHorizontalDivider(Context context, RecyclerView recyclerView, int color, int dimen, int startDimen, int endDimen) {
        // Adds a decoration only and leaves the layout manager alone, so it also works on a grid
        // or flex list.
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, color))
                .sizeResId(dimen)// means linewidth
                .marginResId(startDimen, endDimen) // left and right margin of divider
                .build();
        recyclerView.addItemDecoration(itemDecoration);
    }

    /***
     * 添加垂直分割线
     *
     * @param context
     * @param recyclerView
     * @param color
     * @param dimen
     */
    public static void addVerticalDivider(Context context, RecyclerView recyclerView, int color, int dimen, int startDimen, int endDimen) {
        // Only this helper calls showLastDivider on its builder; addHorizontalDivider and
        // initLinearH do not.
        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .color(ContextCompat.getColor(context, color))
                .sizeResId(dimen)// means linewidth
                .marginResId(startDimen, endDimen) // margin of divider
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Gives each item a bottom gap and half a horizontal gap on one side. With countNum 2,
     * position 4 has 4 % 2 == 0 and gets a right offset of mItemHorSpace / 2, while position 5
     * gets the same as a left offset, so the pair splits one full gap. With three or more columns,
     * the middle items get only a left half. A countNum of 0 makes the modulo throw
     * ArithmeticException.
     */
    public static void addHotChoiceDivider(RecyclerView recyclerView, Context context, final int countNum) {
        final int mItemHorSpace = ScreenUtils.dp2px(context, 1.0F);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = mItemHorSpace;
                // Uses the layout position, not the child index, so the column is judged from the
                // item's place in the list rather than among the views on screen.
                int position = parent.getChildLayoutPosition(view);
                if (position % countNum == 0) {
                    // Integer division drops the remainder: a 3-pixel space gives 1 pixel per
                    // side, and 1 pixel gives 0.
                    outRect.right = mItemHorSpace / 2;
                } else {
                    outRect.left = mItemHorSpace / 2;
                }
            }
        });
    }

    /**
     * Both factories apply the same smooth-scrollbar and auto-measure settings. The init helpers
     * reach this one only with reverseLayout false.
     */
    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount,
                                                            int orientation, boolean reverseLayout) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount, orientation, reverseLayout);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        return gridLayoutManager;
    }

    public static GridLayoutManager createGridLayoutManager(Context context, int spanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        return gridLayoutManager;
    }

    /**
     * Sets the layout manager directly, so setLayoutManager's fixed-size flag, nested-scroll
     * setting and item animator are not applied, and no divider is added.
     */
    public static void initFlex(Context context, RecyclerView rychAttentionCourse) {
        // ROW places items from the start edge. With this constructor's default wrapping, items
        // move to a new line once a line is full.
        FlexboxLayoutManager flexBoxLayoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW);
        //设置主轴排布方式
        flexBoxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //设置侧轴的对齐方式
        flexBoxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        rychAttentionCourse.setLayoutManager(flexBoxLayoutManager);

    }
}
