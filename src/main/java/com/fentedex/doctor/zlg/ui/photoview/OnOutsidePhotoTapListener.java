/*
 * A single-method callback for a tap outside the photo, given the ImageView.
 */
package com.fentedex.doctor.zlg.ui.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
