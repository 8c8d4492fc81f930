/*
 * A single-method callback for a view tap, given the View and the tap coordinates.
 */
package com.fentedex.doctor.zlg.ui.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
