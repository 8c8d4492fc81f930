package com.fentedex.doctor.zlg;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.modules.login.LoginActivity;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Logs into the older version through its own login screen with a doctor of the stand-in server's
 * "zlgDoctors" table, as he would, and reaches its MainActivity.
 */
public final class ZlgLogin {

    /** 王医生, whose team is a medical alliance (cdStru 1): his home is FragMtaHome. */
    public static final String ALLIANCE_DOCTOR = "13900000001";
    /** 赵医生, whose team is a community one (cdStru 2): his home is FragHome. */
    public static final String COMMUNITY_DOCTOR = "13900000002";

    private ZlgLogin() {
    }

    /** Logs in with the doctor's password and returns the MainActivity that the login opened. */
    public static MainActivity asDoctor(String phone) {
        MainActivity main = Screens.open(Screens.nextStarted(submit(phone, password(phone))));
        Screens.idle();
        return main;
    }

    /** Types phone and password into zlg's LoginActivity, agrees to the terms and taps 登录. */
    public static LoginActivity submit(String phone, String password) {
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.et_iphone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        Screens.tap(login.findViewById(R.id.bt_login));
        return login;
    }

    /** Starts zlg's LoginActivity as its splash does. */
    public static LoginActivity open() {
        StandIn.SERVER.getClass();
        // The doctor let the app read the phone's state and its location on an earlier start (the home's request for the
        // location, 5 s after it opens, would otherwise start the system's permission screen in the middle of a test).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.idle();
        return login;
    }

    /** The password the stand-in server holds for the doctor. */
    public static String password(String phone) {
        return StandIn.SERVER.store.find("zlgDoctors", "cellphone", phone).get("pwd").getAsString();
    }
}
