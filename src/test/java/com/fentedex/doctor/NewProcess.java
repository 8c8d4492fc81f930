package com.fentedex.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test is a new start of the program: what the last test's program left running (a countdown
 * ticking on RxJava's threads, an answer on its way to the main looper) ends with it, as it would
 * with its process, before the next program starts. So do its statics: the screens subscribed to the
 * default EventBus, the older version's RoomDB (its HTTP log) opened in the last test's files, and
 * FileProvider's roots, which name the last test's folders.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Schedulers.shutdown();
        Schedulers.start();
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.fentedex.doctor.zlg.db.RoomDB.onDestroy();
        if (Looper.getMainLooper() != null) {
            shadowOf(Looper.getMainLooper().getQueue()).reset();
        }
    }
}
