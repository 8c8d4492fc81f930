/*
 * Shows a teaching material page in a WebView, with a send button whose visibility follows the
 * mode extra. TeachingMaterialsActivity opens this screen with "1" from its view mode and "0" from
 * its send mode. processLogic takes the title and URL from the follow_up or teaching_material
 * extra and loads the page.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp.teachingMaterials;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.LoadingWebChromeClient;
import com.fentedex.doctor.zlg.bean.input.FollowUp;
import com.fentedex.doctor.zlg.bean.input.TeachingMaterial;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

/**
 * 教学资料详情 类
 */

public class TeachingMaterialsDetailsActivity extends BaseAppCompatActivity {

    @BindView(R.id.wv_teaching_materials_details)
    WebView wvTeachingMaterialsDetails;
    @BindView(R.id.bt_send)
    Button btSend;
    private String url;
    private  TeachingMaterial teachingMaterial;
    private FollowUp followUp;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teaching_materials_details);
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        wvTeachingMaterialsDetails.getSettings().setJavaScriptEnabled(true);
        wvTeachingMaterialsDetails.getSettings().setAppCacheEnabled(true);
        wvTeachingMaterialsDetails.setWebChromeClient(new LoadingWebChromeClient(loading_progress_bar));
    }

    @Override
    protected void addListener() {
        btSend.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        // "0" shows the send button, "1" hides it, and null or any other value keeps the layout's
        // visibility.
        String code = intent.getStringExtra("teaching_materials_details");
        if ("0".equals(code)) {
            btSend.setVisibility(View.VISIBLE);
        } else if ("1".equals(code)) {
            btSend.setVisibility(View.GONE);
        }
        // The intent must carry extras, since getExtras() returns null otherwise and the lookups
        // would throw.
        followUp = (FollowUp) intent.getExtras().getSerializable("follow_up");
        teachingMaterial = (TeachingMaterial) intent.getExtras().getSerializable("teaching_material");
        if (followUp != null) {
            setShownTitle(followUp.getContent());
            url = followUp.getUrl();
        }
        // When both extras are present, the teaching material's title and URL override the
        // follow-up's; with neither, url stays null.
        if (teachingMaterial != null) {
            setShownTitle(teachingMaterial.getTitle());
            url = teachingMaterial.getDetailUrl();
        }
        wvTeachingMaterialsDetails.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_send:
                ((App) getApplication()).getRongKey();
                DisplayUtil.showToast("发送失败");
                break;
        }
    }
}
