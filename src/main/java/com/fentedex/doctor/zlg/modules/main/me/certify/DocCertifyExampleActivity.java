/*
 * Shows the doctor certification example screen: a back button placed below the status bar, an
 * example image that opens full size in a popup when tapped, and a submit button. Submitting sends
 * a GET request to the add-certificate endpoint. On success it opens the apply screen and closes
 * this one. On failure it shows a toast and stays.
 */
package com.fentedex.doctor.zlg.modules.main.me.certify;

import android.content.Intent;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.ui.popupwindow.PhotoShowPop;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * -- 医生认证示例界面
 */
public class DocCertifyExampleActivity extends BaseAppCompatActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;

    /**
     * Created on the first image tap and reused for later taps, so repeated taps show the same
     * popup instance.
     */
    private PhotoShowPop photoShowPop;

    @Override
    protected void findViews() {

    }

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_doc_certify_example);
        setAllowFullScreen(true);
    }

    @Override
    protected void processLogic() {

        // Moves the back button down by statusBarHeight so it sits below the status bar; the cast
        // requires ivBack's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBack.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);

    }

    @Override
    protected void addListener() {

    }


    private void addCertificate() {
        // Nothing is put into this map, so the request sends no parameters of its own.
        HashMap paramMap = new HashMap();

        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.ADD_CERTIFICATE, paramMap, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // Finishing right after starting the apply screen removes this example from the
                // back stack, so Back from the apply screen does not come here.
                startActivity(new Intent(mContext, DocCertifyApplyActivity.class));
                finish();
            }

            @Override
            public void onLoadFailure(String error) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        });
        okHttpUtil.getCloud();

    }

    @OnClick({R.id.ivBack, R.id.ivCertify, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCertify:
                if (photoShowPop == null) {
                    photoShowPop = new PhotoShowPop(this);
                }
                photoShowPop.setImageResource(R.drawable.bg_certify_example);
                // ll_root_base comes from the base activity and anchors the popup, which is
                // centred on the window with no offset.
                photoShowPop.showAtLocation(ll_root_base, Gravity.CENTER, 0, 0);
                break;
            case R.id.btnSubmit:
                addCertificate();
                break;
        }
    }

}
