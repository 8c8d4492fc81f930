package com.fentedex.moudle_patient.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tag cloud at full size: the same view as TagCloudMinView, whose attributes (GXY_JZGX_TagCloudView)
 * it reads; layouts give it the full-size tag layout (tcvTagResId).
 */
public class TagCloudView extends TagCloudMinView {

    public TagCloudView(Context context) {
        super(context);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener extends TagCloudMinView.OnTagClickListener {
    }
}
