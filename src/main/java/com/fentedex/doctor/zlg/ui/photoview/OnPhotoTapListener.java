/*
 * A single-method callback for a photo tap, given the ImageView and x, y floats.
 */
package com.fentedex.doctor.zlg.ui.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
