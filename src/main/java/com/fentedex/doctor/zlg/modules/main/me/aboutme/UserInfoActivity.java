/*
 * Shows and edits the user's basic account profile. getData fetches the account info, caches its
 * fields in shared preferences and hands the object to the embedded FragUserBasicsInfo fragment,
 * which renders the form. The save button reads the edited values back from that fragment and
 * posts them. On success the same fields are cached again and the screen routes onward according
 * to the isWho extra. The fragment reference found in findViews is used by processLogic, the save
 * listener and both request callbacks, so findViews has to have run before any of them.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.UserBasicsInfo;
import com.fentedex.doctor.zlg.bean.output.OPUserAccoutInfo;
import com.fentedex.doctor.zlg.bean.output.OPUserBasicsAccoutInfo;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.AddDocTeamActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.GoAddGroupHelper;
import com.fentedex.doctor.zlg.modules.main.patients.addPatient.AddPatientActivity2;
import com.fentedex.doctor.zlg.ui.ExpTextView;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class UserInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.nsv_root)
    NestedScrollView nsvRoot;
    @BindView(R.id.but_save)
    Button butSave;
    @BindView(R.id.ll_save_root)
    LinearLayout llSaveRoot;
    @BindView(R.id.expand_text_view)
    ExpTextView expandTextView;
    @BindView(R.id.expandable_text)
    TextView expandable_text;
    @BindView(R.id.tvBasicsTitle)
    TextView tvBasicsTitle;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    private FragUserBasicsInfo fragUserBasicsInfo;

    /**
     * isWho picks where a successful save leads: scan, addPatient, login, or anything else.
     * resultSuccess holds the QRContent extra and is forwarded only in the scan case.
     */
    private String isWho, resultSuccess;
    /**
     * getData builds two versions of the rejection text. The expanded one puts the description on
     * its own line; the collapsed one keeps it after the label. The expand listener swaps between
     * them.
     */
    private SpannableString refuseStrExpanded;
    private SpannableString refuseStr;
    private int idStatus;
    /**
     * When false, no path after a save opens the add-group flow. processLogic overwrites this
     * default with the intent extra.
     */
    private boolean isGoJionGroup = true;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.zlg_activity_user_info);
        setRightTextVisibility(false);
        setBackIconVisibility(true);
        setShownTitle(R.string.about_me);
        umEventId = "05002";
        // If the extra is absent, isWho is null and a save ends in the final else branch.
        isWho = getIntent().getStringExtra("isWho");
        resultSuccess = getIntent().getStringExtra("QRContent");
    }

    @Override
    protected void findViews() {
        fragUserBasicsInfo = (FragUserBasicsInfo) getSupportFragmentManager().findFragmentById(R.id.frag_user_basics_info);

        // A blank cached hospital shows the prompt. The cache comes from earlier loads, because
        // getData refreshes it only after this check and nothing shown here updates the prompt
        // again.
        Object hospital = sharedPreferencesUtil.getValue("hospital", String.class);
        if (TextUtils.isEmpty((String) hospital)) {
            tv_prompt.setVisibility(View.VISIBLE);
        } else {
            tv_prompt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void addListener() {
        butSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OPUserAccoutInfo opUserAccoutInfo = fragUserBasicsInfo.getUserInfo();
                // A null result from the fragment means nothing is sent and the button stays
                // enabled.
                if(opUserAccoutInfo != null) {
                    saveData(opUserAccoutInfo.getBasicsInfo());
                }
            }
        });
        expandTextView.setOnExpandStateChangeListener(new ExpTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                expandTextView.setText(isExpanded ? refuseStrExpanded : refuseStr);
            }
        });
    }

    @Override
    protected void processLogic() {
        setShowLogoLoading(true);
        // A missing extra keeps the default of true.
        isGoJionGroup = getIntent().getBooleanExtra("isGoJionGroup",true);
        tvBasicsTitle.setVisibility(View.GONE);
        // Reads the status cached by an earlier load. getData stores the fresh value only when its
        // response arrives.
        idStatus = (int) sharedPreferencesUtil.getValue("idStatus", Integer.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 0);
        fragUserBasicsInfo.setArguments(bundle);
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches each time the activity returns from the stopped state, so the form and cache
        // reflect the server's current copy.
        getData();
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap<>();

        new OkHttpUtil(mContext, ConstantURLs.GET_ACCOUNT_INFO, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {

                String data = json.optString("data");
                // An empty or missing data field leaves the form, the cache and the button
                // untouched, and shows no message.
                if (!StrUtils.isEmpty(data)) {
                    UserBasicsInfo userJson = GsonUtil.getGson().fromJson(data, UserBasicsInfo.class);
                    saveSharedPreferences(userJson);
                    //存储认证状态
                    sharedPreferencesUtil.setValue("idStatus", userJson.getIdStatus());

                    refuseStrExpanded = new SpannableString("认证失败 \n" + userJson.getDes());
                    // The span covers indices 0 to 4, the four-character label, and draws it at 16
                    // dip because the flag is true. The description keeps the view's normal size.
                    refuseStrExpanded.setSpan(new AbsoluteSizeSpan(16, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The collapsed text keeps the description on the label's line and ends with a
                    // newline.
                    refuseStr = new SpannableString("认证失败 " + userJson.getDes() + "\n");
                    refuseStr.setSpan(new AbsoluteSizeSpan(16, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    expandTextView.setText(refuseStr);
                    // The text is prepared here but the view is hidden whatever the fetched status
                    // is.
                    expandTextView.setVisibility(View.GONE);
                    fragUserBasicsInfo.setUserData(userJson);
                    // Saving is enabled once the fragment holds loaded data.
                    butSave.setEnabled(true);
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();
    }


    private void saveData(OPUserBasicsAccoutInfo userBasicsInfo) {
        // Disabled while the request runs so that repeated taps don't send duplicate posts.
        // onFinallyCall turns it back on.
        butSave.setEnabled(false);

        new OkHttpUtil(mContext, ConstantURLs.UPDATE_ACCOUNT_BASICS_INFO, userBasicsInfo, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject json) {

                String data = json.optString("data");
                // As in getData, an empty data field ends the callback without a toast.
                if (!StrUtils.isEmpty(data)) {
                    OPUserAccoutInfo userJson = GsonUtil.getGson().fromJson(data, OPUserAccoutInfo.class);
                    if (userJson != null) {
                        DisplayUtil.showToast("保存成功");
                        saveSharedPreferences(userJson);

                        // Calling equals on the constant keeps a null isWho from throwing; a null
                        // value falls through to the last branch.
                        if ("scan".equals(isWho)) {
                            // Scan case: opens AddDocTeamActivity with the QR content and pageType
                            // 1.
                            startActivity(new Intent(mContext, AddDocTeamActivity.class).putExtra("QRContent", resultSuccess).putExtra("pageType", 1));
                            finish();
                        } else if ("addPatient".equals(isWho)) {
                            Intent intent = new Intent(mContext, AddPatientActivity2.class);
                            startActivity(intent);
                            finish();
                        } else if ("login".equals(isWho)) {
                            // Login case: returns result code 10001 with the extra yes=yes to the
                            // caller, then also opens MainActivity.
                            Intent intent = getIntent().putExtra("yes", "yes");
                            setResult(10001, intent);
                            Intent intent1 = new Intent(mContext, MainActivity.class);
                            startActivity(intent1);
                            finish();
                            // The add-group flow opens only when no idGroup is cached and the
                            // caller allowed it. finish() only schedules closing, so mContext can
                            // still start it here.
                            if(StrUtils.isEmpty(sharedPreferencesUtil.getValue("idGroup", String.class)) && isGoJionGroup){
                                GoAddGroupHelper.goAddGroup(mContext,"login");
                            }
                        } else {
                            finish();
                            if(StrUtils.isEmpty(sharedPreferencesUtil.getValue("idGroup", String.class)) && isGoJionGroup) {
                                GoAddGroupHelper.goAddGroup(mContext);
                            }
                        }
                    } else {
                        DisplayUtil.showToast(getString(R.string.net_error));
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                // UserInfoActivity_ViewBinding.unbind sets this field to null, so a response that
                // arrives after unbinding has to check it.
                if (butSave != null) {
                    butSave.setEnabled(true);
                }
            }
        }).postCloud();
    }

    /**
     * Caches the saved profile under fixed keys; findViews later reads hospital back from here.
     */
    private void saveSharedPreferences(OPUserAccoutInfo userJson) {
        String gender = userJson.getGender();
        // Gender is stored as the int 1 or 2. Any other value, including null, leaves the earlier
        // cached gender in place.
        if ("1".equals(gender)) {
            sharedPreferencesUtil.setValue("gender", 1);
        } else if ("2".equals(gender)) {
            sharedPreferencesUtil.setValue("gender", 2);
        }
        sharedPreferencesUtil.setValue("name", userJson.getName());
        sharedPreferencesUtil.setValue("department", userJson.getDepartment());
        sharedPreferencesUtil.setValue("hospital", userJson.getHospital());
        sharedPreferencesUtil.setValue("department2", userJson.getDepartment2());
        sharedPreferencesUtil.setValue("workphone", userJson.getWorkphone());
        sharedPreferencesUtil.setValue("title", userJson.getTitle());
        sharedPreferencesUtil.setValue("desc", userJson.getDescs());
        sharedPreferencesUtil.setValue("major", userJson.getMajor());
        // cdOrg and cdRegn are written only when non-empty, so a blank value never overwrites an
        // earlier one.
        if(!StrUtils.isEmpty(userJson.getCdOrg())) {
            sharedPreferencesUtil.setValue("cdOrg", userJson.getCdOrg());
        }
        if(!StrUtils.isEmpty(userJson.getCdRegn())) {
            sharedPreferencesUtil.setValue("cdRegn", userJson.getCdRegn());
        }
    }

    /**
     * Same caching for the loaded UserBasicsInfo, with identical keys and rules.
     */
    private void saveSharedPreferences(UserBasicsInfo userJson) {
        String gender = userJson.getGender();
        if ("1".equals(gender)) {
            sharedPreferencesUtil.setValue("gender", 1);
        } else if ("2".equals(gender)) {
            sharedPreferencesUtil.setValue("gender", 2);
        }
        sharedPreferencesUtil.setValue("name", userJson.getName());
        sharedPreferencesUtil.setValue("department", userJson.getDepartment());
        sharedPreferencesUtil.setValue("hospital", userJson.getHospital());
        sharedPreferencesUtil.setValue("department2", userJson.getDepartment2());
        sharedPreferencesUtil.setValue("workphone", userJson.getWorkphone());
        sharedPreferencesUtil.setValue("title", userJson.getTitle());
        sharedPreferencesUtil.setValue("desc", userJson.getDescs());
        sharedPreferencesUtil.setValue("major", userJson.getMajor());
        if(!StrUtils.isEmpty(userJson.getCdOrg())) {
            sharedPreferencesUtil.setValue("cdOrg", userJson.getCdOrg());
        }
        if(!StrUtils.isEmpty(userJson.getCdRegn())) {
            sharedPreferencesUtil.setValue("cdRegn", userJson.getCdRegn());
        }
    }

}
