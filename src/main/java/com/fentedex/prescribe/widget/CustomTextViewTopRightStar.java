/*
 * A LinearLayout that inflates a layout into itself and styles that layout's single text view from
 * custom XML attributes: text, color, left drawable and drawable padding.
 */
package com.fentedex.prescribe.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.prescribe.R;

/**
 * @desc : 头部靠右的星号
 */


public class CustomTextViewTopRightStar extends LinearLayout {


    public CustomTextViewTopRightStar(Context context) {
        this(context, null);
    }

    public CustomTextViewTopRightStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CustomTextViewTopRightStar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing attachToRoot true adds the inflated layout as a child of this view before
        // tv_content is looked up in it.
        TextView tv_content = (TextView) LayoutInflater.from(context).inflate(R.layout.gxy_jzgx_custom_text_top_right_view_layout, this,true).findViewById(R.id.tv_content);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GXY_JZGX_CustomTextViewTopRightStar);
        String content = typedArray.getString(R.styleable.GXY_JZGX_CustomTextViewTopRightStar_topRightViewText);
        // When the attribute is absent, the text color falls back to a color resource.
        int txtColor = typedArray.getColor(R.styleable.GXY_JZGX_CustomTextViewTopRightStar_topRightViewTextColor, getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333));
        // -1 marks that no drawable was given, and only the left drawable slot is ever set.
        int drawableLeft = typedArray.getResourceId(R.styleable.GXY_JZGX_CustomTextViewTopRightStar_topRightViewDrawableLeft, -1);
        float drawablePadding = typedArray.getDimension(R.styleable.GXY_JZGX_CustomTextViewTopRightStar_topRightViewDrawablePadding, 0);
        typedArray.recycle();
        tv_content.setTextColor(txtColor);
        // A missing text attribute leaves whatever text the layout defines.
        if (content != null) {
            tv_content.setText(content);
        }
        if (drawableLeft != -1) {
            tv_content.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
        }
        // A padding of 0 leaves the default. Any other value is cut to whole pixels.
        if (drawablePadding != 0) {
            tv_content.setCompoundDrawablePadding((int) drawablePadding);
        }

    }


}
