package com.fentedex.doctor.zlg.modules.main.me.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicePermissionActivityTest {

    /** The doctor opens the picture-and-text consultation at his price; the list then shows it open. */
    @Test
    public void consultationOpenedAtAPriceShowsOpen() {
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
            ServicePermissionActivity services = Screens.open(new Intent(main, ServicePermissionActivity.class));
            String shown = Screens.visibleText(services);
            assertTrue(shown, shown.contains("图文咨询") && shown.contains("电话咨询") && shown.contains("远程会诊") && shown.contains("云诊室"));
            assertTrue(shown, !shown.contains("已开通"));

            ListView rows = services.findViewById(R.id.lv_content);
            rows.performItemClick(rows.getChildAt(0), 0, 0);
            AgreementActivity agreement = Screens.open(Screens.nextStarted(services));
            ((CheckBox) agreement.findViewById(R.id.cb_select)).setChecked(true);
            ((EditText) agreement.findViewById(R.id.et_price)).setText("30");
            Screens.tap(agreement.findViewById(R.id.btn_submit));
            assertTrue(agreement.isFinishing());

            ServicePermissionActivity again = Screens.open(new Intent(main, ServicePermissionActivity.class));
            assertTrue(Screens.visibleText(again), Screens.visibleText(again).contains("已开通"));
            assertEquals(30, StandIn.SERVER.store.where("zlgServices", s -> s.get("code").getAsString().equals("10007") && s.get("idAccount").getAsString().equals("z1001")).get(0).get("price").getAsInt());
        } finally {
            StandIn.SERVER.store.rows("zlgServices").removeIf(s -> s.get("idAccount").getAsString().equals("z1001"));
        }
    }
}
