/*
 * Opens a patient's device list through EquipmentIntent and drives binding and unbinding, checking
 * both the screens and the deviceBindings rows in the server store. devicesOf and addDevice make
 * up the shared path: log in, open MyEquipmentActivity for a patient id, then open the device
 * catalogue from its add button. Each test works on its own patient, 30002 or 30003, so the stored
 * bindings of one test don't show up in the other.
 */
package com.fentedex.moudle_equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fentedex.common.route.moudle.EquipmentIntent;
import com.fentedex.doctor.Screens;
import com.fentedex.moudle_equipment.activity.BPBindingActivity;
import com.fentedex.moudle_equipment.activity.BSBindingActivity;
import com.fentedex.moudle_equipment.activity.EquipmentListActivity;
import com.fentedex.moudle_equipment.activity.MyEquipmentActivity;
import com.fentedex.moudle_home.AsDoctor;
import com.jzgx.qrcode.ScanActivity;
import com.jzgx.router.config.ModuleBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A patient's devices (the patient page's equipment entry): binding by typed or scanned code, a failed bind, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

    /**
     * Logs in before routing. The bundle's idPern picks the patient whose bindings the screen
     * loads, and idle lets that first load finish before the screen is returned.
     */
    private static MyEquipmentActivity devicesOf(String idPern) {
        AsDoctor.home();
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", idPern);
        EquipmentIntent.openMyEquipmentActivity(bundle);
        MyEquipmentActivity devices = AsDoctor.next();
        Screens.idle();
        return devices;
    }

    private static EquipmentListActivity addDevice(MyEquipmentActivity devices) {
        Screens.tap(devices.findViewById(R.id.tv_add));
        EquipmentListActivity list = AsDoctor.next(devices);
        // The catalogue counts as loaded once the blood-pressure meter entry is visible.
        Screens.waitFor(() -> Screens.visibleText(list).contains("血压计  GX-BP200"));
        return list;
    }

    @Test
    public void bindsTheFreeKeyOfASharedMeterAndUnbindsIt() {
        MyEquipmentActivity devices = devicesOf("30002");
        Screens.waitFor(() -> Screens.visibleText(devices).contains("您还没有绑定任何设备哦~"));
        EquipmentListActivity list = addDevice(devices);
        // Bluetooth meters are bound on the patient's phone, not here.
        AsDoctor.tapItem(list, "蓝牙血压计  GX-BT10");
        // Tapping a Bluetooth model starts no screen, so nextStarted yields null.
        assertEquals(null, Screens.nextStarted(list));
        AsDoctor.tapItem(list, "血压计  GX-BP200");
        BPBindingActivity bind = AsDoctor.next(list);

        // Key A of this meter is another patient's; B is offered.
        ((EditText) bind.findViewById(R.id.et_number)).setText("BP000000000001");
        // Setting the number alone, with no tap, brings up the key panel once the answer arrives:
        // key A is marked taken and key B is not.
        Screens.waitFor(() -> bind.findViewById(R.id.ll_abFile).isShown());
        assertTrue(bind.findViewById(R.id.tv_aBinding).isShown());
        assertFalse(bind.findViewById(R.id.tv_bBinding).isShown());
        Screens.tap(bind.findViewById(R.id.tv_binding));
        Screens.waitFor(bind::isFinishing);
        Screens.waitFor(() -> Screens.visibleText(devices).contains("血压计  GX-BP200(B)"));
        // The stored binding records position B, the key that was free.
        assertEquals("B", AsDoctor.rows("deviceBindings", "idPern", "30002").get(0).get("nmPosition").getAsString());

        AsDoctor.tapItem(devices, "血压计  GX-BP200(B)");
        // Tapping a bound device asks for confirmation, and the positive button unbinds it.
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The unbinding is checked in the store first, then on screen, where the empty-list text
        // returns.
        Screens.waitFor(() -> AsDoctor.rows("deviceBindings", "idPern", "30002").isEmpty());
        Screens.waitFor(() -> Screens.visibleText(devices).contains("您还没有绑定任何设备哦~"));
    }

    @Test
    public void bindsAScannedMeterAndKeepsTheScreenOnAFailedBind() {
        MyEquipmentActivity devices = devicesOf("30003");
        EquipmentListActivity list = addDevice(devices);
        Screens.tap(list.findViewById(R.id.ll_sugar));
        Screens.waitFor(() -> Screens.visibleText(list).contains("血糖仪  GX-BS100"));
        AsDoctor.tapItem(list, "血糖仪  GX-BS100");
        BSBindingActivity bind = AsDoctor.next(list);

        ((EditText) bind.findViewById(R.id.et_number)).setText("ZZ-NOT-A-METER");
        Screens.tap(bind.findViewById(R.id.tv_binding));
        // An unknown number gives this toast, and the binding screen stays open for another try.
        Screens.waitFor(() -> Screens.toasted("设备不存在，请核对设备编号"));
        assertFalse(bind.isFinishing());

        Screens.tap(bind.findViewById(R.id.iv_qrCode));
        Intent scanning = Screens.nextStarted(bind);
        ScanActivity scanner = Screens.open(scanning);
        ((EditText) scanner.findViewById(android.R.id.input)).setText("BS20261217001");
        Screens.tap(scanner.findViewById(android.R.id.button1));
        // Robolectric does not deliver activity results by itself, so the scanner's result code
        // and intent are passed back to the binding screen by hand.
        shadowOf(bind).receiveResult(scanning, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Screens.idle();
        // The scanned code fills the number field, and the bind that follows stores it as cdSph.
        assertEquals("BS20261217001", ((EditText) bind.findViewById(R.id.et_number)).getText().toString());
        Screens.tap(bind.findViewById(R.id.tv_binding));
        Screens.waitFor(bind::isFinishing);
        Screens.waitFor(() -> Screens.visibleText(devices).contains("血糖仪  GX-BS100"));
        assertEquals("BS20261217001", AsDoctor.rows("deviceBindings", "idPern", "30003").get(0).get("cdSph").getAsString());
    }
}
