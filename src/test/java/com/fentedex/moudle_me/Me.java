package com.fentedex.moudle_me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fentedex.common.CommonApplication;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_login.LoginActivity;
import com.fentedex.moudle_login.RegisterActivity;

import org.robolectric.RuntimeEnvironment;

/** Steps of the me part's tests: a new start, login, the me tab. */
final class Me {

    private Me() {
    }

    /** A new start of the program after the first-run consent, with the stand-in server up. */
    static void start() {
        StandIn.SERVER.getClass();
        Screens.newProcess();
        // The system creates the manifest's providers at the start; the role library's records the open screens.
        org.robolectric.Robolectric.setupContentProvider(com.ralvomex.xlibs.core.InitProvider.class, "com.fentedex.doctor.zlg.xlibs.InitProvider");
        ((CommonApplication) RuntimeEnvironment.getApplication()).lateInitThirdLib();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static LoginActivity openLogin() {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Logs in and returns the screen that login opens. */
    static Activity logIn(LoginActivity login, String phone, String pwd) {
        type(login, com.fentedex.moudle_login.R.id.et_iphone, phone);
        type(login, com.fentedex.moudle_login.R.id.et_password, pwd);
        Screens.tap(login.findViewById(com.fentedex.moudle_login.R.id.bt_login));
        Screens.waitFor(login::isFinishing);
        return Screens.open(Screens.nextStarted(login));
    }

    /** Registers phone on the register screen that login opens, then logs in with it. */
    static Activity registerAndLogIn(String phone) {
        LoginActivity login = openLogin();
        Screens.tap(login.findViewById(com.fentedex.moudle_login.R.id.tv_register));
        RegisterActivity register = Screens.open(Screens.nextStarted(login));
        type(register, com.fentedex.moudle_login.R.id.et_iphone, phone);
        Screens.tap(register.findViewById(com.fentedex.moudle_login.R.id.tv_code));
        Screens.waitFor(() -> StandIn.SERVER.smsCode(phone) != null);
        type(register, com.fentedex.moudle_login.R.id.et_code, StandIn.SERVER.smsCode(phone));
        type(register, com.fentedex.moudle_login.R.id.et_password, "Newpass2024");
        ((CheckBox) register.findViewById(com.fentedex.moudle_login.R.id.cb_agreement)).setChecked(true);
        Screens.tap(register.findViewById(com.fentedex.moudle_login.R.id.bt_login));
        Screens.waitFor(register::isFinishing);
        return logIn(login, phone, "Newpass2024");
    }

    /** The seeded, certified doctor's home screen on its me tab, once the certification is known. */
    static Activity meTab() {
        Activity home = logIn(openLogin(), "13800000001", "Doctor2024");
        Screens.tapTab(home, "我的");
        Screens.waitFor(() -> "已认证".contentEquals(((android.widget.TextView) home.findViewById(R.id.tv_me_auth_status)).getText()));
        return home;
    }

    /** Taps the row at position of a list that reports taps by touch, as a finger would. */
    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    /** Delivers intent to the open screen, as the system does for a singleTask activity. */
    static void newIntent(Activity screen, Intent intent) {
        try {
            java.lang.reflect.Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
            onNewIntent.setAccessible(true);
            onNewIntent.invoke(screen, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Screens.idle();
    }

    /** Answers the photo window that a tap opened: "from the gallery", and the gallery gives a new picture. */
    static void pickPicture(Activity screen, String name) throws java.io.IOException {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(popup.getContentView().findViewById(com.fentedex.common.R.id.w_photo_select));
        galleryGives(screen, name);
    }

    /** Answers the photo picker's dialog (the role screens'): "from the album", and the gallery gives a new picture. */
    static void chooseFromGallery(Activity screen, String name) throws java.io.IOException {
        android.widget.ListView items = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        Screens.idle();
        galleryGives(screen, name);
    }

    /** The gallery that screen opened answers with a picture file, name, written here. */
    private static void galleryGives(Activity screen, String name) throws java.io.IOException {
        java.io.File picture = new java.io.File(screen.getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 25, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.Shadows.shadowOf(screen).receiveResult(Screens.nextStarted(screen), Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));
        Screens.idle();
    }

    /** Taps a row of the me tab and returns the screen it opens. */
    static <T extends Activity> T openRow(Activity home, int row) {
        View view = home.findViewById(row);
        Screens.tap(view);
        return Screens.open(Screens.nextStarted(home));
    }
}
