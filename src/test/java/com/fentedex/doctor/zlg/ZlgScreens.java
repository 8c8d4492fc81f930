package com.fentedex.doctor.zlg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fentedex.doctor.Screens;

/** The older version's screens as a person goes through them: its lists and the screens it stacks. */
public final class ZlgScreens {

    private ZlgScreens() {
    }

    /** Opens the screen of that class among those started since (a stack of them comes from one push). */
    public static <T extends Activity> T opened(Class<T> screen, Activity... from) {
        for (Intent intent = Screens.nextStarted(from); intent != null; intent = Screens.nextStarted(from)) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return Screens.open(intent);
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** Taps the row of a list (ListView, GridView) that shows the text. */
    public static void tapRow(Activity screen, String text) {
        View view = Screens.withText(screen.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no row shows " + text + " in\n" + Screens.visibleText(screen));
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        Screens.idle();
    }
}
