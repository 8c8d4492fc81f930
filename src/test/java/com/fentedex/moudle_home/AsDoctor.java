package com.fentedex.moudle_home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.CommonApplication;
import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_login.LoginActivity;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

/** The seeded doctor 13800000001 (张医生, idEmp 20001) on the home screen, as the program reaches it. */
public final class AsDoctor {

    private AsDoctor() {
    }

    /** A new start of the program after the first-run consent, with the stand-in server up. */
    public static void start() {
        StandIn.SERVER.getClass();
        Screens.newProcess();
        ((CommonApplication) RuntimeEnvironment.getApplication()).lateInitThirdLib();
    }

    /** Logs in on the login screen and waits until the home tab shows the doctor. */
    public static HomeActivity login() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Screens.open(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(com.fentedex.moudle_login.R.id.et_iphone)).setText("13800000001");
        ((EditText) login.findViewById(com.fentedex.moudle_login.R.id.et_password)).setText("Doctor2024");
        Screens.tap(login.findViewById(com.fentedex.moudle_login.R.id.bt_login));
        Screens.waitFor(login::isFinishing);
        HomeActivity home = Screens.open(Screens.nextStarted(login));
        Screens.waitFor(() -> ((TextView) home.findViewById(R.id.tv_name)).length() > 0);
        return home;
    }

    public static HomeActivity home() {
        start();
        return login();
    }

    /** Taps the row or cell of a list that shows the text. */
    public static void tapItem(Activity screen, String text) {
        View view = Screens.withText(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        Screens.tap(view);
    }

    /** Opens the screen that the given screens started last. */
    public static <T extends Activity> T next(Activity... from) {
        return Screens.open(Screens.nextStarted(from));
    }

    /** The store's rows of a table that match field = value. */
    public static java.util.List<JsonObject> rows(String table, String field, String value) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject row : StandIn.SERVER.store.rows(table)) {
            if (row.has(field) && row.get(field).getAsString().equals(value)) rows.add(row);
        }
        return rows;
    }
}
