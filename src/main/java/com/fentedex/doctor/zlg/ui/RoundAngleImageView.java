/*
 * Image view that clips its drawing to a rectangle with rounded corners before the image itself is
 * drawn. onLayout stores the current size, and onDraw builds a closed path with 6 px corners from
 * it. Until a layout gives a width of at least 6 and a height above 6, the image is drawn
 * unclipped.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RoundAngleImageView extends AppCompatImageView {

    float width, height;

    public RoundAngleImageView(Context context) {
        // Each constructor in the chain calls init, so the one-argument form runs it three times.
        // init only sets the layer type, so repeating it leaves the same state.
        this(context, null);
        init(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // uses a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (width >= 6 && height > 6) {
            Path path = new Path();
            // Straight edges stop 6 px short of each corner, and each quadTo uses the corner point
            // as its control point to curve round it. Example: 100 x 50 gives a top edge from
            // (6,0) to (94,0).
            path.moveTo(6, 0);
            path.lineTo(width - 6, 0);
            path.quadTo(width, 0, width, 6);
            path.lineTo(width, height - 6);
            path.quadTo(width, height, width - 6, height);
            path.lineTo(6, height);
            path.quadTo(0, height, 0, height - 6);
            path.lineTo(0, 6);
            path.quadTo(0, 0, 6, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
