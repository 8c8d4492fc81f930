package com.fentedex.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentedex.common.utils.SharedPreferenceUtils;
import com.jzgx.http.factory.OKHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

/** Drives the program's screens as a person would: opens what was started, reads and pictures them. */
public final class Screens {

    private Screens() {
    }

    /** The activity that the application or one of the given activities started last, or null. */
    public static Intent nextStarted(Activity... from) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        for (int i = from.length - 1; intent == null && i >= 0; i--) {
            intent = shadowOf(from[i]).getNextStartedActivity();
        }
        return intent;
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the app's requests have all been answered and their answers handled,
     * so that no answer reaches a test that comes after the one that asked.
     */
    public static void idle() {
        long end = System.currentTimeMillis() + 30_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = requestsUnderWay() ? 0 : quiet + 1;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean requestsUnderWay() {
        try {
            java.lang.reflect.Field field = OKHttpClient.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(OKHttpClient.INSTANCE);
            // The older version (zlg) sends its calls through the zhy client.
            OkHttpClient older = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient();
            return client != null && client.dispatcher().runningCallsCount() > 0 || older.dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static long lastTap;

    /** Taps a view as a person would: the app ignores taps less than half a second apart. */
    public static void tap(View view) {
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        idle();
    }

    /** Each test is a new start of the program: the preferences cached in statics go with it. */
    public static void newProcess() {
        try {
            for (String name : new String[]{"settings", "editor"}) {
                java.lang.reflect.Field field = SharedPreferenceUtils.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for answers that come from the server. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of every shown TextView (buttons and inputs included), one line each. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (shown != null && shown.length() > 0) text.append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text);
        }
    }

    /** The shown TextView whose text is text, or null. */
    public static TextView withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the tab of HomeActivity's bottom bar (the navigation bar's last row) that has that title. */
    public static void tapTab(Activity home, String title) {
        ViewGroup bar = home.findViewById(R.id.navigationBar);
        tap((View) withText(bar.getChildAt(bar.getChildCount() - 1), title).getParent().getParent());
    }

    /** The page that HomeActivity's bottom bar shows. */
    public static androidx.fragment.app.Fragment shownTab(Activity home) {
        com.fentedex.common.widget.navigation.CustomNavigationBar bar = home.findViewById(R.id.navigationBar);
        return ((androidx.fragment.app.FragmentPagerAdapter) bar.getViewPager().getAdapter()).getItem(bar.getViewPager().getCurrentItem());
    }

    public static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    public static String visibleText(Dialog dialog) {
        return visibleText(dialog.getWindow().getDecorView());
    }

    /** Draws the view as it is on screen into a PNG file. */
    public static void savePicture(View root, File file) {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the app showed a toast with the text (its toasts, blankj's, carry it in their own view). */
    public static boolean toasted(String text) {
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        }
        return false;
    }
}
