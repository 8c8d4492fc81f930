// Stand-in for the maker's com.jzgx.router library: starts ARouter and, where ARouter's dex scan finds nothing
// (no APK, as under Robolectric), registers the route tables found on the class path.
package com.jzgx.router;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class RouterUtils {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    public static void initRouter(boolean debug, Application app) {
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        try {
            ARouter.init(app);
        } catch (RuntimeException e) {
            // ARouter finds its tables by scanning the APK's dex files; a plain JVM (Robolectric) has
            // no APK, so the scan fails. The start-up is then finished by hand.
            Log.w("RouterUtils", "ARouter could not scan for route tables: " + e.getMessage());
        }
        // ARouter keeps the first application it is given; a later one (a new test's) takes its place.
        markStarted(app);
        // No interceptor service means no route table was found: hand ARouter those on the class
        // path, then rerun its after-init step, which looks the service up.
        if (ARouter.getInstance().navigation(InterceptorService.class) == null) {
            try {
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                for (String name : findRouteTables()) {
                    register.invoke(null, name);
                }
                Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
                afterInit.setAccessible(true);
                afterInit.invoke(null);
            } catch (Exception e) {
                Log.e("RouterUtils", "Route tables could not be registered", e);
            }
        }
    }

    /** What ARouter.init sets once its scan has succeeded: both init flags and the main-thread handler. */
    private static void markStarted(Application app) {
        try {
            Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            set(inner, "mContext", app);
            set(inner, "mHandler", new Handler(Looper.getMainLooper()));
            set(inner, "hasInit", true);
            set(ARouter.class, "hasInit", true);
        } catch (Exception e) {
            Log.e("RouterUtils", "ARouter could not be started", e);
        }
    }

    private static void set(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Class names of every ARouter$$Root$$*, ARouter$$Providers$$* and ARouter$$Interceptors$$* on the class path. */
    private static TreeSet<String> findRouteTables() throws Exception {
        TreeSet<String> files = new TreeSet<>();
        Enumeration<URL> urls = RouterUtils.class.getClassLoader().getResources(ROUTES);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] names = new File(url.toURI()).list();
                if (names != null) {
                    for (String name : names) files.add(name);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String entry = e.nextElement().getName();
                    if (entry.startsWith(ROUTES + "/") && entry.indexOf('/', ROUTES.length() + 1) < 0) {
                        files.add(entry.substring(ROUTES.length() + 1));
                    }
                }
            }
        }
        TreeSet<String> classes = new TreeSet<>();
        for (String file : files) {
            if (file.endsWith(".class") && (file.startsWith("ARouter$$Root$$")
                    || file.startsWith("ARouter$$Providers$$") || file.startsWith("ARouter$$Interceptors$$"))) {
                classes.add(ROUTES.replace('/', '.') + "." + file.substring(0, file.length() - 6));
            }
        }
        return classes;
    }
}
