/*
 * A single-method callback that receives drag deltas dx and dy as floats.
 */
package com.fentedex.doctor.zlg.ui.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
