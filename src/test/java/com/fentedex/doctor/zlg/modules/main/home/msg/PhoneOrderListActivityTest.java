/*
 * A phone-order push opens the order list. A waiting order's detail page shows the patient's
 * reading and complaint, and confirming starts a dial intent. Nothing is written to
 * StandIn.SERVER.store, so no cleanup is needed.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneOrderListActivityTest {

    /** A phone-order push opens the orders; a waiting order's patient is called through the relay number. */
    @Test
    public void aWaitingOrderCallsThePatientThroughTheRelayNumber() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // MainActivity started with a jPushType of 401 opens the phone order list on top of
        // itself.
        MainActivity pushed = Screens.open(new Intent(main, MainActivity.class).putExtra("jPushType", 401));
        PhoneOrderListActivity orders = ZlgScreens.opened(PhoneOrderListActivity.class, pushed);
        String list = Screens.visibleText(orders);
        // The list must show one order waiting for a call and one finished, each with its patient.
        assertTrue(list, list.contains("王建国") && list.contains("待通话") && list.contains("李秀英") && list.contains("已完成"));

        ZlgScreens.tapRow(orders, "王建国");
        PhoneOrderDatelisActivity order = ZlgScreens.opened(PhoneOrderDatelisActivity.class, orders);
        String shown = Screens.visibleText(order);
        assertTrue(shown, shown.contains("152/96mmHg") && shown.contains("近一周晨起血压偏高，伴头晕"));
        // Confirming starts a dial intent rather than placing the call, so the test checks only
        // the intent.
        Screens.tap(order.findViewById(R.id.bt_confirm));
        Intent dial = Screens.nextStarted(order);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI carries the relay number, not a number from the patient's details.
        assertEquals("tel:17100000001", dial.getDataString());
    }
}
