package com.fentedex.doctor.zlg.modules.main.patients;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.patients.patientmanage.label.LabelManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Label management, from the patients tab's label filter: a name already used is refused, a new one is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LabelManageTest {

    @Test(timeout = 120_000)
    public void aLabelNameAlreadyUsedIsRefusedAndANewOneKept() {
        Activity main = PatientManageTest.patientsTab(ZlgLogin.ALLIANCE_DOCTOR, "张建华");
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PatientManageFrag) Screens.tap(f.getView().findViewById(R.id.ll_center_title));
        }
        View filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(filter.findViewById(R.id.tv_label_manager));
        LabelManageActivity manage = Screens.open(Screens.nextStarted(main));
        assertTrue(Screens.visibleText(manage).contains("复诊提醒"));
        EditText name = manage.findViewById(R.id.et_label_name);

        name.setText("高血压");
        Screens.tap(manage.findViewById(R.id.tv_submit));
        Screens.waitFor(() -> ShadowToast.showedToast("已有相同标签"));
        assertFalse(manage.isFinishing());

        name.setText("随访提醒");
        Screens.tap(manage.findViewById(R.id.tv_submit));
        Screens.waitFor(manage::isFinishing);
        assertNotNull(Shadows.shadowOf(manage).getResultIntent().getSerializableExtra("label"));
        StandIn.SERVER.store.rows("zlgLabels").remove(StandIn.SERVER.store.find("zlgLabels", "name", "随访提醒"));
    }
}
