/*
 * Sets the status bar colour of the activity's window from a colour resource, but only after
 * setStatusBarTintEnabled(true); calls made before that are dropped and not replayed.
 */
package com.fentedex.doctor.zlg.ui;

import android.app.Activity;
import android.view.Window;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar of an activity.
 */
public class SystemBarTintManager {
    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        if (enabled) {
            Window window = activity.getWindow();
            // ContextCompat turns the resource id into a colour value first.
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
