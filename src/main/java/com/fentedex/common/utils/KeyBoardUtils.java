/*
 * Shows or hides the soft keyboard through the system InputMethodManager.
 */
package com.fentedex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {
    /**
     * 显示键盘
     */
    public static void showKeyboard(View view,Context context){
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it; nothing happens if the service
        // or the view is null.
        if (im != null && view != null) {
            im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when the focused view is the input method's current target.
            // Any exception raised here is caught and printed rather than passed to the caller.
            if (im != null && im.isActive(activity.getCurrentFocus())) {
                im.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
