/*
 * For 李秀英, who starts without rights, opens the rights screen from the details and waits for its
 * empty view. It redeems the code VIP2026A on the exchange screen and checks that the service
 * package then shows on the rights screen still open beneath it.
 */
package com.fentedex.moudle_patient;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_patient.activity.ExchangeRightsActivity;
import com.fentedex.moudle_patient.activity.PatientDetailsActivity;
import com.fentedex.moudle_patient.activity.ServiceRightsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Service rights: a patient without any redeems a code, and the service package then shows among his rights. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ServiceRightsTest {

    @Test(timeout = 120_000)
    public void aRedeemedCodeShowsAmongThePatientsRights() {
        PatientDetailsActivity details = PatientTab.details("李秀英");
        Screens.tap(details.findViewById(R.id.iv_equities));
        // The rights screen's intent is read from the application's queue of started activities.
        Activity rights = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ServiceRightsActivity.class, rights.getClass());
        Screens.waitFor(() -> rights.findViewById(R.id.ll_null_right).isShown());
        Screens.tap(rights.findViewById(R.id.btn_exchange));
        Activity exchange = Screens.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ExchangeRightsActivity.class, exchange.getClass());
        ((EditText) exchange.findViewById(R.id.et_service)).setText("VIP2026A");
        Screens.tap(exchange.findViewById(R.id.btn_exchange));
        Screens.waitFor(exchange::isFinishing);
        // The check runs on the rights screen opened earlier, so that screen must refresh after
        // the exchange screen finishes.
        Screens.waitFor(() -> Screens.visibleText(rights).contains("高血压居家管理服务包"));
    }
}
