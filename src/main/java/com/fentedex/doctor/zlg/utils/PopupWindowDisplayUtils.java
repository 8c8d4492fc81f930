/*
 * Shows a popup at the bottom centre of rootView when textView is enabled, then reports to
 * Delay3s. It calls notValue after 300 ms if the text is empty, or hasValue at once if it has
 * text. When textView is disabled, it calls enabledFalse without showing the popup.
 */
package com.fentedex.doctor.zlg.utils;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PopupWindowDisplayUtils {
    private PopupWindow popupWindow;
    private TextView textView;
    private View rootView;
    private Delay3s delay3s;

    public PopupWindowDisplayUtils(PopupWindow popupWindow, TextView textView, View rootView, Delay3s delay3s) {
        this.popupWindow = popupWindow;
        this.textView = textView;
        this.rootView = rootView;
        this.delay3s = delay3s;
    }

    public void show() {
        if (textView.isEnabled()) {
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            if (StrUtils.isEmpty(textView.getText().toString())) {
                // The no-argument Handler binds to the calling thread's Looper, so show must run
                // on a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        delay3s.notValue();
                    }
                }, 300);
            } else {
                delay3s.hasValue();
            }
        } else {
            delay3s.enabledFalse();
        }
    }

    public interface Delay3s {
        void notValue();

        void hasValue();

        void enabledFalse();
    }
}
