package com.ralvomex.xlibs.core.cache;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open, oldest first, as InitProvider records them.
 */
public class ActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The newest open activity of the class, or null. */
    public static Activity get(Class<? extends Activity> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** A copy, so that finishing the activities while walking it is safe. */
    public static List<Activity> getAllActivity() {
        return new ArrayList<>(activities);
    }
}
