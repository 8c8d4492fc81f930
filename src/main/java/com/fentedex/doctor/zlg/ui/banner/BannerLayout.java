/*
 * Wraps a horizontal RecyclerView whose PagerSnapHelper stops on whole pages, and drives it with
 * one Runnable posted on the main thread. current holds the page shown: turn advances it and
 * scrolls there, and the scroll listener resets it when any scroll, a swipe included, comes to
 * rest. restart removes any pending turn and posts a fresh one while auto-play is on; setAdapter,
 * some setters and attaching call it, and detaching cancels it.
 */
package com.fentedex.doctor.zlg.ui.banner;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal banner over a RecyclerView: one page at a time, turning by itself every
 * autoPlayDuration milliseconds while auto-play is on and there is more than one page, and
 * starting over after the last page when infinite.
 */
public class BannerLayout extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlaying = true;
    private boolean infinite = true;
    private int autoPlayDuration = 4000;
    private int itemSpace;
    private float centerScale = 1f;
    private float moveSpeed = 1f;
    private boolean showIndicator;
    private int current;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            // Fewer than two pages, or auto-play off, ends the chain without reposting; only
            // restart starts it again.
            if (adapter == null || adapter.getItemCount() < 2 || !autoPlaying) {
                return;
            }
            int next = current + 1;
            // With 3 pages and current 2, next is 3, so it wraps to 0 when infinite and otherwise
            // stops there.
            if (next >= adapter.getItemCount()) {
                if (!infinite) {
                    return;
                }
                next = 0;
            }
            current = next;
            recyclerView.smoothScrollToPosition(next);
            handler.postDelayed(this, autoPlayDuration);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Half the space on each side gives itemSpace between neighbours, for example 10 +
                // 10 = 20 pixels.
                outRect.left = itemSpace / 2;
                outRect.right = itemSpace / 2;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This is -1 when no page is fully visible, and current is then left
                    // unchanged.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position >= 0) {
                        current = position;
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        // A new adapter starts from the first page, and the timer restarts with a full delay.
        current = 0;
        restart();
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        restart();
    }

    public void setInfinite(boolean infinite) {
        // Does not restart the timer; it takes effect at the next wrap.
        this.infinite = infinite;
    }

    public void setAutoPlayDuration(int autoPlayDuration) {
        this.autoPlayDuration = autoPlayDuration;
        restart();
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        // Makes the decoration run again so the new space applies.
        recyclerView.invalidateItemDecorations();
    }

    /** How much the middle page is enlarged; 1 shows all pages at one size. */
    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
    }

    /** The speed of the automatic turn relative to a swipe. */
    public void setMoveSpeed(float moveSpeed) {
        this.moveSpeed = moveSpeed;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    private void restart() {
        handler.removeCallbacks(turn);
        if (autoPlaying) {
            handler.postDelayed(turn, autoPlayDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending turn keeps it from running while the view is off the window.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reposts the turn that detaching removed.
        restart();
    }
}
