/*
 * Helper owned by a TextView subclass that draws a left-side title, an optional left icon and an
 * optional bottom line over the host's own text. init reads the TagTextView attributes, shifts the
 * host's start padding so its text begins after the title, and prepares the paints. The host must
 * call init before drawView, and calls drawView from onDraw after super.onDraw. setTitle reruns
 * the padding logic, using titleWidth to remember how much padding the current title added so it
 * can be swapped out.
 */
package com.ralvomex.xlibs.widget.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.yj.younger.R;

/**
 * @说明 : 基本文本框
 */
public class BaseTextview implements IBaseTextview {
    TextView mTextView;

    /**
     * Never null after init, because empty input is stored as "".
     */
    private String mTitle;//标题文字

    private Paint mPaint;//文字画笔

    private Paint mLinePaint;//底横线画笔

    private boolean isShowUnderLine;//是否展示底横线

    private int paddingStart;//左内边距

    private int titleWidth;//已加入左内边距的标题宽度

    Bitmap drawableLeft;//最左边图片

    Paint drawBitmapPaint;//图片画笔

    private float drawblePaddingStart;//图片离左边的间距


    public BaseTextview(TextView tv) {
        mTextView = tv;
    }

    /**
     * Must run once before drawView, since drawView uses mPaint without a null check.
     */
    public void init(AttributeSet attrs) {

        TypedArray ta = getTextView().getContext().obtainStyledAttributes(attrs, R.styleable.TagTextView);

        // A color of 0 means "use the host's default text color", so fully transparent cannot be
        // chosen as a title color.
        int tagColor = ta.getColor(R.styleable.TagTextView_tagColor, 0);// 标题文字颜色
        mTitle = ta.getString(R.styleable.TagTextView_tag);// 标题文字
        isShowUnderLine = ta.getBoolean(R.styleable.TagTextView_line, false);// 是否显示下划线
        float textSize = ta.getDimension(R.styleable.TagTextView_tagSize, 0);//标题文字大小

        int drawableLeftId = ta.getResourceId(R.styleable.TagTextView_drawableLeft, 0);

        if (TextUtils.isEmpty(mTitle)) mTitle = "";//如果为空，置位空字符串

        // 24dp converted to pixels; at density 2 this gives (int)(48 + 0.5) = 48.
        paddingStart = dip2px(getTextView().getContext(), 24);//左内边距
        // Icon padding falls back to the same 24dp when the attribute is absent.
        drawblePaddingStart = ta.getDimension(R.styleable.TagTextView_paddingLeft, paddingStart);//图标左边距

        ta.recycle();
        // mTitle must already be set here; the width is measured with the host's paint, not
        // mPaint, so a different tagSize is not reflected in the padding.
        setPadding();

        //文字画笔
        mPaint = new Paint(getTextView().getPaint());
        if (tagColor == 0) {
            mPaint.setColor(getTextView().getTextColors().getDefaultColor());//默认文本颜色
        } else {
            mPaint.setColor(tagColor);
        }
        if (textSize > 0) {
            mPaint.setTextSize(textSize);
        }

        //线条画笔
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(getTextView().getContext().getResources().getColor(R.color.grey_stroke));
        mLinePaint.setStrokeWidth(1);

        // A resource id of 0 means no drawableLeft attribute, so no bitmap or paint is created.
        if (drawableLeftId > 0) {
            //图标画笔
            drawableLeft = BitmapFactory.decodeResource(getTextView().getContext().getResources(), drawableLeftId);
            drawBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    public void drawView(Canvas canvas) {
        float offset = 0;
        if (drawableLeft != null) {//画图标
            // Centers the icon vertically; for example, height 100 and bitmap 40 give a top of 30.
            int top = (getTextView().getHeight() - drawableLeft.getHeight()) / 2;
            // Adding scrollX keeps the icon fixed while the host's text scrolls horizontally.
            canvas.drawBitmap(drawableLeft, getTextView().getScrollX() + drawblePaddingStart, top, drawBitmapPaint);
            // For example, padding 48, icon width 40 and compound padding 10 give 98, and the
            // title then starts 48 px beyond that.
            offset = (drawblePaddingStart + drawableLeft.getWidth()) + getTextView().getCompoundDrawablePadding();
        }
        if (!TextUtils.isEmpty(mTitle)) {//画文本
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            float top = fontMetrics.top;//为基线到字体上边框的距离
            float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
            // The baseline is height/2 - (top+bottom)/2, which centers the font box; height 100,
            // top -30 and bottom 8 give 50 + 15 - 4 = 61.
            canvas.drawText(mTitle, offset + drawblePaddingStart + getTextView().getScrollX(), ((getTextView().getHeight() >> 1) - top / 2 - bottom / 2), mPaint);
        }

        if (isShowUnderLine) {//画底横线
            int start = dip2px(getTextView().getContext(), 24);
            // Drawn one pixel above the bottom, from 24dp to the right edge, offset by scroll.
            canvas.drawLine(getTextView().getScrollX() + start, getTextView().getMeasuredHeight() - 1, getTextView().getMeasuredWidth() + getTextView().getScrollX(), getTextView().getMeasuredHeight() - 1, mLinePaint);
        }
    }

    /**
     * 设置Padding
     */
    private void setPadding() {
        final int paddingTop = dip2px(getTextView().getContext(), 15);
        int start = ViewCompat.getPaddingStart(getTextView());
        int end = ViewCompat.getPaddingEnd(getTextView());
        // If the host already has any padding, that padding is kept and only the start side is
        // shifted by the change in title width. For example, start 40 with a new 60 px title
        // becomes 100; a later 30 px title gives 100 - 60 + 30 = 70.
        if (getTextView().getPaddingTop() > 0 || getTextView().getPaddingBottom() > 0 || start > 0 || end > 0) {
            start -= titleWidth;
            titleWidth = 0;
            if (!TextUtils.isEmpty(mTitle)) {
                // The title width replaces the width added for the previous title.
                titleWidth = (int) getTextView().getPaint().measureText(mTitle);
                start += titleWidth;
            }
            getTextView().setPadding(start, getTextView().getPaddingTop(), end, getTextView().getPaddingBottom());
        } else {
            // With no padding at all, the start becomes 24dp + 24dp + title width (48 + 48 + 60 =
            // 156), and 15dp is used for top and bottom. Because this sets non-zero padding, every
            // later call takes the branch above.
            if (!TextUtils.isEmpty(mTitle)) {
                start = (int) (paddingStart + paddingStart + getTextView().getPaint().measureText(mTitle));
            } else {
                start = paddingStart;
            }
            titleWidth = TextUtils.isEmpty(mTitle) ? 0 : start - paddingStart - paddingStart;
            getTextView().setPadding(start, paddingTop, paddingStart, paddingTop);
        }
    }

    @Override
    public TextView getTextView() {
        return mTextView;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Null or empty clears the title. The caller must invalidate to redraw, as the host views do.
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        setPadding();//出现标题后，设置填充
    }


    /**
     * Adds 0.5 before truncating to round to the nearest pixel for positive values.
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
