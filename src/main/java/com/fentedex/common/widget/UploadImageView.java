/*
 * Shows an image and, while isShowDel is set, overlays a round delete button in the top-right
 * corner after the image is drawn. onTouchEvent sends touches in that corner to the OnDelListener
 * and leaves every other touch to the image view's normal handling, clicks included. The sizes
 * come from the screen density in init, which both constructors call.
 */
package com.fentedex.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 上传图片控件：已上传时在右上角画一个删除按钮（灰色圆底白色叉），点中按钮回调OnDelListener，其余位置照常点击
 */
public class UploadImageView extends AppCompatImageView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 删除按钮距边缘的距离（5dp）
     */
    private int mMargin;
    /**
     * 删除按钮半径（9dp）
     */
    private int mRadius;
    private boolean isShowDel;
    private OnDelListener onDelListener;

    public UploadImageView(Context context) {
        super(context);
        init();
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mMargin = (int) (5 * density + 0.5f);
        mRadius = (int) (9 * density + 0.5f);
        // Alpha 0x99 over black, so the circle lets the picture show through.
        circlePaint.setColor(Color.parseColor("#99000000"));
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(1.5f * density);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowDel) {
            // The centre sits one margin plus one radius in from the top and right edges, so the
            // button's edge is one margin from both.
            float cx = getWidth() - mMargin - mRadius;
            float cy = mMargin + mRadius;
            canvas.drawCircle(cx, cy, mRadius, circlePaint);
            // Each stroke of the cross reaches 0.45 of the radius from the centre along a
            // diagonal.
            float arm = mRadius * 0.45f;
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, crossPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, crossPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the button plus one margin to its left and below.
        boolean onDel = isShowDel && event.getX() > getWidth() - mMargin * 2 - mRadius * 2
                && event.getY() < mMargin * 2 + mRadius * 2;
        if (onDel && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claim the gesture so the up event arrives even when not clickable.
            return true;
        }
        if (onDel && event.getAction() == MotionEvent.ACTION_UP) {
            setPressed(false);
            if (onDelListener != null) {
                onDelListener.onDel(this);
            }
            // Consumed, so the normal click does not fire as well.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setShowDel(boolean show) {
        // Only a redraw is needed; the touch check reads the flag on every event.
        isShowDel = show;
        invalidate();
    }

    public boolean isShowDel() {
        return isShowDel;
    }

    public void setOnDelListener(OnDelListener listener) {
        onDelListener = listener;
    }

    public interface OnDelListener {
        void onDel(View view);
    }
}
