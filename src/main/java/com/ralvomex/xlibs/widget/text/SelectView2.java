/*
 * Selector row built on a BaseTextview-decorated TextView, with a list selector background and a
 * right arrow when no compound drawable is set. When the delete attribute is true, a close icon is
 * drawn left of the right drawable whenever text is present. onDraw places that icon and records
 * an enlarged hit rectangle. onTouchEvent uses the rectangle so that a press and a release both
 * inside it, with text present, call OnDeleteClickListener instead of the normal click handling.
 */
package com.ralvomex.xlibs.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.yj.younger.R;

public class SelectView2 extends AppCompatTextView implements IBaseTextview {

    BaseTextview mBaseTextview;

    Bitmap mDeleteBitmap;//删除

    Paint mDeletePaint;//删除画笔

    boolean mSupportDelete;//是否支持删除

    Rect mDeleteBitmapRect;//删除范围

    public OnDeleteClickListener onDeleteClickListener;//删除点击事件

    boolean prepareDelete;//准备接收删除事件

    public SelectView2(Context context) {
        this(context, null);
    }

    public SelectView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBaseTextview = new BaseTextview(this);
        mBaseTextview.init(attrs);
        Drawable[] ds = getCompoundDrawables();
        // havDrawable stays true only when all four compound drawables are null.
        boolean havDrawable = true;
        for (Drawable d : ds) {
            if (d != null) {
                havDrawable = false;
                break;
            }
        }
        // Replaces any background given in XML.
        setBackgroundResource(R.drawable.list_selector);
        if (havDrawable) {
            //设置默认箭头
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
        }

        // The delete flag is read from a second TypedArray because init already recycled its own.
        TypedArray ta = getTextView().getContext().obtainStyledAttributes(attrs, R.styleable.TagTextView);
        mSupportDelete = ta.getBoolean(R.styleable.TagTextView_delete, false);
        ta.recycle();
        if (mSupportDelete) {
            mDeleteBitmapRect = new Rect();
            mDeleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.x_icon_close);
            mDeletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (!isInEditMode()) {
                // Needed here because super's constructor calls setText before mSupportDelete is
                // read, so the override skipped this adjustment. Empty text gets 10dp and
                // non-empty text 40dp.
                setCompoundDrawablePadding(dip2px(getContext(), TextUtils.isEmpty(getText().toString()) ? 10 : 40));
            }
        }
    }

    /**
     * 点击了删除事件
     */
    public boolean onTouchEvent(android.view.MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://标记
                // The rectangle stays empty until onDraw runs with text, so touches fall through
                // until then. Returning true consumes the down event so the matching up event is
                // delivered here.
                if (mSupportDelete && mDeleteBitmapRect.contains((int) event.getX(), (int) event.getY())) {//按下了删除位置
                    if (!TextUtils.isEmpty(getText().toString())) {
                        prepareDelete = true;
                        return true;
                    }
                }
                prepareDelete = false;
                break;
            case MotionEvent.ACTION_UP:
                // Requires the release to land in the same rectangle as a prepared press. A
                // listener must be set whenever delete is enabled, since it is called without a
                // check.
                if (mSupportDelete && mDeleteBitmapRect.contains((int) event.getX(), (int) event.getY()) && prepareDelete) {
                    onDeleteClickListener.onClick(this);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBaseTextview.drawView(canvas);
        if (mSupportDelete) {//支持删除
            if (!TextUtils.isEmpty(getText().toString())) {//有数据才显示显示
                Drawable right = getCompoundDrawables()[2];
                // For example, width 600, arrow 30 and icon 40 give left = 600 - 30 - 80 = 490.
                int left = getWidth() - (right == null ? 0 : right.getIntrinsicWidth()) - mDeleteBitmap.getWidth() * 2;
                int top = (getHeight() - mDeleteBitmap.getHeight()) / 2;
                // The hit area is wider than the icon, spanning one icon width on each side plus
                // the full height; the example gives 450 to 570.
                mDeleteBitmapRect.set(left - mDeleteBitmap.getWidth(), 0, left + mDeleteBitmap.getWidth() * 2, getHeight());
                canvas.drawBitmap(mDeleteBitmap, left, top, mDeletePaint);
            }
        }
    }

    @Override
    public void setText(CharSequence text, android.widget.TextView.BufferType type) {
        super.setText(text, type);
        if (mSupportDelete) {
            // Switches to the wider 40dp padding whenever text is present, leaving room for the
            // close icon.
            setCompoundDrawablePadding(dip2px(getContext(), TextUtils.isEmpty(text) ? 10 : 40));
        }
    }

    @Override
    public TextView getTextView() {
        return mBaseTextview.getTextView();
    }


    public static interface OnDeleteClickListener {

        public void onClick(SelectView2 textView);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public String getTitle() {
        return mBaseTextview.getTitle();
    }

    @Override
    public void setTitle(String mTitle) {
        mBaseTextview.setTitle(mTitle);
        invalidate();
    }

    /**
     * Rounds to the nearest pixel, the same as in BaseTextview.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
