// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, not served): the easing curves of an animation.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad;

        public float getInterpolation(float input) {
            if (this == Linear) return input;
            return input < 0.5f ? 2 * input * input : 1 - (float) Math.pow(-2 * input + 2, 2) / 2;
        }
    }
}
