package com.fentedex.common.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator without the alpha cross-fade on change, so notifyItemChanged rebinds a row in place
 * instead of making it flash. Adds, removes and moves keep the default animations.
 */
public class NoAlphaItemAnimator2 extends DefaultItemAnimator {

    public NoAlphaItemAnimator2() {
        setSupportsChangeAnimations(false);
    }
}
