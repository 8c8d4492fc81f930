package com.fentedex.moudle_me;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.moudle_me.info.userInfo.baseInfo.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void theSkillsEditedInTheProfileAreKept() {
        UserInfoActivity profile = Me.openRow(Me.meTab(), R.id.rl_me_info);
        Me.type(profile, R.id.et_about_me_major, "高血压、糖尿病");
        Screens.tap(profile.findViewById(R.id.but_save));
        Screens.waitFor(() -> "高血压、糖尿病".equals(StandIn.SERVER.store.find("accounts", "phoneRg", "13800000001").get("specSkl") == null ? null
                : StandIn.SERVER.store.find("accounts", "phoneRg", "13800000001").get("specSkl").getAsString()));
    }
}
