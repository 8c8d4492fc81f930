/*
 * Logs in as the alliance doctor, switches MainActivity to the me tab, checks that the doctor, the
 * hospital and setting rows are shown, and checks that the second settings row starts
 * AboutUsActivity.
 */
package com.fentedex.doctor.zlg.modules.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.RadioButton;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.me.setting.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragMeTest {

    /** The me tab shows the doctor and the settings list, whose rows open their screens. */
    @Test
    public void meTabShowsTheDoctorAndItsSettingsOpenTheirScreens() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        // The tab's content shows up later, so the test waits for the hospital text before reading
        // what is visible.
        Screens.waitFor(() -> main.findViewById(R.id.tv_hospital) != null && main.findViewById(R.id.tv_hospital).isShown());
        Screens.idle();
        String shown = Screens.visibleText(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("王医生") && shown.contains("浙江省人民医院") && shown.contains("修改登录密码") && shown.contains("隐私保护条款"));
        ListView settings = main.findViewById(R.id.lv_set);
        // performItemClick goes through the list's item click listener without a touch event.
        settings.performItemClick(settings.getChildAt(1), 1, 1);
        assertEquals(AboutUsActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }
}
