package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;

import com.fentedex.doctor.zlg.R;

/**
 * Shows the sample of a chronic-disease consent photo.
 */
public class ChronicDiseaseSamplePopWindow extends PhotoShowPop {

    public ChronicDiseaseSamplePopWindow(Context context) {
        super(context);
        setImageResource(R.mipmap.ic_image_default);
    }
}
