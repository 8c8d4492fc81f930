/*
 * Horizontal scroll indicator: a full-width rounded track with a thumb covering the fraction
 * first/total to end/total of the width. setOffSet stores the three values and requests a redraw.
 * onDraw reads the current size each time and uses half the height as the corner radius, so both
 * bars end in semicircles.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class ScrollBar extends View {

    private int mWidth, mHeight;
    private float mTotalSize, firstPosition, lastPosition;
    private int rou;
    private Paint mPaint;

    public ScrollBar(Context context) {
        super(context);
        initRes(context);
    }

    public ScrollBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRes(context);
    }

    public ScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRes(context);
    }

    private void initRes(Context context) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        mHeight = getHeight();
        // Integer half of the height. An odd height such as 11 gives 5.
        rou = mHeight / 2;

        mPaint.setColor(Color.parseColor("#E7E7E7"));
        RectF rectF = new RectF(0, 0, mWidth, mHeight);
        // The track is drawn first so the thumb paints over it.
        canvas.drawRoundRect(rectF, rou, rou, mPaint);

        mPaint.setColor(Color.parseColor("#4B89FB"));
        // The fields are floats, so the fractions are not truncated. Example: total 100, first 20,
        // end 40 on a 200 px bar gives a thumb from x 40 to x 80.
        RectF rectF1 = new RectF((firstPosition / mTotalSize) * mWidth, 0, (lastPosition / mTotalSize) * mWidth, mHeight);
        canvas.drawRoundRect(rectF1, rou, rou, mPaint);
    }


    public void setOffSet(int totalSize, int first, int end) {
        // A call that changes none of total, first or end is ignored.
        if (mTotalSize == totalSize && firstPosition == first && lastPosition == end)
            return;
        mTotalSize = totalSize;
        firstPosition = first;
        lastPosition = end;
        invalidate();
    }
}
