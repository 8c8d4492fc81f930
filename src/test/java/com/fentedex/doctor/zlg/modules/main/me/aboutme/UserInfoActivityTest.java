package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivityTest.choose;
import static com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivityTest.meTab;

import android.content.Intent;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.CityActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.DistrictActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.HospitalActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.ProvinceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /** The profile from the me tab: a hospital picked by province, city and district is saved with the profile. */
    @Test
    public void hospitalPickedByRegionIsSavedWithTheProfile() {
        JsonObject doctor = StandIn.SERVER.store.find("zlgDoctors", "docid", "z1204");
        JsonObject kept = doctor.deepCopy();
        try {
            MainActivity main = meTab();
            Screens.tap(main.findViewById(R.id.ll_doc_info));
            UserInfoActivity profile = Screens.open(Screens.nextStarted(main));
            Screens.tap(profile.findViewById(R.id.tv_about_me_hospital));
            Intent pick = Screens.nextStarted(profile);
            ProvinceActivity provinces = Screens.open(pick);
            CityActivity cities = Screens.open(choose(provinces, "浙江省"));
            DistrictActivity districts = Screens.open(choose(cities, "杭州市"));
            HospitalActivity hospitals = Screens.open(choose(districts, "西湖区"));
            choose(hospitals, "浙江省人民医院");
            shadowOf(profile).receiveResult(pick, 201, shadowOf(hospitals).getResultIntent());
            Screens.idle();

            Screens.tap(profile.findViewById(R.id.but_save));
            assertEquals("浙江省人民医院", doctor.get("hospital").getAsString());
            assertEquals("H3301003", doctor.get("cdOrg").getAsString());
        } finally {
            StandIn.SERVER.store.rows("zlgDoctors").set(StandIn.SERVER.store.rows("zlgDoctors").indexOf(doctor), kept);
        }
    }

}
