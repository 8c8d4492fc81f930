// Stand-in for ExpectAnim (com.github.florent37.expectanim, not served): the expectations a view can be given.
package com.github.florent37.expectanim.core;

import android.view.View;

public class Expectations {
    private static View parent(View view) {
        return (View) view.getParent();
    }

    /** The view's scaled bottom edge sits the margin above its parent's bottom. */
    public static AnimExpectation bottomOfParent() {
        return new Position() {
            @Override
            public void apply(View v, float[] t) {
                float h = v.getHeight();
                t[1] = parent(v).getHeight() - margin - (v.getTop() + h / 2 + h * t[3] / 2);
            }
        };
    }

    /** The view's scaled left edge sits the margin right of its parent's left. */
    public static AnimExpectation leftOfParent() {
        return new Position() {
            @Override
            public void apply(View v, float[] t) {
                float w = v.getWidth();
                t[0] = margin - (v.getLeft() + w / 2 - w * t[2] / 2);
            }
        };
    }

    /** The view's scaled right edge sits the margin left of its parent's right. */
    public static AnimExpectation rightOfParent() {
        return new Position() {
            @Override
            public void apply(View v, float[] t) {
                float w = v.getWidth();
                t[0] = parent(v).getWidth() - margin - (v.getLeft() + w / 2 + w * t[2] / 2);
            }
        };
    }

    public static AnimExpectation scale(final float scaleX, final float scaleY) {
        return new AnimExpectation() {
            @Override
            public void apply(View v, float[] t) {
                t[2] = scaleX;
                t[3] = scaleY;
            }
        };
    }

    public static AnimExpectation invisible() {
        return new AnimExpectation() {
            @Override
            public void apply(View v, float[] t) {
                t[4] = 0f;
            }
        };
    }

    private abstract static class Position extends AnimExpectation {
        @Override
        boolean isPosition() {
            return true;
        }
    }
}
