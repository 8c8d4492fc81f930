/*
 * Package-private callback set for drag, fling, scale, rotate and snap-to-angle gestures,
 * receiving deltas, velocities and focus points.
 */
package com.fentedex.doctor.zlg.ui.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onRotate(int direction, int centerX, int centerY);

    void onToRightAngle(int direction, int degree);
}
