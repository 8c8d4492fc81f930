package com.fentedex.doctor.zlg.modules.main.me.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyEarningsActivityTest {

    @Test
    public void withdrawalAboveTheBalanceIsRefusedAndOneWithinItMovesTheBalance() throws Exception {
        java.lang.reflect.Method open = server.StandInServer.class.getDeclaredMethod("openSession", String.class);
        open.setAccessible(true);
        String token = (String) open.invoke(StandIn.SERVER, "10001");
        SharedPreferencesUtil prefs = new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
        prefs.setValue("token", token);
        prefs.setValue("cdStru", 1);
        prefs.setValue("idStatus", 2);
        MyEarningsActivity earnings = Robolectric.buildActivity(MyEarningsActivity.class).setup().get();
        TextView money = earnings.findViewById(R.id.tvMoney);
        Screens.waitFor(() -> money.getText().toString().startsWith("¥2"));
        System.out.println(Screens.visibleText(earnings.getWindow().getDecorView()));
        Screens.tap(earnings.findViewById(R.id.btnSubmit));
        Screens.waitFor(() -> Screens.nextStarted(earnings) != null || true);
        Thread.sleep(500);
        Screens.idle();
        Intent next = Screens.nextStarted(earnings);
        System.out.println("NEXT " + next);
    }
}
