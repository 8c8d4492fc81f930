package com.fentedex.moudle_me;

import com.fentedex.doctor.Screens;
import com.yj.younger.view.user.UserInfoAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoleTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void theIdentityHubShowsTheRealNameState() {
        UserInfoAct hub = Me.openRow(Me.meTab(), R.id.rl_me_role);
        // The real-name row binds the state of the doctor's record through data binding.
        Screens.waitFor(() -> Screens.visibleText(hub).contains("已认证"));
    }
}
