package com.fentedex.moudle_me;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fentedex.doctor.Screens;
import com.fentedex.moudle_me.info.hospital.provinceCity.province.ProvinceActivity;
import com.fentedex.moudle_me.info.hospital.search.SearchHospitalActivity;
import com.fentedex.moudle_me.info.userInfo.authentication.AuthenticationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HospitalTest {

    @Before
    public void start() {
        Me.start();
    }

    @Test
    public void aHospitalFoundByNameFillsTheCertificationForm() {
        AuthenticationActivity form = (AuthenticationActivity) Me.registerAndLogIn("13900000731");
        ProvinceActivity provinces = Me.openRow(form, R.id.tv_about_me_hospital);
        SearchHospitalActivity search = Me.openRow(provinces, R.id.fl_search);
        Me.type(search, R.id.et_search, "人民");
        ((android.widget.EditText) search.findViewById(R.id.et_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> Screens.visibleText(list).contains("杭州市第一人民医院"));

        Me.tapRow(list, 0);
        // The form is singleTask: the system hands the new intent to the open one.
        Me.newIntent(form, Screens.nextStarted(search));
        assertEquals("杭州市第一人民医院", ((TextView) form.findViewById(R.id.tv_about_me_hospital)).getText().toString());
    }
}
