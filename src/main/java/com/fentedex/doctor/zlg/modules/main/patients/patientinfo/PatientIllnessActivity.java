/*
 * Shows a patient's illness details in a WebView. It reads a uuid from the launching intent and
 * closes itself with a toast when that uuid is empty. Otherwise it turns on JavaScript and app
 * cache and loads a page built from ILLNESS_INFO with the uuid as a query parameter.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo;

import android.webkit.WebView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.LoadingWebChromeClient;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

@SuppressWarnings("ALL")
public class PatientIllnessActivity extends BaseAppCompatActivity {

    private String uuid;

    @BindView(R.id.wb_disease_info)
    WebView wb_disease_info;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_patient_illness);
        setShownTitle(R.string.illness);
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void processLogic() {
        uuid = getIntent().getStringExtra("uuid");
        // The return matters: without it the WebView would still be set up and a page requested
        // for a closing activity.
        if (StrUtils.isEmpty(uuid)) {
            DisplayUtil.showToast("UUID 为空");
            finish();
            return;
        }
        //支持javascript
        wb_disease_info.getSettings().setJavaScriptEnabled(true);
        wb_disease_info.getSettings().setAppCacheEnabled(true);
        // Forwards page-load progress to the inherited loading_progress_bar.
        wb_disease_info.setWebChromeClient(new LoadingWebChromeClient(loading_progress_bar));
        // Example: uuid "a1" requests ILLNESS_INFO + "?flag=app&uuid=a1".
        wb_disease_info.loadUrl(ConstantURLs.ILLNESS_INFO + "?flag=app&uuid=" + uuid);
    }
}
