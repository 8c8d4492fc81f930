/*
 * Drives the service list and its child screens as the alliance doctor, account z1001, checking
 * both what the screens show and the rows in StandIn.SERVER's store. Each test wraps its steps in
 * try/finally, removing z1001's rows from zlgServices and, where a plan is added, zlgCallPlans, so
 * the next test starts with no opened services. phoneService reopens the list and follows 电话咨询
 * into PhoneServiceActivity. turn drags a time wheel by whole items with touch events and advances
 * the main looper until it settles.
 */
package com.fentedex.doctor.zlg.modules.main.me.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ServicePermissionActivityTest {

    /** The doctor opens the picture-and-text consultation at his price; the list then shows it open. */
    @Test
    public void consultationOpenedAtAPriceShowsOpen() {
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            ServicePermissionActivity services = Screens.open(new Intent(main, ServicePermissionActivity.class));
            String shown = Screens.visibleText(services);
            // All four service rows must show and none may read 已开通 yet, which relies on the
            // finally blocks removing z1001's service rows.
            assertTrue(shown, shown.contains("图文咨询") && shown.contains("电话咨询") && shown.contains("远程会诊") && shown.contains("云诊室"));
            assertTrue(shown, !shown.contains("已开通"));

            ListView rows = services.findViewById(R.id.lv_content);
            // performItemClick on row 0, the 图文咨询 row, starts AgreementActivity.
            rows.performItemClick(rows.getChildAt(0), 0, 0);
            AgreementActivity agreement = Screens.open(Screens.nextStarted(services));
            ((CheckBox) agreement.findViewById(R.id.cb_select)).setChecked(true);
            ((EditText) agreement.findViewById(R.id.et_price)).setText("30");
            // The agreement box is ticked and a price of 30 is typed before submitting.
            Screens.tap(agreement.findViewById(R.id.btn_submit));
            assertTrue(agreement.isFinishing());

            // A fresh list screen reads the service state again.
            ServicePermissionActivity again = Screens.open(new Intent(main, ServicePermissionActivity.class));
            assertTrue(Screens.visibleText(again), Screens.visibleText(again).contains("已开通"));
            // The service row for code 10007 and account z1001 must hold the typed price of 30.
            assertEquals(30, StandIn.SERVER.store.where("zlgServices", s -> s.get("code").getAsString().equals("10007") && s.get("idAccount").getAsString().equals("z1001")).get(0).get("price").getAsInt());
        } finally {
            StandIn.SERVER.store.rows("zlgServices").removeIf(s -> s.get("idAccount").getAsString().equals("z1001"));
        }
    }

    /** The phone service: opened, a plan for Monday and Wednesday set and listed, its price edited, then deleted. */
    @Test
    public void phonePlanIsListedEditedAndDeleted() {
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            // ll_select is tapped before ll_add, as in the default-period test.
            PhoneServiceActivity phone = phoneService(main);
            Screens.tap(phone.findViewById(R.id.ll_select));
            Screens.tap(phone.findViewById(R.id.ll_add));
            AddPhoneServiceTimeActivity add = Screens.open(Screens.nextStarted(phone));
            Screens.tap(add.findViewById(R.id.ll_week_root));
            Intent pick = Screens.nextStarted(add);
            ChooseWeekActivity weeks = Screens.open(pick);
            ZlgScreens.tapRow(weeks, "星期一");
            ZlgScreens.tapRow(weeks, "星期三");
            Screens.tap(weeks.findViewById(R.id.bt_confirm));
            // The chosen days are delivered to add by hand, with the same pick intent that started
            // the chooser.
            shadowOf(add).receiveResult(pick, shadowOf(weeks).getResultCode(), shadowOf(weeks).getResultIntent());
            // The period: the wheels open at 08:00-08:15; the end hour is turned on to 09.
            Screens.tap(add.findViewById(R.id.ll_service_time_root));
            View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Turning by 0 items leaves a wheel at its opening value; only the end hour moves on
            // by one item.
            turn(wheels.findViewById(R.id.wp_hour_start), 0);
            turn(wheels.findViewById(R.id.wv_minute_start), 0);
            turn(wheels.findViewById(R.id.wp_hour_end), 1);
            turn(wheels.findViewById(R.id.wv_minute_end), 0);
            // tv_confirm closes the wheel window with the chosen period, and bt_confirm then saves
            // the plan.
            Screens.tap(wheels.findViewById(R.id.tv_confirm));
            Screens.tap(add.findViewById(R.id.bt_confirm));
            assertTrue(add.isFinishing());

            phone = phoneService(main);
            String listed = Screens.visibleText(phone);
            // The end minute stays at 15, giving 08:00-09:15. The price 50.00 is shown though no
            // price was typed, and the days read 周一、 周三.
            assertTrue(listed, listed.contains("08:00-09:15") && listed.contains("50.00") && listed.contains("周一、 周三"));
            // Tapping the listed plan reopens AddPhoneServiceTimeActivity to edit it.
            ZlgScreens.tapRow(phone, "08:00-09:15");
            AddPhoneServiceTimeActivity edit = Screens.open(Screens.nextStarted(phone));
            ((EditText) edit.findViewById(R.id.et_price)).setText("60");
            Screens.tap(edit.findViewById(R.id.bt_confirm));
            assertTrue(edit.isFinishing());

            phone = phoneService(main);
            assertTrue(Screens.visibleText(phone), Screens.visibleText(phone).contains("60.00"));
            // 删除 is found inside cslv_content, the plan list, and asks for confirmation in a
            // dialog.
            Screens.tap(Screens.withText(phone.findViewById(R.id.cslv_content), "删除"));
            Dialog confirm = ShadowDialog.getLatestDialog();
            Screens.tap(Screens.withText(confirm.getWindow().getDecorView(), "确认"));
            // The screen drops the plan without being reopened.
            assertTrue(Screens.visibleText(phone), Screens.visibleText(phone).contains("尚未设置服务"));
            // No call-plan row may remain for z1001 in the store.
            assertTrue(StandIn.SERVER.store.where("zlgCallPlans", p -> p.get("idAccount").getAsString().equals("z1001")).isEmpty());
        } finally {
            // Both tables are cleared for z1001, since this test opens the service and adds a
            // plan.
            StandIn.SERVER.store.rows("zlgServices").removeIf(s -> s.get("idAccount").getAsString().equals("z1001"));
            StandIn.SERVER.store.rows("zlgCallPlans").removeIf(p -> p.get("idAccount").getAsString().equals("z1001"));
        }
    }

    /** The period confirmed without turning the wheels is the one they open at, 08:00-08:15. */
    @Test
    public void periodConfirmedAsTheWheelsOpenIsTheOneShown() {
        try {
            PhoneServiceActivity phone = phoneService(ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR));
            Screens.tap(phone.findViewById(R.id.ll_select));
            Screens.tap(phone.findViewById(R.id.ll_add));
            AddPhoneServiceTimeActivity add = Screens.open(Screens.nextStarted(phone));
            Screens.tap(add.findViewById(R.id.ll_service_time_root));
            // No wheel is turned before tv_confirm.
            Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
            assertTrue(Screens.visibleText(add), Screens.visibleText(add).contains("08:00-08:15"));
        } finally {
            StandIn.SERVER.store.rows("zlgServices").removeIf(s -> s.get("idAccount").getAsString().equals("z1001"));
        }
    }

    /** The cloud clinic of a +V doctor who has not joined: its application shows the network hospital's kept agreement. */
    @Test
    public void cloudClinicApplicationShowsTheNetworkHospitalsAgreement() {
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            ServicePermissionActivity services = Screens.open(new Intent(main, ServicePermissionActivity.class));
            ZlgScreens.tapRow(services, "云诊室");
            CloudConsultingRoomServiceActivity apply = Screens.open(Screens.nextStarted(services));
            Screens.tap(apply.findViewById(R.id.tvAgreement));
            NetHosAgreementActivity agreement = Screens.open(Screens.nextStarted(apply));
            // The expected agreement is read from the vcProtocal field of the first
            // zlgNetHospitals row, so the check follows the store's data.
            String protocol = StandIn.SERVER.store.rows("zlgNetHospitals").get(0).get("vcProtocal").getAsString();
            assertTrue(Screens.visibleText(agreement), Screens.visibleText(agreement).contains(protocol));
        } finally {
            StandIn.SERVER.store.rows("zlgServices").removeIf(s -> s.get("idAccount").getAsString().equals("z1001"));
        }
    }

    /** The phone service's screen, from its row in the service list. */
    private static PhoneServiceActivity phoneService(MainActivity main) {
        // Each call opens a new list screen, so a screen opened after a change shows that change.
        ServicePermissionActivity services = Screens.open(new Intent(main, ServicePermissionActivity.class));
        ZlgScreens.tapRow(services, "电话咨询");
        return Screens.open(Screens.nextStarted(services));
    }

    /** Drags the wheel up by that many items and lets go: it comes to rest there and reports the item. */
    private static void turn(View wheel, int items) {
        // One item is taken as a fifth of the wheel's height, and the drag starts at the wheel's
        // middle. A 500-pixel wheel gives y 250 and item 100, so turning 1 item drags to 150.
        float y = wheel.getHeight() / 2f, item = wheel.getHeight() / 5f;
        // All four events share one down time; their event times run 0, 100, 900 and 1000 ms after
        // it.
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, y - items * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_MOVE, 10, y - items * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, y - items * item, 0));
        // The finger rests before it lifts, so the wheel does not fling; it settles as its frames are drawn.
        for (int i = 0; i < 3; i++) {
            // Each round moves the main looper's clock on by a second and then steps the wheel's
            // scroll with computeScroll, as drawing a frame would; three rounds let it come to
            // rest.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            wheel.computeScroll();
        }
    }
}
