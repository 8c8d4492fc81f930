/*
 * Adds nothing to TouchImageView; both constructors pass straight through, so zooming and panning
 * come from that class.
 */
package com.fentedex.doctor.zlg.ui.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.fentedex.doctor.zlg.ui.widget.TouchImageView;

/**
 * A sample picture that can be zoomed.
 */
public class PhotoView extends TouchImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
