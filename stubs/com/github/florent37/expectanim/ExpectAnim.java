// Stand-in for ExpectAnim (com.github.florent37.expectanim, not served): views and what each is expected to become (place, scale,
// visibility); setPercent puts each the given fraction of the way there.
package com.github.florent37.expectanim;

import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ViewExpectation;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnim {
    private final List<ViewExpectation> expectations = new ArrayList<>();
    private View pending;

    public ExpectAnim expect(View view) {
        pending = view;
        return this;
    }

    public ExpectAnim toBe(AnimExpectation... expectations) {
        this.expectations.add(new ViewExpectation(pending, expectations));
        return this;
    }

    public ExpectAnim toAnimation() {
        return this;
    }

    public void setPercent(float percent) {
        for (ViewExpectation e : expectations) e.setPercent(percent);
    }
}
