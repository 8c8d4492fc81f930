/*
 * Shows a web page describing the consultation service and gates its booking button on the user's
 * stored identity status. The layout step sets the title and records this instance in the static
 * handle. The logic step loads the page with JavaScript enabled and a chrome client that drives
 * the progress bar. A tap on the button reads the saved status and either asks the user to verify
 * their identity or opens the criteria selection screen.
 */
package com.fentedex.doctor.zlg.modules.main.home.referral;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.LoadingWebChromeClient;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;

public class ReferralDescribeActivity extends BaseAppCompatActivity {

    @BindView(R.id.wv_content)
    WebView wv_content;
    @BindView(R.id.bt_next)
    Button bt_next;
    /**
     * Static handle to this screen; every layout load overwrites it, so it points at the most
     * recently created instance until that instance is destroyed.
     */
    public static Activity mThis;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_referral_describe);
        setShownTitle("疑难病例会诊中心");
        setRightTextVisibility(false);
        mThis = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the handle only if it still points here, so destroying an older instance does not
        // wipe a newer instance's reference.
        if (mThis == this) {
            mThis = null;
        }
        super.onDestroy();
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void addListener() {
        bt_next.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        bt_next.setText("立即预约");
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.getSettings().setAppCacheEnabled(true);
        // The chrome client receives the base class's progress bar, so page load progress shows
        // above the content.
        wv_content.setWebChromeClient(new LoadingWebChromeClient(loading_progress_bar));
        wv_content.loadUrl(ConstantURLs.REFERRAL_DESCRIBE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_next:
                // Reads the identity status saved under "idStatus" in shared preferences, and the
                // value picks one of three outcomes below.
                int userAuth = sharedPreferencesUtil.getValue("idStatus", Integer.class).intValue();
                switch (userAuth) {
                    // Status 9 or 0 shows a two-button dialog. Only the confirm button acts,
                    // opening the verification screen, and the other one just dismisses the
                    // dialog.
                    case 9:
                    case 0:
                        DisplayUtil.showIOSAlertDialog(this, null, "此服务需要您进行实名认证", "去认证", "一会再说", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(ReferralDescribeActivity.this, UserAuthenticationActivity.class));
                            }
                        }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }
                        );
                        break;
                    // Status 1, 2, 3, 4 or 8 lets the user go on to choose consultation criteria.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 8:
                        startActivity(new Intent(this, SelectionCriteriaActivity.class));
                        break;
                    // Any other status, such as 5, ignores the tap and gives no feedback.
                    default:
                        break;
                }

                break;
        }
    }
}
