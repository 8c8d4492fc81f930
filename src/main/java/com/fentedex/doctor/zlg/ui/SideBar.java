/*
 * Vertical index bar that draws a column of letters centred in its height and reports which letter
 * a finger is over. Rows are height/28 px tall whatever the number of letters, and
 * dispatchTouchEvent and onDraw derive the same centred band from that row height, so drawn rows
 * line up with touch rows. dispatchTouchEvent handles every touch itself and returns true.
 * showBackground decides whether a backdrop colour is painted behind the letters.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 自定义右侧字母导航条
 *
 */
public class SideBar extends View {
    /**
     * Gets onChooseLetter on DOWN and each MOVE inside the band, and onNoChooseLetter on UP. It
     * may be null; every call site checks.
     */
    private OnChooseLetterChangedListener onChooseLetterChangedListener;
    private String[] letters = {};
    // 显示字母
    private Paint paint = new Paint();
    // 是否显示背景
    private boolean showBackground;

    /**
     * Overrides dispatch without calling super, so this view's onTouchEvent and any touch listener
     * set on it are never reached. Returning true keeps the rest of the gesture coming here.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        int i = event.getAction();
        float y = event.getY();

        // Letters fill a vertically centred band of letters.length rows, each height/28 tall.
        // Touches above or below it are consumed and do nothing, except UP, which still clears
        // the background.
        if (i != MotionEvent.ACTION_UP && (y < (getHeight() - getHeight() / 28 * letters.length) / 2 || y > getHeight() - (getHeight() - getHeight() / 28 * letters.length) / 2))
            return true;

        // Offset from the band's top as a fraction of the band's height, times the count,
        // truncated. Example: height 560 with 26 letters gives rows of 20 and a band of 520
        // starting at 20, so y 75 gives 55 / 520 * 26 = 2.75, which selects letters[2].
        final int c = (int) ((y - (getHeight() - getHeight() / 28 * letters.length) / 2) / (getHeight() / 28 * letters.length) * (letters.length));

        switch (i) {
            case MotionEvent.ACTION_UP:
                showBackground = false;
                if (onChooseLetterChangedListener != null)
                    onChooseLetterChangedListener.onNoChooseLetter();
                invalidate();
                break;

            case MotionEvent.ACTION_DOWN:
                showBackground = true;
                // c is range-checked because a touch exactly on the band's bottom edge gives c ==
                // letters.length.
                if (c > -1 && c < letters.length && onChooseLetterChangedListener != null)
                    onChooseLetterChangedListener.onChooseLetter(letters[c]);
                invalidate();
                break;

            // The letter is reported again on every MOVE, even when unchanged. There is no
            // invalidate, so a background set here appears only on a later redraw.
            case MotionEvent.ACTION_MOVE:
                showBackground = true;
                if (c > -1 && c < letters.length && onChooseLetterChangedListener != null)
                    onChooseLetterChangedListener.onChooseLetter(letters[c]);
                break;
        }


        return true;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (showBackground)
            canvas.drawColor(Color.parseColor("#7BBFBFBF"));

        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度

        // Integer division, the same as in dispatchTouchEvent.
        int singleHeight = height / 28;// 获取每一个字母的高度

        int len = letters.length;
        for (int i = 0; i < len; i++) {
            paint.setColor(Color.parseColor("#474747"));// 字母颜色
            paint.setAntiAlias(true);
            paint.setTextSize(25);// 字体大小

            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of row i: band top plus i + 1 rows. The text size is
            // a fixed 25 px, not scaled to the row height.
            float yPos = (height - singleHeight * len) / 2 + singleHeight * i + singleHeight;

            canvas.drawText(letters[i], xPos, yPos, paint);

        }

    }

    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(
            OnChooseLetterChangedListener onTouchingLetterChangedListener) {
        this.onChooseLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    /**
     * Lets callers set the backdrop directly. The next touch overwrites it: DOWN and MOVE set it,
     * UP clears it.
     */
    public void showBackground(boolean showBackground) {
        this.showBackground = showBackground;
        invalidate();
    }

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String letter);

        void onNoChooseLetter();
    }

}
