/*
 * ViewGroup that shows LabelVo items as tappable TextView tags and reports taps and overflow to an
 * OnTagClickListener. setTags rebuilds the children and styles each tag by its checked flag or the
 * first-add flag. onMeasure measures them, then getSingleTotalHeight or getMultiTotalHeight both
 * place every child and return the height, which is why onLayout is empty. Single-line mode fills
 * at most two rows and appends an end tag standing for the rest; multi-line mode wraps every tag.
 * showLabel marks tags running past the second row and is reported after each measure.
 */
package com.fentedex.moudle_patient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentedex.common.R;
import com.fentedex.moudle_patient.bean.LabelVo;

import java.util.List;

public class TagCloudMinView extends ViewGroup {
    /**
     *      * the defaultTextColor if tagview's text color
     */
    private static final int DEFAULT_TEXT_COLOR = -1;//#FFFFFFFF
    /**
     *      * the defaultTextBackground resid if tagview's Background
     */
    private static final int DEFAULT_TEXT_BACKGROUND = R.drawable.gxy_jzgx_tag_background;

    /**
     *      * tagView's textview text size
     */
    private static final int DEFAULT_TEXT_SIZE = 14;
    /**
     *      * TagView's horizontal padding
     */
    private static final int DEFAULT_TEXT_BORDER_HORIZONTAL = 8;
    /**
     *      * tagview's vertical padding
     */
    private static final int DEFAULT_TEXT_BORDER_VERTICAL = 5;
    /**
     *      * tagview's border
     */
    private static final int DEFAULT_VIEW_BORDER = 6;

    /**
     *      * the resid of tagview(tagview's layout container with an imageview)
     */
    private static final int DEFAULT_TAG_RESID = R.layout.gxy_jzgx_item_tag;


    /**
     *      * 更新后新加的tagview时短款
     */
    private static final int DEFAULT_TAG_RESID_MIN = R.layout.gxy_jzgx_item_tag_min;

    /**
     *      * the resid of imageView if we show it
     */
    private static final int DEFAULT_RIGHT_IMAGE = R.drawable.arrow_right;

    /**
     *      * default end text string
     */
    private static final String DEFAULT_END_TEXT_STRING = " … ";

    /**
     *      * default if tagView can click
     */
    private static final boolean DEFAULT_CAN_TAG_CLICK = true;
    /**
     *      * default if singleline
     */
    private static final boolean DEFAULT_SINGLE_LINE = false;
    /**
     *      * default if TagCloudView's singleline model we will show right image
     */
    private static final boolean DEFAULT_SHOW_RIGHT_IMAGE = true;
    /**
     *      * default if TagCloudView's singleline model we will show end String
     */
    private static final boolean DEFAULT_SHOW_END_TEXT = true;

    /**
     * Marker set as the view tag on every label TextView. Layout and width sums act only on
     * children carrying it, so the end tag is left out.
     */
    private static final int TYPE_TEXT_NORMAL = 1;

    private static final String TAG = "TagCloudMinView";

    /**
     *      * ViewGroup's limited width
     */
    private int sizeWidth;
    /**
     *      * ViewGroup's limited height
     */
    private int sizeHeight;
    /**
     *      * control's text size
     */
    private float mTagSize;
    /**
     *      * control's text color
     */
    private int mTagColor;
    /**
     *      * controls background
     */
    private int mBackground;

    /**
     *      * tags' horizontal padding
     */
    private int mTagBorderHor;
    /**
     *      * tags' vertical padding
     */
    private int mTagBorderVer;
    /**
     *      * ViewGroup's padding
     */
    private int mViewBorder;
    /**
     *      * if we can do the click of tags
     */
    private boolean mCanTagClick;
    /**
     *      * the layoutinflater of init the ui
     */
    private LayoutInflater mInflater;
    /**
     *      * whether some tags do not fit
     */
    private boolean showLabel = false;
    /**
     *      * 显示的label的集合
     */
    public List<LabelVo> labelVos;
    /**
     *      * the postions if we show labels
     */
    private int postions = -1;
    /**
     *      * if the first label is styled as newly added
     */
    private boolean isFirstAdd = false;
    /**
     *      * if singleline's textview's imageView
     */
    private ImageView imageView = null;
    /**
     *      * the resid of the right image
     */
    private int mRightImageResId;
    /**
     *      * if we show the right image
     */
    private boolean mShowRightImage;
    /**
     *      * the TagView if singleline's end label
     */
    private TextView endText = null;
    /**
     *      * the endTextString's width
     */
    private int endTextWidth = 0;
    /**
     *      * the endTextString's height
     */
    private int endTextHeight = 0;
    /**
     *      * the imageView's width
     */
    private int imageWidth;
    /**
     *      * the imageView's height
     */
    private int imageHeight;
    /**
     *      * tags'resid of the show style
     */
    private int mTagResId;

    /**
     * True gives the two-row layout with an end tag; false wraps all tags. It is changed at run
     * time through singleLine.
     */
    private boolean mSingleLine;

    /**
     * When true, each single-line measure adds the end tag; it is removed again if every tag fits.
     */
    private boolean mShowEndText;

    /**
     * End tag text from the tcvEndText attribute; null or empty falls back to
     * DEFAULT_END_TEXT_STRING.
     */
    private String endTextString;

    /**
     * Optional; every callback site checks it for null.
     */
    private OnTagClickListener onTagClickListener;

    public TagCloudMinView(Context context) {
        this(context, null);
    }

    public TagCloudMinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getPostions() {
        return postions;
    }

    public boolean getShowLabel() {
        return showLabel;
    }

    public TagCloudMinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        //获取所有自定义属性的值
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GXY_JZGX_TagCloudView, defStyleAttr, defStyleAttr);
        mTagSize = arr.getInteger(R.styleable.GXY_JZGX_TagCloudView_tcvTextSize, DEFAULT_TEXT_SIZE);
        mTagColor = arr.getColor(R.styleable.GXY_JZGX_TagCloudView_tcvTextColor, DEFAULT_TEXT_COLOR);
        mBackground = arr.getResourceId(R.styleable.GXY_JZGX_TagCloudView_tcvBackground, DEFAULT_TEXT_BACKGROUND);
        mViewBorder = arr.getDimensionPixelSize(R.styleable.GXY_JZGX_TagCloudView_tcvBorder, DEFAULT_VIEW_BORDER);
        mTagBorderHor = arr.getDimensionPixelSize(R.styleable.GXY_JZGX_TagCloudView_tcvItemBorderHorizontal, DEFAULT_TEXT_BORDER_HORIZONTAL);
        mTagBorderVer = arr.getDimensionPixelSize(R.styleable.GXY_JZGX_TagCloudView_tcvItemBorderVertical, DEFAULT_TEXT_BORDER_VERTICAL);
        mCanTagClick = arr.getBoolean(R.styleable.GXY_JZGX_TagCloudView_tcvCanTagClick, DEFAULT_CAN_TAG_CLICK);
        mRightImageResId = arr.getResourceId(R.styleable.GXY_JZGX_TagCloudView_tcvRightResId, DEFAULT_RIGHT_IMAGE);
        mSingleLine = arr.getBoolean(R.styleable.GXY_JZGX_TagCloudView_tcvSingleLine, DEFAULT_SINGLE_LINE);
        mShowRightImage = arr.getBoolean(R.styleable.GXY_JZGX_TagCloudView_tcvShowRightImg, DEFAULT_SHOW_RIGHT_IMAGE);
        mShowEndText = arr.getBoolean(R.styleable.GXY_JZGX_TagCloudView_tcvShowEndText, DEFAULT_SHOW_END_TEXT);
        endTextString = arr.getString(R.styleable.GXY_JZGX_TagCloudView_tcvEndText);
        mTagResId = arr.getResourceId(R.styleable.GXY_JZGX_TagCloudView_tcvTagResId, DEFAULT_TAG_RESID_MIN);
        arr.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With clicks off in single-line mode, every touch is intercepted here, so neither the
        // tags nor the end tag receive it.
        if (!mCanTagClick && mSingleLine) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured before the end tag exists, so initSingleLineView measures that tag
        // itself.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        initSingleLineView(widthMeasureSpec, heightMeasureSpec);
        //这里不能简单的直接传值sizeWidth或者sizeHeight当MeasureSpec.getMode(MeasureSpec)是MeasureSpec.AT_MOST,将会有去不完的子view
        int finalHeight = 0;
        // These helpers position the children as a side effect as well as returning the height.
        if (mSingleLine) {
            finalHeight = getSingleTotalHeight(0, mTagBorderVer);
        } else {
            finalHeight = getMultiTotalHeight(0, mTagBorderVer);
        }
        // 使用实测的高宽，避免无意义扩展
        setMeasuredDimension(sizeWidth, heightMode == MeasureSpec.EXACTLY ? sizeHeight : finalHeight);
        // Fires on every measure pass, possibly several times per layout, with the flag's current
        // value.
        if (onTagClickListener != null) {
            onTagClickListener.onTagShowLabel(showLabel);
        }
    }

    private void initSingleLineView(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mSingleLine) {
            return;
        }
        if (mShowEndText) {
            // Each pass discards the previous end tag and inflates a fresh one, so repeated
            // measures never stack end tags.
            removeView(endText);
            //设置文本和宽高
            endText = (TextView) mInflater.inflate(mTagResId, null);
            // Built-in styling is applied only for the two default item layouts; any other layout
            // keeps its own look.
            if (mTagResId == DEFAULT_TAG_RESID) {
                endText.setBackgroundResource(mBackground);
                endText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTagSize);
                endText.setTextColor(mTagColor);
            }

            if (mTagResId == DEFAULT_TAG_RESID_MIN) {
                endText.setBackgroundResource(mBackground);
                endText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTagSize);
                endText.setTextColor(mTagColor);
            }

            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            endText.setLayoutParams(lp);
            endText.setText(endTextString != null && !endTextString.equals("") ? endTextString : DEFAULT_END_TEXT_STRING);
            //测量后添加到父布局中
            measureChild(endText, widthMeasureSpec, heightMeasureSpec);
            endTextHeight = endText.getMeasuredHeight();
            endTextWidth = endText.getMeasuredWidth();
            // Added last and without the TYPE_TEXT_NORMAL marker, so the placement loop skips it
            // and its width is measured here instead.
            addView(endText);

            //设置点击事件
            endText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        // -1 tells the listener the end tag was tapped rather than a label.
                        onTagClickListener.onTagClick(-1);
                    }
                }
            });
        }
    }

    private int getSingleTotalHeight(int l, int t) {
        int childLeft = l;
        int childTop = t;
        int right = mViewBorder + l;
        boolean isSecondLine = false;
        boolean hasSecondLine = false;
        int secondLineTop = 0;
        //子view能全部显示的话就不显示末尾的省略标签
        if (getTextTotalWidth() < sizeWidth - imageWidth) {
            removeView(endText);
            endText = null;
            endTextWidth = 0;
        }
        for (int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // The first child's height fixes both rows: with height 40, border 6 and vertical
            // padding 5, row one ends at 46 and row two at 91.
            if (index == 0) {
                right += childWidth;
                secondLineTop = childHeight * 2 + mViewBorder + mTagBorderVer;
                childTop = childHeight + mViewBorder;
            } else {
                // right only grows, so once a tag misses row one, every later tag goes to row two.
                right += mViewBorder + childWidth;
            }

            if (childView.getTag() != null && (int) childView.getTag() == TYPE_TEXT_NORMAL) {
                // Width 300, border 6, padding 8, 100px tags: the first two reach right 106 and
                // 212 and fit, while the third reaches 318 and moves to row two.
                if (right + mTagBorderHor + mViewBorder <= sizeWidth) {
                    childView.layout(right - childWidth + mTagBorderVer, childTop - childHeight, right + mTagBorderVer, childTop);
                } else {
                    if (!isSecondLine) {
                        childLeft += mViewBorder + childWidth;
                        isSecondLine = true;
                    } else {
                        childLeft += childWidth + mViewBorder;
                    }
                    // Continuing that example, row two holds tags at childLeft 106 and 212. The
                    // next would reach 318, so showLabel is set, childLeft rolls back to 212 and
                    // placement stops; later tags are not placed.
                    if (childLeft + mTagBorderHor + mViewBorder > sizeWidth) {
                        showLabel = true;
                        childLeft -= childWidth + mViewBorder;
                        break;
                    } else {
                        childView.layout(childLeft - childWidth + mTagBorderVer, secondLineTop - childHeight, childLeft + mTagBorderHor, secondLineTop);
                        hasSecondLine = true;
                    }
                }
            }
        }
        if (endText != null) {
            // The end tag goes right after the last row-two tag (x 223 in that example), sharing
            // its bottom; its fit is not checked.
            endText.layout(childLeft + mViewBorder + mTagBorderVer, secondLineTop - endTextHeight, childLeft + mViewBorder + mTagBorderVer + endTextWidth, secondLineTop);
        }
        int actualHeight = secondLineTop + mViewBorder;
        if (imageView != null) {
            imageView.layout(sizeWidth - imageWidth - mViewBorder, (actualHeight - imageHeight) / 2, sizeWidth - mViewBorder, (actualHeight - imageHeight) / 2 + imageHeight);
        }
        // Only when row two got a tag does the height include it; otherwise it stops at the bottom
        // of row one.
        if (hasSecondLine) {
            return actualHeight;
        }
        return childTop;
    }

    private int getMultiTotalHeight(int l, int t) {
        int childLeft = l;
        int childTop = t;
        int secondLineTop = 0;
        for (int index = 0, j = getChildCount(); index < j; index++) {
            final View childView = getChildAt(index);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // childLeft is the right edge after adding this tag; when that passes the width, the
            // tag starts a new row, even if it alone is wider than the row.
            childLeft += childWidth + mViewBorder;
            if (index == 0) {
                childTop = childHeight + mViewBorder;
                secondLineTop = childHeight * 2 + mViewBorder + mTagBorderVer;
            }
            if (childLeft + mTagBorderHor + mViewBorder > sizeWidth) {
                childTop += mTagBorderVer + childHeight;
                childLeft = mViewBorder + childWidth;
                //因为不能改变每个tag的长宽所以我们要在每行从新布局
                childView.layout(childLeft - childWidth + mTagBorderHor, childTop - childHeight, childLeft + mTagBorderHor, childTop);
            } else {
                childView.layout(childLeft - childWidth + mTagBorderHor, childTop - childHeight, childLeft + mTagBorderHor, childTop);
            }
        }
        // Row bottoms step by height plus vertical padding: 46, 91, 136. Only a third row exceeds
        // the second-row bottom of 91 and sets showLabel.
        if (childTop > secondLineTop) {
            showLabel = true;
        }
        return childTop + mViewBorder;
    }

    /**
     * Sums each marked tag's width plus one border, then adds two horizontal paddings; it is used
     * only to decide whether the end tag is needed.
     */
    private int getTextTotalWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        int childWidthSum = 0;
        for (int index = 0, j = getChildCount(); index < j; index++) {
            View childView = getChildAt(index);
            //如果子view需要换行的话是一个等于TYPE_TEXT_NORMAL 的tag，当然可以换成自己喜欢的
            if (childView.getTag() != null && (int) childView.getTag() == TYPE_TEXT_NORMAL) {
                childWidthSum += childView.getMeasuredWidth() + mViewBorder;
            }
        }
        return childWidthSum + mTagBorderHor * 2;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return super.generateLayoutParams(attributeSet);
    }

    /**
     * Children are already positioned during onMeasure by the height helpers, so there is nothing
     * to do here.
     */
    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {

    }

    /**
     * Takes effect only on the next setTags call, since the first-add style is applied while the
     * tags are built.
     */
    public void setIsFirstAdd(boolean isFirstTag) {
        this.isFirstAdd = isFirstTag;
    }

    public boolean getIsFirstAdd() {
        return isFirstAdd;
    }

    public void setTags(List<LabelVo> lables) {
        this.labelVos = lables;
        // The overflow flag is reset here only, so it stays set across later measures until the
        // tags are replaced.
        showLabel = false;
        removeAllViews();
        // A null or empty list leaves the view with no children.
        if (labelVos != null && labelVos.size() > 0) {
            for (int i = 0; i < labelVos.size(); i++) {
                TextView child = (TextView) mInflater.inflate(mTagResId, null);
                if (mTagResId == DEFAULT_TAG_RESID) {
                    child.setBackgroundResource(mBackground);
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTagSize);
                    child.setTextColor(mTagColor);
                }

                if (mTagResId == DEFAULT_TAG_RESID_MIN) {
                    child.setBackgroundResource(mBackground);
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTagSize);
                    child.setTextColor(mTagColor);
                }

                // The checked or unchecked style is applied after the layout defaults and replaces
                // them; the first-add style comes last and wins for item 0.
                if (labelVos.get(i).fgChecked) {
                    child.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTagSize);
                    child.setTextColor(ContextCompat.getColor(getContext(), R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
                } else {
                    child.setBackgroundResource(R.drawable.bg_solid_f4f4f4_r4);
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTagSize);
                    child.setTextColor(ContextCompat.getColor(getContext(), R.color.GXY_JZGX_COLOR_BLACK_585858));
                }

                if (isFirstAdd && i == 0) {
                    child.setBackgroundResource(R.drawable.bg_ffffff_stroke_4a8ef4_r4);
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTagSize);
                    child.setTextColor(ContextCompat.getColor(getContext(), R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
                }

                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                child.setLayoutParams(lp);
                child.setText(labelVos.get(i).nmLabel);
                child.setTag(Integer.valueOf(TYPE_TEXT_NORMAL));
                //添加点击事件
                final int index = i;
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTagClickListener != null) {
                            onTagClickListener.onTagClick(index);
                        }
                    }
                });
                addView(child);
            }
        }
        postInvalidate();
    }


    public boolean getSingleLine() {
        return mSingleLine;
    }

    /**
     * Rebuilds the tags from the stored list, which also clears any end tag, then lays out again
     * in the new mode.
     */
    public void singleLine(boolean mSingleLine) {
        this.mSingleLine = mSingleLine;
        setTags(labelVos);
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * onTagClick gets a label index, or -1 for the end tag; onTagShowLabel gets the overflow flag
     * after each measure.
     */
    public interface OnTagClickListener {
        void onTagClick(int position);

        void onTagShowLabel(boolean showLabel);
    }
}
