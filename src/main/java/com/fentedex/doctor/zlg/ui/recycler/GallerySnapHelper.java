package com.fentedex.doctor.zlg.ui.recycler;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Lets a horizontal menu settle with one item in the middle after a fling.
 */
public class GallerySnapHelper extends LinearSnapHelper {
}
