/*
 * A vertical ticker that stacks two full-size LinearLayouts and slides one up out while the other
 * slides in from below, after a 3-second pause and over 1 second. The caller supplies the items, a
 * row layout and an Adapter that binds a row with two consecutive items. start fills the outgoing
 * layout and, for lists of more than two items, begins the loop. The end of each incoming slide
 * triggers the next swap.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 轮播文本视图
 */
public class CarouselMsgView<P> extends FrameLayout {

    private Animation anim_out;
    private List<P> tipList;
    private LinearLayout ll_tip_out;
    private LinearLayout ll_tip_in;
    /**
     * Counts items read, not swaps; each bind reads two, so it rises by 2 per swap.
     */
    private int curTipIndex = 0;
    private Animation anim_in;
    /**
     * Time of the last swap, used to throttle; starting at 0 lets the first check pass.
     */
    private long lastTimeMillis;
    private Adapter<P> carouselMsgAdapter;
    private boolean isPlay;
    /**
     * Used as the start offset, i.e. the pause before each slide.
     */
    private static final int ANIM_DELAYED_MILLIONS = 3000;
    private static final int ANIM_DURATION = 1000;
    private static final String DEFAULT_TEXT_COLOR = "#2F4F4F";
    private static final int DEFAULT_TEXT_SIZE = 16;

    public CarouselMsgView(Context context) {
        this(context, null);
    }

    public CarouselMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTipFrame();
        initAnimation();
    }


    private void initTipFrame() {
        ll_tip_out = newLinearLayout();
        ll_tip_in = newLinearLayout();
        // The child added last draws on top, so ll_tip_out starts in front.
        addView(ll_tip_in);
        addView(ll_tip_out);
    }

    @NonNull
    private LinearLayout newLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // -1 is MATCH_PARENT, so both layouts fill and overlap the frame.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER_VERTICAL));
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        return linearLayout;
    }

    /**
     * Must be called before start(), which reads tipList.size(). Each call replaces the single
     * child in both layouts, which updateTip fills.
     */
    public void setTipList(List<P> tipList, @LayoutRes int layoutId, Adapter<P> carouselMsgAdapter) {
        this.tipList = tipList;
        this.carouselMsgAdapter = carouselMsgAdapter;
        curTipIndex = 0;
        ll_tip_in.removeAllViews();
        ll_tip_out.removeAllViews();
        ll_tip_in.addView(LayoutInflater.from(getContext()).inflate(layoutId, null));
        ll_tip_out.addView(LayoutInflater.from(getContext()).inflate(layoutId, null));
    }

    public void start() {
        // With one or two items only the first bind happens and no animation runs.
        isPlay = tipList.size() > 2 ? true : false;
        curTipIndex = 0;
        updateTip(ll_tip_out);
        if (isPlay) {
            updateTipAndPlayAnimation();
        } else {
            bringChildToFront(ll_tip_out);
        }
    }


    private void initAnimation() {
        // Offsets are fractions of the layout's own height: out moves from 0 to -1 (up and away),
        // in moves from 1 (just below) to 0.
        anim_out = newAnimation(0,-1);
        anim_in = newAnimation(1,0);
        // Only the incoming animation has a listener, so its end drives the whole loop.
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateTipAndPlayAnimationWithCheck();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void updateTipAndPlayAnimation() {
        // Because the index rises by 2, the modulo flips between 0 and 2 and the layouts
        // alternate. After start the index is 2, so ll_tip_in gets items 2 and 3; next it is 4, so
        // ll_tip_out gets items 4 and 5.
        if (curTipIndex % 4 == 0) {
            updateTip(ll_tip_out);
            ll_tip_in.startAnimation(anim_out);
            ll_tip_out.startAnimation(anim_in);
            bringChildToFront(ll_tip_in);
        } else {
            updateTip(ll_tip_in);
            ll_tip_out.startAnimation(anim_out);
            ll_tip_in.startAnimation(anim_in);
            bringChildToFront(ll_tip_out);
        }
    }

    private void updateTipAndPlayAnimationWithCheck() {
        // Drops a trigger that comes within one animation length of the last swap.
        if (System.currentTimeMillis() - lastTimeMillis < ANIM_DURATION) {
            return;
        }
        if (!isPlay) {
            return;
        }
        lastTimeMillis = System.currentTimeMillis();
        updateTipAndPlayAnimation();
    }

    private void updateTip(LinearLayout layout) {
        if (layout.getChildCount() > 0 && carouselMsgAdapter != null) {
            // Arguments are evaluated left to right, so nowItem is the item at the index and
            // nextItem the one after it; with an empty list both are null.
            carouselMsgAdapter.convert(layout.getChildAt(0), getNextTip(), getNextTip());
        }
    }

    private P getNextTip() {
        if (isListEmpty(tipList)) {
            return null;
        }
        // Wraps around the list: with three items the pairs are 0,1 then 2,0 then 1,2.
        return tipList.get((curTipIndex++) % tipList.size());
    }


    private Animation newAnimation(float fromYDelta, float toYDelta) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(ANIM_DURATION);
        animation.setStartOffset(ANIM_DELAYED_MILLIONS);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }


    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }


    /**
     * convert receives the row inflated from the layout given to setTipList.
     */
    public interface Adapter<T> {
        void convert(View view, T nowItem, T nextItem);
    }
}
