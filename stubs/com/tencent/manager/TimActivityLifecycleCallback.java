// Stand-in for the maker's IM module: the real one tells the IM SDK when the app goes to the background or comes back
// (for offline push); the IM SDK is not available here, so every callback does nothing.
package com.tencent.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class TimActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
