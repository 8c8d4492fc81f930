package com.fentedex.doctor.zlg.modules.main.me;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragMeTest {

    @Test
    public void mePageShowsTheDoctorAndTheSettingsList() throws Exception {
        java.lang.reflect.Method open = server.StandInServer.class.getDeclaredMethod("openSession", String.class);
        open.setAccessible(true);
        String token = (String) open.invoke(StandIn.SERVER, "10001");
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        prefs.setValue("token", token);
        prefs.setValue("cdStru", 1);
        prefs.setValue("cellphone", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        Screens.waitFor(() -> Screens.visibleText(main.getWindow().getDecorView()).contains("关于我们"));
        Thread.sleep(1000);
        Screens.idle();
        String shown = Screens.visibleText(main.getWindow().getDecorView());
        System.out.println(shown);
        assertTrue(shown, shown.contains("张医生"));
    }
}
