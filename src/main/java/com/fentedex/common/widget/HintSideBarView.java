/*
 * The constructor adds a 20 dp SideBarView along the right edge and a hidden 48 dp round hint just
 * to its left, and registers itself as the side bar's listener. onChooseLetter shows the hint at
 * the touched letter's height and then forwards the call; onNoChooseLetter hides the hint and
 * forwards. setSideBarLetters and setSelectLetters only pass through to the side bar.
 */
package com.fentedex.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 带提示的字母索引条：右侧是SideBarView，触摸时在其左边、与所选字母同高处显示一个放大的字母提示，松手后隐藏。
 * The listener set here receives the side bar's callbacks after the hint is updated.
 */
public class HintSideBarView extends FrameLayout implements SideBarView.OnChooseLetterChangedListener {
    private final SideBarView sideBarView;
    private final TextView tvHint;
    /**
     * Optional; while null the side bar's callbacks only drive the hint.
     */
    private SideBarView.OnChooseLetterChangedListener onChooseLetterChangedListener;

    public HintSideBarView(Context context) {
        this(context, null);
    }

    public HintSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sideBarView = new SideBarView(context);
        sideBarView.setOnChooseLetterChangedListener(this);
        // Pinned to the right edge, 20 dp wide and full height.
        addView(sideBarView, new LayoutParams(dp2px(20), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        tvHint = new TextView(context);
        tvHint.setGravity(Gravity.CENTER);
        tvHint.setTextColor(Color.WHITE);
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#B34A8EF4"));
        tvHint.setBackground(background);
        // INVISIBLE rather than GONE keeps the hint laid out, so onChooseLetter can read its real
        // height to centre it.
        tvHint.setVisibility(INVISIBLE);
        LayoutParams hintParams = new LayoutParams(dp2px(48), dp2px(48), Gravity.END | Gravity.TOP);
        // A 36 dp right margin beside a 20 dp bar leaves a 16 dp gap between hint and bar.
        hintParams.rightMargin = dp2px(36);
        addView(tvHint, hintParams);
    }

    public void setSideBarLetters(List<String> letters) {
        sideBarView.setLetters(letters);
    }

    /**
     * 高亮某个字母（如列表首个可见项的首字母）
     */
    public void setSelectLetters(String letter) {
        sideBarView.setSelectLetter(letter);
    }

    public void setOnChooseLetterChangedListener(SideBarView.OnChooseLetterChangedListener listener) {
        this.onChooseLetterChangedListener = listener;
    }

    @Override
    public void onChooseLetter(String s, int index, int y) {
        tvHint.setText(s);
        // Centres the hint on the letter's row, kept inside this view.
        int top = y + sideBarView.getTop() - tvHint.getHeight() / 2;
        // Clamped to stay inside this view: in a 1000 px view with that hint, 900 becomes 856.
        tvHint.setTranslationY(Math.max(0, Math.min(top, getHeight() - tvHint.getHeight())));
        tvHint.setVisibility(VISIBLE);
        if (onChooseLetterChangedListener != null) {
            // Forwarded after the hint is updated, so the listener runs with the hint already
            // showing.
            onChooseLetterChangedListener.onChooseLetter(s, index, y);
        }
    }

    @Override
    public void onNoChooseLetter() {
        tvHint.setVisibility(INVISIBLE);
        if (onChooseLetterChangedListener != null) {
            onChooseLetterChangedListener.onNoChooseLetter();
        }
    }

    private int dp2px(float dp) {
        // Rounded to the nearest pixel: 20 dp at density 2.75 gives 55.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
