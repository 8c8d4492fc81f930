/*
 * Adds no behaviour to AppCompatTextView; its three constructors only pass their arguments to the
 * superclass.
 */
package com.fentedex.moudle_me.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpendTextView extends AppCompatTextView {
    public ExpendTextView(Context context) {
        super(context);
    }

    public ExpendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpendTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
