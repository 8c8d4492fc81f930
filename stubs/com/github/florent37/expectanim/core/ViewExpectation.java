// Stand-in for ExpectAnim (com.github.florent37.expectanim, not served): a view with the expectations given for it.
package com.github.florent37.expectanim.core;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewExpectation {
    private final View view;
    private final List<AnimExpectation> expectations = new ArrayList<>();
    private float[] target;

    public ViewExpectation(View view, AnimExpectation... expectations) {
        this.view = view;
        this.expectations.addAll(Arrays.asList(expectations));
    }

    /** Moves the view the given fraction of the way from where it is laid out to what it is expected to be. */
    public void setPercent(float percent) {
        if (target == null) {
            if (view.getWidth() == 0) return;
            target = new float[]{0f, 0f, 1f, 1f, 1f};
            for (AnimExpectation e : expectations) if (!e.isPosition()) e.apply(view, target);
            for (AnimExpectation e : expectations) if (e.isPosition()) e.apply(view, target);
        }
        view.setTranslationX(target[0] * percent);
        view.setTranslationY(target[1] * percent);
        view.setScaleX(1 + (target[2] - 1) * percent);
        view.setScaleY(1 + (target[3] - 1) * percent);
        view.setAlpha(1 + (target[4] - 1) * percent);
    }
}
