/*
 * A single-method callback that receives a scale factor and the x, y of the focus point.
 */
package com.fentedex.doctor.zlg.ui.photoview;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
