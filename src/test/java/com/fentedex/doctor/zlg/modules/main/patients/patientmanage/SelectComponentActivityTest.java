/*
 * Tests the patient-group picker. As the alliance doctor, it opens SelectComponentActivity with
 * src GROUP and creates a group through the dialog. It checks the new group both in the server
 * store and in the list, then picks it and checks the group id the activity hands back as its
 * result.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectComponentActivityTest {

    /** The group picker (started as its code reads, nothing opens it with src GROUP) creates a group that the doctor keeps. */
    @Test(timeout = 120_000)
    public void aGroupCreatedIsKeptAndListed() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        SelectComponentActivity picker = Screens.open(new Intent(main, SelectComponentActivity.class).putExtra("src", "GROUP"));
        ListView list = picker.findViewById(R.id.lv_select);
        Screens.waitFor(() -> list.getAdapter() != null);
        // The count is taken only after the adapter exists, so the later shown + 1 check measures
        // the added group alone.
        int shown = list.getCount();
        Screens.tap(picker.findViewById(R.id.bt_create_group));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("高危随访组");
        Screens.tap(dialog.findViewById(R.id.bt_confirm));
        Screens.waitFor(() -> ShadowToast.showedToast("创建成功"));
        JsonObject kept = StandIn.SERVER.store.find("zlgPatientGroups", "groupname", "高危随访组");
        // The row leaves the store before any assertion, so a failing check below still leaves no
        // test group behind.
        StandIn.SERVER.store.rows("zlgPatientGroups").remove(kept);
        assertEquals("y1001", kept.get("docYlt").getAsString());
        // The list must gain the new group without the picker being reopened.
        assertEquals(shown + 1, list.getCount());
        // Positions are zero-based, so index shown is the new last row: with 4 groups listed
        // before, the new one sits at index 4.
        list.performItemClick(null, shown, shown);
        picker.finish();
        // The gid extra, read with 0 as its default, must equal the id of the stored row.
        assertEquals(kept.get("id").getAsInt(), org.robolectric.Shadows.shadowOf(picker).getResultIntent().getIntExtra("gid", 0));
    }
}
