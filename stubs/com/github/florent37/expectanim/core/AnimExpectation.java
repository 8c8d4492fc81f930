// Stand-in for ExpectAnim (com.github.florent37.expectanim, not served): one thing a view is expected to become; it adds its part to the
// view's target translation, scale and alpha.
package com.github.florent37.expectanim.core;

import android.view.View;

public abstract class AnimExpectation {
    protected int margin;

    public AnimExpectation withMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /** target holds translationX, translationY, scaleX, scaleY, alpha; positions run after scale and alpha. */
    public abstract void apply(View view, float[] target);

    boolean isPosition() {
        return false;
    }
}
