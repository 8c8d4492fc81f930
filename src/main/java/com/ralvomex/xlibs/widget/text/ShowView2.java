/*
 * Read-only form row that adds a BaseTextview title, icon and underline to a plain text view.
 * Title access is forwarded to the helper, and changes trigger a redraw.
 */
package com.ralvomex.xlibs.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @说明 : 展示表单
 */
public class ShowView2 extends AppCompatTextView implements IBaseTextview {

    BaseTextview mBaseTextview;

    public ShowView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBaseTextview = new BaseTextview(this);
        mBaseTextview.init(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Decorations are drawn after the text so they overlay it.
        mBaseTextview.drawView(canvas);
    }

    @Override
    public TextView getTextView() {
        return mBaseTextview.getTextView();
    }

    @Override
    public String getTitle() {
        return mBaseTextview.getTitle();
    }

    @Override
    public void setTitle(String mTitle) {
        mBaseTextview.setTitle(mTitle);
        // The helper only updates padding, so invalidate repaints the title.
        invalidate();
    }
}
