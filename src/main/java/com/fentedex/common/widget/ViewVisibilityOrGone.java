/*
 * Collapses or expands a view by animating its layout height with a ValueAnimator, requesting a
 * layout on each frame. When a run ends normally, a collapsed view is set to GONE and the height
 * goes back to wrap content. Only one animator runs at a time: a new call cancels the running one,
 * and the cancel flag keeps that run's end step from hiding or resetting the view.
 */
package com.fentedex.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 收起/展开一个View：收起时高度动画到0后GONE，展开时从0动画回原高度。
 * isCurrentMove tells whether the view is collapsed now.
 */
public class ViewVisibilityOrGone {
    private static final long DURATION = 300;

    /**
     * true：当前已收起
     */
    public boolean isCurrentMove = false;
    private final View view;
    private ValueAnimator animator;

    public ViewVisibilityOrGone(View view) {
        this.view = view;
    }

    /**
     * @param move true收起，false展开
     */
    public void setCurrentMove(boolean move) {
        isCurrentMove = move;
        if (animator != null) {
            animator.cancel();
        }
        if (move) {
            // Already gone, so there is nothing to collapse.
            if (view.getVisibility() == View.GONE) {
                return;
            }
            animate(view.getHeight(), 0, true);
        } else {
            // The full height is measured again, since the content may have changed while hidden.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST);
            view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int target = view.getMeasuredHeight();
            // A collapse cut short mid-way continues from the current height, so reversing does
            // not jump.
            int from = view.getVisibility() == View.GONE ? 0 : view.getHeight();
            // The height is set before the view becomes visible, so it does not show at full
            // height for a frame.
            view.getLayoutParams().height = from;
            view.setVisibility(View.VISIBLE);
            animate(from, target, false);
        }
    }

    private void animate(int from, int to, final boolean hideAtEnd) {
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator still calls onAnimationEnd after a cancel, so this flag is what
                // tells the two apart.
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                if (hideAtEnd) {
                    view.setVisibility(View.GONE);
                }
                // Back to wrap content, so later content changes size the view again.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }
}
