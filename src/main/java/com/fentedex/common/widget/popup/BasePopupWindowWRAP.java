/*
 * Same popup as BasePopupWindow but sized to its content, replacing the full-screen size the base
 * constructor sets.
 */
package com.fentedex.common.widget.popup;

import android.content.Context;
import android.view.WindowManager;

public class BasePopupWindowWRAP extends BasePopupWindow{

    public BasePopupWindowWRAP(Context context, int resId, int rootId) {
        super(context, resId, rootId);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
