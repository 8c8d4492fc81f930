/*
 * A single-method callback that receives a rotation as an integer degree value.
 */
package com.fentedex.doctor.zlg.ui.photoview;

public interface OnRotateListener {

    void onRotate(int degree);
}
