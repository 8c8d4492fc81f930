/*
 * Builds styled text for TextViews: image spans that replace a placeholder string, a single
 * colored range, and a two-part agreement line whose parts are colored and clickable. Each image
 * builder returns a builder whose whole eight-character placeholder is covered by one ImageSpan,
 * so callers can append text after the image. In agreement, the left part opens the user agreement
 * page and the right part opens the privacy page, each through CommonIntent. Both links carry a
 * timestamp query, so every open requests a distinct URL.
 */
package com.fentedex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentedex.common.R;
import com.fentedex.common.route.moudle.CommonIntent;

public class SpanUtils {

    /**
     * 图片居中对准，设置图片与后续文本
     */
    public static SpannableStringBuilder getCenterImageSpanBuilder(Context context, int res) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("iconicon");
        Drawable offerImg = context.getDrawable(res);
        // ImageSpan sizes itself from the drawable's bounds, so they are set here to the
        // drawable's minimum width and height.
        offerImg.setBounds(0, 0, offerImg.getMinimumWidth(), offerImg.getMinimumHeight());
        ImageSpan span = new CenterAlignImageSpan(offerImg);
        // The range 0 to 8 covers the full length of the placeholder, so none of its letters are
        // shown.
        spanBuilder.setSpan(span, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    /**
     * 图片基线对准，设置图片与后续文本
     */
    public static SpannableStringBuilder getImageSpanBuilder(Context context, int res) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("iconicon");
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
        // Unlike the centered variant, this decodes a Bitmap and aligns it to the text baseline.
        ImageSpan span = new ImageSpan(context, bitmap, ImageSpan.ALIGN_BASELINE);
        spanBuilder.setSpan(span, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }

    public static SpannableStringBuilder getTextSpanBuilder(Context context, int color, String labelValue, int start, int end) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(labelValue);
        // Colors the range from start up to but not including end; EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge uncolored.
        spanBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanBuilder;
    }


    /**
     *  处理服务协议文本设置单击事件和改变字体颜色
     */
    public static void agreement(Context context,String leftStr,String rightStr,TextView textView ){
        String agreement = leftStr + rightStr;
        agreement = agreement.trim();
        SpannableStringBuilder agreementBuilder = new SpannableStringBuilder(agreement);
        // Offsets come from the untrimmed parts. With a left part of length 4 and a right part of
        // length 6, the spans are 0–4 and 4–10.
        int start = leftStr.length();
        int second = rightStr.length();
        int end = start + second;

        agreementBuilder.setSpan(new ForegroundColorSpan(
                context.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4)
        ),0,start,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementBuilder.setSpan(new ForegroundColorSpan(
                context.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4)
        ),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setMovementMethod(LinkMovementMethod.getInstance());// 此行必须存在否则无法点击
        // A transparent highlight hides the background flash when a span is tapped.
        textView.setHighlightColor(ContextCompat.getColor(context, R.color.GXY_JZGX_TRANSPARENT));

        agreementBuilder.setSpan(new TextLeftClick(),0,start,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementBuilder.setSpan(new TextRightClick(),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(agreementBuilder);

    }


    private static class TextLeftClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {

            // Appending the current time in milliseconds makes each opened URL differ from the
            // previous one.
            CommonIntent.openBaseWebViewActivity("https://cdn.app-host.example/ZLGDoctorAgreementNew.html"+"?times="+System.currentTimeMillis(),"用户协议",false);
        }

        /**
         * Overridden without calling super, so only the underline flag changes and the color from
         * the ForegroundColorSpan stays.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //不显示下划线
            ds.setUnderlineText(false);
        }
    }

    private static class TextRightClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Uses the same timestamp query as the left link, so each open requests a new URL.
            CommonIntent.openBaseWebViewActivity("https://cdn.app-host.example/ZLGPrivacyClauseNew.html"+"?times="+System.currentTimeMillis(),"隐私保护条款",false);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //不显示下划线
            ds.setUnderlineText(false);
        }
    }
}
