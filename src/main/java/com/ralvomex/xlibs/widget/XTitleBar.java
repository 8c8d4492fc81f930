/*
 * Inflates a title bar layout into a container and exposes its left, title and right views for
 * setup. If the container already holds a title_bar_layout, the bar replaces that layout's
 * children; otherwise it is inserted as the container's first child at the title_bar_title_height
 * dimension. show wires the left view as a back button and sets the title, returning the bar for
 * chaining.
 */
package com.ralvomex.xlibs.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.yj.younger.R;
import com.yj.younger.databinding.XlibLayoutTitleBinding;

public class XTitleBar {

    /**
     * The clicked view's context must be an Activity for this cast to succeed.
     */
    private final View.OnClickListener mClick = v -> ((Activity) v.getContext()).onBackPressed();

    private final XlibLayoutTitleBinding binding;

    public XTitleBar(View container) {
        binding = XlibLayoutTitleBinding.inflate(LayoutInflater.from(container.getContext()));
        ViewGroup v = container.findViewById(R.id.title_bar_layout);
        if (v != null) {
            v.removeAllViews();
            v.addView(binding.getRoot());
        } else {
            // In this branch the container itself must be a ViewGroup.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, container.getResources().getDimensionPixelOffset(R.dimen.title_bar_title_height));
            ((ViewGroup) container).addView(binding.getRoot(), 0, params);
        }
    }

    public XlibLayoutTitleBinding getBinding() {
        return binding;
    }

    public TextView getLeft() {
        return binding.titleBarLeftText;
    }

    public TextView getRight() {
        return getRight("");
    }

    /**
     * Each call makes the right text visible and overwrites its text; getRight() sets it to an
     * empty string.
     */
    public TextView getRight(String text) {
        binding.titleBarRightText.setText(text);
        binding.titleBarRightText.setVisibility(View.VISIBLE);
        return binding.titleBarRightText;
    }

    public ImageButton getRightBtn() {
        binding.titleBarRightImg.setVisibility(View.VISIBLE);
        return binding.titleBarRightImg;
    }

    public XTitleBar show(String title) {
        return show(true, R.drawable.back_black, title);
    }

    public XTitleBar show(boolean leftBack, @DrawableRes int backIcon, String title) {
        // With leftBack false the left view is not hidden, only left unchanged.
        if (leftBack) {
            binding.titleBarLeftText.setVisibility(View.VISIBLE);
            binding.titleBarLeftText.setOnClickListener(mClick);
            binding.titleBarLeftText.setCompoundDrawablesWithIntrinsicBounds(backIcon, 0, 0, 0);
        }
        binding.titleBarTitle.setText(title);
        return this;
    }
}
