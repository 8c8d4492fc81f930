/*
 * Shortens a description to fit two lines of a TextView and appends a tappable "more" link,
 * waiting for the first global layout so the view's width is known. Both public entry points
 * register a one-shot layout listener that measures the text with the view's paint, cuts it with
 * TextUtils.ellipsize, and builds a SpannableStringBuilder with click, color and icon or
 * rounded-background spans. The view's tag is shared state: true marks text that was just
 * truncated, so a pass that finds it true restores the full text instead. The second entry point
 * goes through drawView, which pads text that fits until it overflows, so its link is shown even
 * for short text.
 */
package com.fentedex.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.fentedex.common.R;
import com.fentedex.common.widget.RoundBackgroundColorSpan;

public class TextEllipsizeMoreUtils {

    /**
     * Does nothing for a null desc; moreColorId and moreRightIconId are resource ids resolved
     * through the context only when the text is cut, and onMoreClickListener may be null.
     */
    public static void ellipsizeMore(final Context context, final TextView tv, final String desc, final int moreColorId, final int moreRightIconId, final OnMoreClickListener onMoreClickListener){
        if(desc == null){
            return;
        }
        // Clears the truncated marker so the first layout pass takes the measuring branch.
        tv.setTag(false);
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //已经截断后自动设置为true
                if (tv.getTag() != null && !tv.getTag().equals(false) && ((boolean) tv.getTag())) {
                    // Tag true means the view already holds cut text, so the full description is
                    // put back and the marker cleared.
                    tv.setTag(false);
                    tv.setText(desc);
                } else {
                    // Set before measuring, so a later pass that finds this tag restores the full
                    // text.
                    tv.setTag(true);
                    int paddingLeft = tv.getPaddingLeft();
                    int paddingRight = tv.getPaddingRight();
                    TextPaint textPaint = tv.getPaint();
                    // Reserves room for the appended link and icon, 5.5 times the text size in
                    // pixels.
                    float showMoreLength = textPaint.getTextSize() * 5.5F;
                    // The budget is two lines of content width minus that reserve, e.g. width 500,
                    // padding 20 and 20, text size 40 gives 460*2 - 220 = 700 pixels.
                    float targetWidth = (tv.getWidth() - paddingLeft - paddingRight) * 2 - showMoreLength;
                    //截取后的文字
                    CharSequence ellipsize = TextUtils.ellipsize(desc, textPaint, targetWidth, TextUtils.TruncateAt.END);
                    // A shorter result means ellipsize cut the text; otherwise it already fits and
                    // is set unchanged.
                    if (ellipsize.length() < desc.length()){
                        // Appends six characters: four link characters, a space, and a final dot
                        // that the image span draws over.
                        ellipsize = ellipsize + "查看更多 .";
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ellipsize);
                        ClickableSpan clickableSpan = new ClickableSpan() {

                            @Override
                            public void onClick(View widget) {
                                if (onMoreClickListener != null){
                                    onMoreClickListener.onMoreClick();
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                //删除下划线
                                ds.setUnderlineText(false);
                            }
                        };
                        // Offsets count back from the end; with a 4-character cut prefix the total
                        // is 10, the click covers 4..9 (link and space), the color 3..9 (also the
                        // ellipsis), and the icon 9..10.
                        spannableStringBuilder.setSpan(clickableSpan, ellipsize.length() - 6, ellipsize.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(moreColorId));
                        spannableStringBuilder.setSpan(foregroundColorSpan, ellipsize.length() - 7, ellipsize.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Drawable drawable = context.getResources().getDrawable(moreRightIconId);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        spannableStringBuilder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), ellipsize.length() - 1, ellipsize.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv.setText(spannableStringBuilder);
                        // LinkMovementMethod lets the ClickableSpan receive taps.
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                    }else {
                        tv.setText(desc);
                    }
                }
                // Removes the listener after its first call so later layouts, including the one
                // setText causes, do not run it again; the older method name is used below API 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Callback run when the user taps the appended link.
     */
    public interface OnMoreClickListener{
        void onMoreClick();
    }

    /** 超出宽度（2行）的字符串优化方法(添加设置边界条件)
     * @param cotent 字符串
     * @param redId sellText的字号颜色
     * @param color sellText的背景色
     */
    public static void ellipsizeMore_MeasureHelper(Context context, TextView tv, String cotent, int redId, int color, OnMoreClickListener onMoreClickListener){
        if(cotent == null){
            return;
        }
        // Clears the truncated marker so drawView starts in its measuring branch.
        tv.setTag(false);
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The original length stays fixed through drawView's recursion and marks where
                // padding begins.
                int lenght = cotent.length();
                // Starts with pad count 0, so the first pass that fits appends an ellipsis rather
                // than padding.
                drawView(context,tv,cotent,lenght,redId,color,onMoreClickListener,0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Each call either cuts and decorates the text or, when it still fits, lengthens it and calls
     * itself with lenghtCount plus one.
     */
    private static void drawView(final Context context, final TextView tv, final String cotent, final int old_lenght, final int redId, final int color, final OnMoreClickListener onMoreClickListener,int lenghtCount) {
        //已经截断后自动设置为true
        if (tv.getTag() != null && !tv.getTag().equals(false) && ((boolean) tv.getTag())) {
            tv.setTag(false);
            tv.setText(cotent);
        } else {
            tv.setTag(true);
            int paddingLeft = tv.getPaddingLeft();
            int paddingRight = tv.getPaddingRight();
            TextPaint textPaint = tv.getPaint();
            // Reserves 5 times the text size for the four-character rounded label.
            float showMoreLength = textPaint.getTextSize() * 5F;
            float targetWidth = (tv.getWidth() - paddingLeft - paddingRight) * 2 - showMoreLength;
            //截取后的文字
            CharSequence ellipsize = TextUtils.ellipsize(cotent, textPaint, targetWidth, TextUtils.TruncateAt.END);
            if (ellipsize.length() < cotent.length()) {
                // Appends four characters that both the click span and the rounded background span
                // below cover.
                ellipsize = ellipsize + "查看全部";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ellipsize);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (onMoreClickListener != null){
                            onMoreClickListener.onMoreClick();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        //删除下划线
                        ds.setUnderlineText(false);
                    }
                };
                spannableStringBuilder.setSpan(clickableSpan, ellipsize.length() - 4, ellipsize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Receives the resolved colors of color and redId, in that order.
                RoundBackgroundColorSpan foregroundColorSpan = new RoundBackgroundColorSpan(context.getResources().getColor(color),context.getResources().getColor(redId),context);

                //设置圆角背景色
                spannableStringBuilder.setSpan(foregroundColorSpan, ellipsize.length() - 4, ellipsize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Only padded passes hide characters: everything from old_lenght+1, just past the
                // first appended ellipsis, up to the label is drawn transparent, so padding pushes
                // the label to the end of line two unseen. For content "Hi" (length 2) whose
                // padded, cut prefix has length 9, the span covers 3..9.
                if (lenghtCount > 0 && ellipsize.length() - 4 > old_lenght + 1){
                    //设置透明色，只是占位！
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.GXY_JZGX_TRANSPARENT));
                    spannableStringBuilder.setSpan(colorSpan, old_lenght + 1, ellipsize.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv.setText(spannableStringBuilder);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Resets the marker set above so the recursive call measures again instead of
                // restoring the text.
                tv.setTag(false);
                StringBuilder stringBuilder = new StringBuilder();
                // The first pass appends one ellipsis at index old_lenght; later passes add two
                // placeholder characters each until ellipsize cuts the text.
                if (lenghtCount == 0){
                    stringBuilder.append(cotent).append("…");
                }else{
                    stringBuilder.append(cotent).append("占位");
                }
                drawView(context,tv,stringBuilder.toString(),old_lenght,redId,color,onMoreClickListener,++lenghtCount);
            }
        }
    }
}
