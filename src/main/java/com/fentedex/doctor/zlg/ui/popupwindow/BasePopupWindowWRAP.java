/*
 * Keeps all of the base popup's setup but resets width and height to WRAP_CONTENT after the super
 * constructor has set MATCH_PARENT.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.view.ViewGroup;

public class BasePopupWindowWRAP extends BasePopupWindow {

    public BasePopupWindowWRAP(Context context, int resId, int rootView) {
        super(context, resId, rootView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
