/*
 * Stacks a centred square hint label and a narrow SideBar on the end edge in one frame, and stands
 * between the SideBar and the page as its listener. Each letter choice shows the letter in the
 * hint and is then passed on; when no letter is chosen the hint is hidden and that is passed on
 * too.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The letter index of a list: a SideBar with the touched letter shown large in the middle.
 */
public class HintSideBar extends FrameLayout implements SideBar.OnChooseLetterChangedListener {
    private final SideBar sideBar;
    private final TextView tvHint;
    private SideBar.OnChooseLetterChangedListener listener;

    public HintSideBar(Context context) {
        this(context, null);
    }

    public HintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        tvHint = new TextView(context);
        tvHint.setTextSize(30);
        tvHint.setTextColor(Color.WHITE);
        tvHint.setBackgroundColor(Color.parseColor("#994A8EF4"));
        tvHint.setGravity(Gravity.CENTER);
        tvHint.setVisibility(GONE);
        // 70 by 70 dp, for example 210 pixels square at density 3; it is added first, so the
        // sidebar is drawn above it.
        addView(tvHint, new LayoutParams((int) (70 * density), (int) (70 * density), Gravity.CENTER));
        sideBar = new SideBar(context);
        sideBar.setOnTouchingLetterChangedListener(this);
        // 24 dp wide and full height, at the end edge.
        addView(sideBar, new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setSideBarLetters(List<String> letters) {
        // The list is copied into an array for the SideBar.
        sideBar.setLetters(letters.toArray(new String[0]));
    }

    public void setOnChooseLetterChangedListener(SideBar.OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChooseLetter(String letter) {
        tvHint.setText(letter);
        tvHint.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onChooseLetter(letter);
        }
    }

    @Override
    public void onNoChooseLetter() {
        tvHint.setVisibility(GONE);
        if (listener != null) {
            listener.onNoChooseLetter();
        }
    }
}
