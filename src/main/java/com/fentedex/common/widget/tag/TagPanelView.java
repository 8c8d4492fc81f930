package com.fentedex.common.widget.tag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 3D标签云：标签均匀分布在一个球面上并缓慢自转，离观察者越近越大越清楚；手指拖动可改变转动方向和速度，松手后慢慢恢复匀速自转。
 * Tags are spread on the sphere in order of popularity, the most popular first, so they start on
 * the side facing the viewer.
 */
public class TagPanelView extends ViewGroup {
    /**
     * 默认每帧转动角度（弧度）
     */
    private static final float BASE_SPEED = 0.004f;
    private static final long FRAME_MS = 16;

    private final List<float[]> points = new ArrayList<>();
    private float speedX = BASE_SPEED;
    private float speedY = BASE_SPEED;
    private float lastX;
    private float lastY;
    private boolean touching;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!touching) {
                // Drag speed fades back to the base rotation.
                speedX += (Math.signum(speedX == 0 ? 1 : speedX) * BASE_SPEED - speedX) * 0.02f;
                speedY += (Math.signum(speedY == 0 ? 1 : speedY) * BASE_SPEED - speedY) * 0.02f;
            }
            rotate(speedX, speedY);
            updateChildren();
            // The next frame in about 16 ms (60 a second), so a frame never runs back to back with the one before.
            postDelayed(this, FRAME_MS);
        }
    };

    public TagPanelView(Context context) {
        this(context, null);
    }

    public TagPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        points.clear();
        int count = adapter.getCount();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            order.add(i);
        }
        order.sort((a, b) -> adapter.getPopularity(b) - adapter.getPopularity(a));
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(getContext(), i, this));
            points.add(null);
        }
        // Evenly spread points on the unit sphere (golden spiral). Point k goes to the tag ranked
        // k by popularity; the first points have z near 1, the front.
        for (int k = 0; k < count; k++) {
            double phi = Math.acos(1 - (2.0 * k + 1) / count);
            double theta = Math.sqrt(count * Math.PI) * phi;
            points.set(order.get(k), new float[]{
                    (float) (Math.cos(theta) * Math.sin(phi)),
                    (float) (Math.sin(theta) * Math.sin(phi)),
                    (float) Math.cos(phi)});
        }
        requestLayout();
    }

    private void rotate(float angleX, float angleY) {
        // angleX turns around the y axis (left-right), angleY around the x axis (up-down).
        float cosX = (float) Math.cos(angleX), sinX = (float) Math.sin(angleX);
        float cosY = (float) Math.cos(angleY), sinY = (float) Math.sin(angleY);
        for (float[] p : points) {
            float x = p[0] * cosX + p[2] * sinX;
            float z = -p[0] * sinX + p[2] * cosX;
            float y = p[1] * cosY - z * sinY;
            p[2] = p[1] * sinY + z * cosY;
            p[0] = x;
            p[1] = y;
        }
    }

    private void updateChildren() {
        int maxChild = 0;
        for (int i = 0; i < getChildCount(); i++) {
            maxChild = Math.max(maxChild, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        float radius = Math.max(0, Math.min(getWidth(), getHeight()) / 2f - maxChild / 2f);
        for (int i = 0; i < getChildCount() && i < points.size(); i++) {
            View child = getChildAt(i);
            float[] p = points.get(i);
            // z runs from -1 (back) to 1 (front): back tags are half size and faint.
            float scale = 0.5f + (p[2] + 1) / 4f;
            child.setTranslationX(p[0] * radius);
            child.setTranslationY(p[1] * radius);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(0.3f + (p[2] + 1) * 0.35f);
            child.setTranslationZ(p[2]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every tag is laid out at the centre; translations place it on the sphere.
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
        updateChildren();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float radius = Math.max(1, Math.min(getWidth(), getHeight()) / 2f);
                // The sphere follows the finger: a drag of one radius turns it by one radian.
                speedX = (event.getX() - lastX) / radius;
                speedY = -(event.getY() - lastY) / radius;
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                touching = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(frame, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
