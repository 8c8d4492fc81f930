/*
 * Text given to setMText is broken into lines during onMeasure and those lines are drawn in
 * onDraw, so the paragraphs list is the state the two share and drawing shows whatever the last
 * measure pass produced. Each setter stores its value and asks for both layout and redraw, so
 * lines and height are rebuilt. Width comes from the parent's spec or from the longest paragraph;
 * height adds line heights, line spacing and paragraph spacing.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行文本：按字符断行，每行尽量排满，避免中英文、数字混排时TextView按单词换行造成的右侧大块空白。
 * Line spacing goes between the lines of a paragraph, paragraph spacing between paragraphs
 * ('\n' starts a new paragraph). The text is set with setMText and drawn with the view's paint
 * and current text color.
 */
public class AutoSplitTextView extends AppCompatTextView {
    /**
     * onDraw draws only the lines built from this field and does not call the superclass, so text
     * set with setText is not shown.
     */
    private CharSequence mText = "";
    /**
     * In pixels, set through setLineSpacingDP.
     */
    private int lineSpacing;
    private int paragraphSpacing;
    /**
     * 断好的行，每段一个列表
     */
    private final List<List<String>> paragraphs = new ArrayList<>();

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMText(CharSequence text) {
        // Null becomes empty, so length() and toString() later need no null checks.
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setLineSpacingDP(int dp) {
        lineSpacing = dp2px(dp);
        requestLayout();
        invalidate();
    }

    public void setParagraphSpacingDP(int dp) {
        paragraphSpacing = dp2px(dp);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextPaint paint = getPaint();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            contentWidth = widthSize - getPaddingLeft() - getPaddingRight();
        } else {
            // Wrap content: as wide as the longest paragraph, but no wider than allowed.
            float longest = 0;
            // Limit -1 keeps trailing empty strings, so "a\n" is two paragraphs; breakLines splits
            // the same way, keeping the counts in step.
            for (String paragraph : mText.toString().split("\n", -1)) {
                longest = Math.max(longest, paint.measureText(paragraph));
            }
            int wanted = (int) Math.ceil(longest);
            int max = widthSize - getPaddingLeft() - getPaddingRight();
            // AT_MOST caps the width at the available space; UNSPECIFIED takes the longest
            // paragraph in full.
            contentWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? wanted : Math.min(wanted, max);
        }
        // At least 1 px, so breakText always gets a positive width.
        breakLines(paint, Math.max(contentWidth, 1));

        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        int lineCount = 0;
        for (List<String> lines : paragraphs) {
            lineCount += lines.size();
        }
        // Line spacing goes only inside a paragraph (line count minus paragraph count gaps),
        // paragraph spacing only between paragraphs: paragraphs of 3 and 1 lines with line height
        // 40, line spacing 6 and paragraph spacing 12 give 160 + 12 + 12 = 184.
        float height = lineCount * lineHeight
                + Math.max(0, lineCount - paragraphs.size()) * lineSpacing
                + Math.max(0, paragraphs.size() - 1) * paragraphSpacing;
        int measuredHeight = (int) Math.ceil(height) + getPaddingTop() + getPaddingBottom();
        // The width is content plus padding as computed, not resolved against the spec; only the
        // height goes through resolveSize.
        setMeasuredDimension(contentWidth + getPaddingLeft() + getPaddingRight(),
                View.resolveSize(measuredHeight, heightMeasureSpec));
    }

    private void breakLines(TextPaint paint, int width) {
        paragraphs.clear();
        if (mText.length() == 0) {
            return;
        }
        for (String paragraph : mText.toString().split("\n", -1)) {
            List<String> lines = new ArrayList<>();
            int start = 0;
            while (start < paragraph.length()) {
                // breakText gives how many characters fit; at least one, so a very narrow view
                // still moves on.
                int count = Math.max(1, paint.breakText(paragraph, start, paragraph.length(), true, width, null));
                lines.add(paragraph.substring(start, start + count));
                start += count;
            }
            // A blank paragraph still takes one line of height, matching the count used in
            // onMeasure.
            if (lines.isEmpty()) {
                lines.add("");
            }
            paragraphs.add(lines);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        // Ascent is negative, so subtracting it puts the first baseline low enough for the glyph
        // tops to sit at the top padding.
        float y = getPaddingTop() - metrics.ascent;
        for (int p = 0; p < paragraphs.size(); p++) {
            List<String> lines = paragraphs.get(p);
            for (int i = 0; i < lines.size(); i++) {
                canvas.drawText(lines.get(i), getPaddingLeft(), y, paint);
                // Same rule as onMeasure: spacing after every line but the last of its paragraph.
                y += lineHeight + (i < lines.size() - 1 ? lineSpacing : 0);
            }
            // Also added after the last paragraph, where nothing more is drawn.
            y += paragraphSpacing;
        }
    }

    private int dp2px(float dp) {
        // Rounded to the nearest pixel: 5 dp at density 2.75 gives 14.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
