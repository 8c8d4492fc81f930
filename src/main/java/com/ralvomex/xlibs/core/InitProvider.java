/*
 * Runs library start-up when the system creates this provider with the application process.
 * onCreate keeps the application context in a static field and registers lifecycle callbacks. The
 * callbacks add each activity to ActivityManager when it is created and remove it when it is
 * destroyed, so that list tracks live activities. The data methods return null or 0.
 */
package com.ralvomex.xlibs.core;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.ralvomex.xlibs.core.cache.ActivityManager;

/**
 * Starts the library with the application: keeps the application context and records the open
 * activities in ActivityManager. It answers no queries.
 */
public class InitProvider extends ContentProvider {

    /**
     * Holds the application context rather than an activity, so the static reference keeps no
     * screen alive. It is null until onCreate has run.
     */
    public static Context mContext;

    @Override
    public boolean onCreate() {
        // The cast below relies on the application context being the Application object.
        mContext = getContext().getApplicationContext();
        ((Application) mContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added in creation order, which is why ActivityManager searches
                // from the end for the newest one.
                ActivityManager.add(activity);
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
                ActivityManager.remove(activity);
            }
        });
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
