/*
 * Card that can be dragged sideways and dismissed. Once a gesture moves past the touch slop,
 * onInterceptTouchEvent takes it from child views. A GestureDetector then moves the card with the
 * finger, fading it by its distance from the left edge, and a fling starts the slide-out. On a
 * release that was neither a tap nor a fling, autoDisappear either slides the card off screen or
 * snaps it back to the bounds stored at its first draw. disappear and show animate by reposting a
 * Runnable to the view each step, and HideCall is told once the card is gone.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.graphics.Canvas;
import androidx.cardview.widget.CardView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class SwipeCardView extends CardView {


    /**
     * With DIRECTION_LEFT, disappear moves the card +66 px per step, towards larger x. Any other
     * value, such as DIRECTION_RIGHT, moves it -66 px per step.
     */
    public static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_RIGHT = 2;
    private static final int SPEED_PX = 66;
    private GestureDetector mDetector;
    private boolean mScrolling;
    private boolean isDisappearing = false;
    /**
     * Static, so all instances share it, and each construction overwrites it with the width from
     * its own context.
     */
    private static float screenWidth;
    private HideCall hideCall;

    private float touchDownX;
    private float touchDownY;

    /**
     * Home bounds, captured at the first onDraw; autoDisappear and show restore them.
     */
    private int mL;
    private int mT;
    private int mR;
    private int mB;

    private boolean isInit;

    public SwipeCardView(Context context) {
        super(context);
        init(context);
    }

    public SwipeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setHideCall(HideCall hideCall) {
        this.hideCall = hideCall;
    }

    private void init(Context context) {
        screenWidth = getScreenWidth(context);
        mDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap makes the detector return true on UP, so onTouchEvent skips onUp and the
                // card stays where it is.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null) {
                    return false;
                }
                float x1 = e1.getX();
                float x2 = e2.getX();
                // Both x values are in the card's own coordinates, which move with it. dis is
                // therefore how far the finger now is from where it first touched the card, and
                // shifting by dis keeps that point under the finger.
                int dis = (int) (x2 - x1);
                layoutWithAlpha(getLeft() + dis, getTop(), getRight() + dis, getBottom());
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // onFling returns false, so onUp still runs on the same UP but stops at the
                // isDisappearing check.
                if (e2.getX() - e1.getX() > 0) {
                    disappear(DIRECTION_LEFT);
                } else {
                    disappear(DIRECTION_RIGHT);
                }
                return false;
            }
        });
    }

    private void layoutWithAlpha(int l, int t, int r, int b) {
        layout(l, t, r, b);
        // Alpha falls linearly with the horizontal offset: with screenWidth 1080, left 270 gives
        // 0.75 and left 0 gives 1.
        float alpha = (screenWidth - Math.abs(getLeft())) / screenWidth;
        setAlpha(alpha);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                mScrolling = false;
                break;
            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move past the scaled touch slop on either axis makes this return true, and the
                // card takes the rest of the gesture from its children. Shorter moves leave the
                // gesture with the child.
                if (Math.abs(touchDownX - ev.getX()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(touchDownY - ev.getY()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mScrolling = true;
                } else
                    mScrolling = false;
                break;
        }
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean up = event.getAction() == MotionEvent.ACTION_UP;
        // The detector returns false on UP for a drag that was not a tap, and only then is onUp
        // called.
        if (!mDetector.onTouchEvent(event)) {
            if (up) {
                onUp(event);
            }
        }
        return super.onTouchEvent(event);
    }

    private void onUp(MotionEvent event) {
        if (isDisappearing)     // 消失过程不进行自动移动，由post的Runnable执行
            return;
        autoDisappear();
    }

    // 自动消失或回到正常位置
    private void autoDisappear() {
        // Example with screenWidth 1080: left above 216 slides the card towards larger x, right
        // below 864 slides it towards smaller x, and anything in between snaps back at full alpha.
        if (getLeft() > screenWidth / 5) {
            disappear(DIRECTION_LEFT);
        } else if (getRight() < screenWidth * 4 / 5) {
            disappear(DIRECTION_RIGHT);
        } else {
            layout(mL, mT, mR, mB);
            setAlpha(1.0f);
        }
    }

    public void disappear(int direction) {
        if (isDisappearing)
            return;
        // The flag ensures only one sliding Runnable runs at a time. The final step clears it.
        isDisappearing = true;
        final int speed = direction == DIRECTION_LEFT ? SPEED_PX : -SPEED_PX;
        post(new Runnable() {
            @Override
            public void run() {
                int l = getLeft();
                int r = getRight();
                layoutWithAlpha(l + speed, getTop(), r + speed, getBottom());
                // The test uses the bounds from before this step's move, so the loop stops one
                // step after the left edge reaches screenWidth or the right edge reaches 0.
                if (l < screenWidth && r > 0) {
                    post(this);
                } else {
                    // 消失完成，隐藏并通知
                    setVisibility(View.GONE);
                    isDisappearing = false;
                    if (SwipeCardView.this.hideCall != null) {
                        SwipeCardView.this.hideCall.hide();
                    }
                }
            }
        });
    }

    /*获取屏幕宽度*/
    public static int getScreenWidth(Context context) {
        // The default display width in px, used as the reference for fading and for the dismissal
        // thresholds.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Records the position at the first draw only. Later layouts, including drags, don't
        // change the stored home bounds.
        if (!isInit) {
            mT = this.getTop();
            mR = this.getRight();
            mB = this.getBottom();
            mL = this.getLeft();
            isInit = true;
        }
    }

    public void show() {
        setAlpha(1.0f);
        // A one-element array serves as a counter the anonymous Runnable can advance.
        final int[] k = {0};
        // Starts after 600 ms. k advances by one per run, so the top rises 20 px per step from mB
        // until it reaches mT, with the height kept at mB - mT. Example: mB 300, mT 0 gives tops
        // 300, 280, ... 0, then the original bounds are restored.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutWithAlpha(getLeft(), mB - k[0] * 20, getRight(), mB * 2 - mT - (k[0]++) * 20);
                setVisibility(View.VISIBLE);
                if (getTop() > mT) {
                    post(this);
                } else {
                    // The top falls 20 px per step, so it passes mT when mB - mT is not a multiple
                    // of 20. Example: mT 0 and mB 250 end at top -10, then this restores 0..250.
                    // Called before the first draw, all four values are 0, and the card ends after
                    // one step at 0,0,0,0.
                    layout(mL, mT, mR, mB);
                    setAlpha(1.0f);
                }
            }
        }, 600);

    }

    public interface HideCall {
        void hide();
    }

}
