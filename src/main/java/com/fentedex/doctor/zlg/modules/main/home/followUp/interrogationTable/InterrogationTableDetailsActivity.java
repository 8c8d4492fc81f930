/*
 * Shows a questionnaire page in a WebView and, depending on a mode string passed in the intent,
 * offers a button that either asks the server to remind again or sends the questionnaire.
 * processLogic reads the mode and the serializable extras, picks the page title and URL from them,
 * and loads the page. onClick dispatches on the same stored mode to one of two POST requests made
 * through OkHttpUtil with a LoadDataCallback. In both, a JSON reply with status 1 counts as
 * success. After a send reply, this screen and the one held in InterrogationTableActivity.mThis
 * are closed.
 */
package com.fentedex.doctor.zlg.modules.main.home.followUp.interrogationTable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.LoadingWebChromeClient;
import com.fentedex.doctor.zlg.bean.input.FollowUp;
import com.fentedex.doctor.zlg.bean.input.InterrogationInfo;
import com.fentedex.doctor.zlg.bean.input.InterrogationTable;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 问卷详情
 */

public class InterrogationTableDetailsActivity extends BaseAppCompatActivity {

    @BindView(R.id.wv_interrogation_table_details)
    WebView wvInterrogationTableDetails;
    @BindView(R.id.bt_remind_again)
    Button btRemindAgain;
    /**
     * Whichever of these three extras are present decide the title and URL; interrogationInfo must
     * be non-null for mode "0", because remindAgainToServer reads its id.
     */
    private FollowUp followUp;
    private InterrogationTable interrogationTable;
    private InterrogationInfo interrogationInfo;
    private String interrogationUrl;
    private String rongKey;
    /**
     * Mode from the intent: "0" shows the button as remind-again, "1" hides it, and "2" shows it
     * labelled send. Null or any other value leaves the button as the layout defines it, and
     * onClick then makes no request.
     */
    private String code;
    private App application;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_interrogation_table_details);
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        // JavaScript is enabled so scripts on the loaded page run; the base class's
        // loading_progress_bar is handed to the chrome client.
        wvInterrogationTableDetails.getSettings().setJavaScriptEnabled(true);
        wvInterrogationTableDetails.getSettings().setAppCacheEnabled(true);
        wvInterrogationTableDetails.setWebChromeClient(new LoadingWebChromeClient(loading_progress_bar));
    }

    @Override
    protected void addListener() {
        // The activity itself is the listener; its onClick override routes clicks by view id.
        btRemindAgain.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // getStringExtra returns null when the extra is missing, so none of the branches below
        // match.
        code = intent.getStringExtra("interrogation_table_detatils");

        if ("0".equals(code)) {
            btRemindAgain.setVisibility(View.VISIBLE);
            btRemindAgain.setText(getResources().getString(R.string.remind_again));
        } else if ("1".equals(code)) {
            btRemindAgain.setVisibility(View.GONE);
            btRemindAgain.setText(getResources().getString(R.string.remind_again));
        } else if ("2".equals(code)) {
            btRemindAgain.setVisibility(View.VISIBLE);
            btRemindAgain.setText(getResources().getString(R.string.send));
        }
        // The intent must carry extras: getExtras() returns null otherwise, and these calls would
        // throw.
        followUp = (FollowUp) extras.getSerializable("follow_up");
        interrogationTable = (InterrogationTable) extras.getSerializable("interrogation_table");
        interrogationInfo = (InterrogationInfo) extras.getSerializable("interrogation_info");
        //  根据傳過來的参数确定是进入问卷详情、问卷模板详情还是编辑问卷详情
        if (followUp != null) {
            setShownTitle(followUp.getContent());
            interrogationUrl = followUp.getUrl();
        }
        // These checks are not exclusive, so when several extras are present the later block wins.
        // interrogationInfo overrides interrogationTable, which overrides followUp, for both title
        // and URL.
        if (interrogationTable != null) {
            setShownTitle(interrogationTable.getTitle());
            interrogationUrl = interrogationTable.getDetailUrl();
        }
        if (interrogationInfo != null) {
            setShownTitle(interrogationInfo.getTitle());
            interrogationUrl = interrogationInfo.getDetailUrl();
        }
        // interrogationUrl is still null here when none of the three extras was passed.
        wvInterrogationTableDetails.loadUrl(interrogationUrl);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_remind_again:
                rongKey = ((App) getApplication()).getRongKey();
                //  问卷模板 重新提醒
                if ("0".equals(code)) {
                    // Remind is posted without a loading indicator and send with one, as chosen by
                    // the second argument.
                    remindAgainToServer(ConstantURLs.INTERROGATION_REMIND_AGAIN, false);
                }
                //  问卷模板详情    发送
                else if ("2".equals(code)) {
                    sendInterrogationToServer(ConstantURLs.PATIENT_SEND_INTERROGATION, true);
                }
                break;
        }
    }

    /**
     * Posts the questionnaire record id under blooddataRecordId; for example an id of 42 is sent
     * as the string "42" through concatenation with "". On status 1 it shows the success toast and
     * closes the screen, otherwise it shows the failure toast and stays open.
     */
    private void remindAgainToServer(String url, boolean shouldShowLoading) {
        Map<String, String> params = new HashMap();
        params.put("blooddataRecordId", interrogationInfo.getId() + "");
        OkHttpUtil okHttpUtil = new OkHttpUtil(this, url, params, shouldShowLoading, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                // optInt returns 0 when status is missing or not a number, so such replies take
                // the failure branch.
                if (1 == json.optInt("status")) {
                    DisplayUtil.showToast(getResources().getString(R.string.remind_succeed));
                    finish();
                } else {
                    DisplayUtil.showToast(getResources().getString(R.string.remind_failed));
                }
            }

            @Override
            public void onLoadFailure(String tips) {
                // The tips text from the callback is not shown; a generic network error string is
                // shown instead, and the screen stays open.
                DisplayUtil.showToast(getString(R.string.net_error));
            }
        });
        okHttpUtil.post();
    }

    /**
     * 发送问卷
     */
    private void sendInterrogationToServer(final String url, boolean shouldShowLoading) {
        Map<String, String> params = new HashMap();
        application = (App) getApplication();
        params.put("user2id", application.getUser2Id() + "");

        OkHttpUtil okHttpUtil = new OkHttpUtil(this, url, params, shouldShowLoading, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {
                if (1 == json.optInt("status")) {
                    // A status-1 reply must contain a success object: optJSONObject returns null
                    // otherwise, and the chained optString call would throw.
                    String chatForUserUrl = json.optJSONObject("success").optString("chatUrl");
                    String chatForUserAppUrl = chatForUserUrl + "&flag=docApp";
                    String chatForUserAppUrl1 = json.optJSONObject("success").optString("chatForUserAppUrl");
                    DisplayUtil.showToast(getResources().getString(R.string.send_succeed));
                } else {
                    DisplayUtil.showToast(getResources().getString(R.string.send_failed));
                }

                // The static reference is checked for null before that screen is finished, then
                // this screen is finished too.
                if (InterrogationTableActivity.mThis != null) {
                    InterrogationTableActivity.mThis.finish();
                }
                finish();
            }

            @Override
            public void onLoadFailure(String tips) {
                DisplayUtil.showToast(getString(R.string.net_error));
            }
        });
        okHttpUtil.post();
    }
}
