package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_me.info.userInfo.authentication.AuthenticationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void aNewDoctorsLoginOpensTheCertification() {
        Activity next = Me.registerAndLogIn("13900000701");
        assertEquals(AuthenticationActivity.class, next.getClass());
        System.out.println(Screens.visibleText(next));
    }
}
