/*
 * Editable form field whose title, optional icon and underline are drawn by a BaseTextview created
 * in the constructor; title calls are forwarded to that helper.
 */
package com.ralvomex.xlibs.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * @说明 : 输入框
 */
public class EnterView2 extends AppCompatEditText implements IBaseTextview {

    BaseTextview mBaseTextview;

    public EnterView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created and initialized in the constructor, so the padding is adjusted before the first
        // layout.
        mBaseTextview = new BaseTextview(this);
        mBaseTextview.init(attrs);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after super so the title and line are painted over the edited text.
        mBaseTextview.drawView(canvas);
    }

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
        // setTitle only changes padding, so invalidate forces the new title to be drawn.
        invalidate();
    }


}
