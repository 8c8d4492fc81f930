/*
 * A fling callback taking two MotionEvents and x, y velocities, and returning a boolean.
 */
package com.fentedex.doctor.zlg.ui.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
