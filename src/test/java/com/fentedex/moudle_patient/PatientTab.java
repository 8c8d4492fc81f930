package com.fentedex.moudle_patient;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.CommonApplication;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_login.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The way into the patient part: the seeded doctor logs in, allows storage and opens the patients tab. */
final class PatientTab {
    static final String DOCTOR = "13800000001";

    private PatientTab() {
    }

    /** The home screen on its patients tab, once the list shows the doctor's patients. */
    static Activity open() {
        StandIn.SERVER.getClass();
        Screens.newProcess();
        ((CommonApplication) RuntimeEnvironment.getApplication()).lateInitThirdLib();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(com.fentedex.moudle_login.R.id.et_iphone)).setText(DOCTOR);
        ((EditText) login.findViewById(com.fentedex.moudle_login.R.id.et_password)).setText("Doctor2024");
        Screens.tap(login.findViewById(com.fentedex.moudle_login.R.id.bt_login));
        Screens.waitFor(login::isFinishing);
        Activity home = Screens.open(Screens.nextStarted(login));
        Screens.tapTab(home, "患者");
        RecyclerView list = home.findViewById(R.id.rv_patientList);
        Screens.waitFor(() -> Screens.visibleText(list).contains("王建国"));
        return home;
    }

    /** The row of the patient with this name in the list. */
    static View row(Activity home, String name) {
        return row((RecyclerView) home.findViewById(R.id.rv_patientList), name);
    }

    /** The row of a list that shows this name. */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleText(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row for " + name + " in\n" + Screens.visibleText(list));
    }

    /** The details of the patient with this name, opened from the list. */
    static com.fentedex.moudle_patient.activity.PatientDetailsActivity details(String name) {
        Activity home = open();
        Screens.tap(row(home, name).findViewById(R.id.ll_root));
        com.fentedex.moudle_patient.activity.PatientDetailsActivity details = Screens.open(Screens.nextStarted(home));
        Screens.waitFor(() -> Screens.visibleText(details).contains("血压数据"));
        return details;
    }

    /** Taps the list row or grid cell that shows this text and returns the screen it starts. */
    static <T extends Activity> T tapItem(Activity from, String text) {
        View view = Screens.withText(from.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no " + text + " in\n" + Screens.visibleText(from));
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        Screens.tap(view);
        return Screens.open(Screens.nextStarted(from));
    }
}
