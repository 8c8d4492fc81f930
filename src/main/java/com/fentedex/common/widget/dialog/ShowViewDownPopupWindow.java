/*
 * Drop-down panel that spans the full width and, once shown under an anchor, the rest of the
 * screen height below it. The constructor makes the window focusable and outside-touchable, and
 * gives the content view a touch listener that closes the window when a finger lifts outside
 * contentArea's hit rectangle.
 */
package com.fentedex.common.widget.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉弹窗：在anchor下方铺满屏幕剩余部分，显示传入的contentView；点到contentArea以外（如下方半透明区域）即关闭
 */
public class ShowViewDownPopupWindow extends PopupWindow {
    /**
     * Held only to read the display size in showAsDropDown.
     */
    private final Activity activity;

    public ShowViewDownPopupWindow(View contentView, final View contentArea, Activity activity, Drawable background) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        setBackgroundDrawable(background);
        setOutsideTouchable(true);
        contentView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && contentArea != null) {
                Rect rect = new Rect();
                contentArea.getHitRect(rect);
                // contentArea's bounds are relative to its parent, so this holds while it sits
                // directly in contentView.
                if (!rect.contains((int) event.getX(), (int) event.getY())) {
                    dismiss();
                }
            }
            // Every touch on the content view is consumed, so only the ACTION_UP test above
            // decides whether the panel closes.
            return true;
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The popup fills the screen below the anchor.
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The display height minus the anchor's global bottom, e.g. a 1920px display with the
        // anchor ending at 300px leaves a 1620px popup.
        setHeight(dm.heightPixels - rect.bottom);
        super.showAsDropDown(anchor);
    }
}
