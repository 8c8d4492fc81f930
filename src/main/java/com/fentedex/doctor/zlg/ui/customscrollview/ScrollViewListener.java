package com.fentedex.doctor.zlg.ui.customscrollview;

/**
 * Told each scroll of a CustomScrollView.
 */
public interface ScrollViewListener {
    void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY);
}
