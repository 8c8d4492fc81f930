/*
 * Lays out the letters in equal rows inside a band centred vertically in the view. rowHeight and
 * bandTop compute that geometry from the current height and letter count, and both onDraw and
 * onTouchEvent use them, so a touch maps to the same row that was drawn. A touch picks a row by
 * its y, highlights it through setSelectLetter and reports it to the listener. Code outside can
 * also move the highlight with setSelectLetter.
 */
package com.fentedex.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引条：字母在控件中竖直居中排列，每个字母占一行；触摸时回调所选字母、序号和该行中心的y坐标，
 * 松手时回调onNoChooseLetter。The highlighted letter follows setSelectLetters, e.g. the head
 * letter of the first visible row.
 */
public class SideBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>();
    private String selectLetter;
    private OnChooseLetterChangedListener onChooseLetterChangedListener;
    /**
     * 每行高度上限（18dp），字母少时不会拉得很开
     */
    private final float maxRowHeight;
    private int normalColor = Color.parseColor("#666666");
    private int selectColor = Color.parseColor("#4A8EF4");

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        maxRowHeight = 18 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        // A null list becomes an empty one, so the other methods never check for null. The list
        // passed in is kept as it is, so later changes to it appear at the next redraw.
        this.letters = letters == null ? new ArrayList<>() : letters;
        invalidate();
    }

    public void setSelectLetter(String letter) {
        // Redraws only when the letter really changes, with null compared as well; this runs on
        // every move event of a touch.
        if (letter == null ? selectLetter != null : !letter.equals(selectLetter)) {
            selectLetter = letter;
            invalidate();
        }
    }

    public void setOnChooseLetterChangedListener(OnChooseLetterChangedListener listener) {
        this.onChooseLetterChangedListener = listener;
    }

    private float rowHeight() {
        // Example at density 3 (cap 54px) in a 600px view: 26 letters give 600/26 ≈ 23.1px rows,
        // while 5 letters would get 120px and are capped to 54. An empty list gives 0.
        return letters.isEmpty() ? 0 : Math.min(maxRowHeight, (float) getHeight() / letters.size());
    }

    private float bandTop() {
        // With 5 rows of 54px in a 600px view the band is 270px high and starts at 165, leaving
        // equal space above and below.
        return (getHeight() - rowHeight() * letters.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = rowHeight();
        float top = bandTop();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            paint.setColor(letter.equals(selectLetter) ? selectColor : normalColor);
            paint.setFakeBoldText(letter.equals(selectLetter));
            float centerY = top + rowHeight * i + rowHeight / 2;
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyphs are centred on centerY.
            canvas.drawText(letter, getWidth() / 2f, centerY - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float rowHeight = rowHeight();
                // Example: y 300 with band top 165 and rows of 54 gives 135/54 = 2.5, truncated to
                // 2, the third letter. A touch just above the band gives a small negative value
                // that truncates toward 0.
                int index = (int) ((event.getY() - bandTop()) / rowHeight);
                // Touches above or below the letters pick the first or last one.
                index = Math.max(0, Math.min(index, letters.size() - 1));
                String letter = letters.get(index);
                setSelectLetter(letter);
                if (onChooseLetterChangedListener != null) {
                    // The reported y is the row's centre, by the same formula onDraw uses, cast to
                    // int.
                    onChooseLetterChangedListener.onChooseLetter(letter, index, (int) (bandTop() + rowHeight * index + rowHeight / 2));
                }
                return true;
            // Lifting or cancelling tells the listener no letter is chosen, but the highlight
            // stays.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onChooseLetterChangedListener != null) {
                    onChooseLetterChangedListener.onNoChooseLetter();
                }
                return true;
            default:
                // Returning true for the other actions keeps the rest of the gesture coming to
                // this view.
                return true;
        }
    }

    public interface OnChooseLetterChangedListener {
        /**
         * @param s     所选字母
         * @param index 字母序号
         * @param y     该字母行中心在控件中的y坐标
         */
        void onChooseLetter(String s, int index, int y);

        void onNoChooseLetter();
    }
}
