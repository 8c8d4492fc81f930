/*
 * Wraps one TextView in a vertical layout whose click handler flips between a two-line limit and
 * no limit, then tells the listener the new state. It starts collapsed, and setText changes only
 * the inner text, leaving the state as it is.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that opens to its full length and closes again when tapped.
 */
public class ExpTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 2;
    private final TextView textView;
    private boolean expanded;
    private OnExpandStateChangeListener listener;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public ExpTextView(Context context) {
        this(context, null);
    }

    public ExpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setMaxLines(COLLAPSED_LINES);
        addView(textView);
        // The handler is on the layout, so a tap anywhere in it toggles.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                // The listener is called after the line limit has changed, with the new state.
                if (listener != null) {
                    listener.onExpandStateChanged(textView, expanded);
                }
            }
        });
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }
}
