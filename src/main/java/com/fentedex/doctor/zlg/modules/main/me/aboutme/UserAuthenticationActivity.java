/*
 * Drives a two-step account setup screen. Step 1 edits basic profile data held by one fragment,
 * step 2 collects identity and certificate data held by another, and page tracks which step is
 * shown. processLogic picks the starting step from the pageType extra, then getData fetches the
 * account and feeds it to both fragments and to shared preferences; onRestart fetches again. The
 * save button posts the current step's data to a step-specific URL. A basics save advances to step
 * 2; a credentials save stores preferences, sets idStatus to 3 and opens
 * CertificationStatusActivity. showTabpage maps page to tab styling, title, visible panel and
 * text.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.UserBasicsInfo;
import com.fentedex.doctor.zlg.bean.output.OPUserAccoutInfo;
import com.fentedex.doctor.zlg.bean.output.OPUserBasicsAccoutInfo;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The annotated views below are assigned by UserAuthenticationActivity_ViewBinding and set back to
 * null by its unbind.
 */
public class UserAuthenticationActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_subtitle)
    ImageView ivSubtitle;
    @BindView(R.id.ll_user_basics_info)
    LinearLayout llUserBasicsInfo;
    @BindView(R.id.ll_user_credentials)
    LinearLayout llUserCredentials;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.but_save)
    Button butSave;
    @BindView(R.id.ll_save_root)
    LinearLayout llSaveRoot;
    @BindView(R.id.ll_basicInfo)
    LinearLayout ll_basicInfo;
    @BindView(R.id.ll_doctorCer)
    LinearLayout ll_doctorCer;
    @BindView(R.id.tv_basicInfo)
    TextView tv_basicInfo;
    @BindView(R.id.tv_doctorCer)
    TextView tv_doctorCer;
    @BindView(R.id.v_basicInfo)
    View v_basicInfo;
    @BindView(R.id.v_doctorCer)
    View v_doctorCer;

    /**
     * Current step: 1 shows the basics panel and 2 the credentials panel; showTabpage does nothing
     * for any other value. Tab clicks, back presses, a successful basics save and getData all
     * change it.
     */
    private int page = 1;

    /**
     * Both fragments are looked up in findViews, so getData, the save paths and processLogic
     * depend on that lookup having run first.
     */
    private FragUserBasicsInfo fragUserBasicsInfo;
    private FragUserCredentials fragUserCredentials;

    /**
     * Copied from the launching intent's pageType extra, with a default of 0. Only the value 2
     * changes behaviour: the screen starts on step 2 and back leaves the screen at once.
     */
    private int pageType;
    /**
     * Gates the tab strip. Tab clicks are ignored until getData finds a hospital on the account or
     * a basics save succeeds.
     */
    private boolean canClick=false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_user_authentication);
    }

    @Override
    protected void findViews() {
        // Fragments are found by id in the inflated layout; if an id is absent, findFragmentById
        // returns null and later calls on that field fail.
        FragmentManager mFrManage = getSupportFragmentManager();
        fragUserBasicsInfo = (FragUserBasicsInfo) mFrManage.findFragmentById(R.id.frag_user_basics_info);
        fragUserCredentials = (FragUserCredentials) mFrManage.findFragmentById(R.id.frag_user_credentials);
    }

    @Override
    protected void addListener() {
        // All four clicks are handled in onClick below.
        tv_right.setOnClickListener(this);
        butSave.setOnClickListener(this);
        ll_basicInfo.setOnClickListener(this);
        ll_doctorCer.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        setShowLogoLoading(true);


        // With no extra the default 0 takes the else branch, so pageType 0 or 1 both start on step
        // 1 and hand the basics fragment a pageType argument of 1.
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 2) {
            page = 2;
            showTabpage(page);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", 1);
            fragUserBasicsInfo.setArguments(bundle);
            showTabpage(page);
        }
        // The fetch runs after the initial tab is shown, so a loaded hospital can still switch the
        // screen to step 2.
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches whenever the screen comes back into view, which re-applies the jump to step 2
        // if a hospital is set.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_icon:
                onBackPressed();
                break;
            // The right-hand text closes the screen without saving anything.
            case R.id.tv_right:
                finish();
                break;
            case R.id.but_save:
                // Step 1 copies only the basic profile fields from the fragment's OPUserAccoutInfo
                // into an OPUserBasicsAccoutInfo for the basics endpoint. If getUserInfo returns
                // null, nothing is sent.
                if (page == 1) {
                    OPUserAccoutInfo userBasicsInfo = fragUserBasicsInfo.getUserInfo();
                    if (userBasicsInfo != null) {
                        OPUserBasicsAccoutInfo info = new OPUserBasicsAccoutInfo();
                        info.setName(userBasicsInfo.getName());
                        info.setGender(userBasicsInfo.getGender());
                        info.setCdOrg(userBasicsInfo.getCdOrg());
                        info.setCdRegn(userBasicsInfo.getCdRegn());
                        info.setHospital(userBasicsInfo.getHospital());
                        info.setDepartment(userBasicsInfo.getDepartment());
                        info.setDepartment2(userBasicsInfo.getDepartment2());
                        info.setTitle(userBasicsInfo.getTitle());
                        info.setWorkphone(userBasicsInfo.getWorkphone());
                        info.setDescs(userBasicsInfo.getDescs());
                        info.setMajor(userBasicsInfo.getMajor());
                        info.setIsuse(userBasicsInfo.getIsuse());
                        saveBasisData(info);
                    }
                    break;
                } else {
                    // Step 2 takes the same object from the basics fragment and passes it to the
                    // credentials fragment first. The checks below read the ID number, both ID
                    // images and the three certificate lists from that object, so they must come
                    // after this call.
                    OPUserAccoutInfo userBasicsInfo = fragUserBasicsInfo.getUserInfo();
                    if (userBasicsInfo != null) {
                        fragUserCredentials.setCredentialsData(userBasicsInfo);
                        String idCert = userBasicsInfo.getIdCert();
                        if (StrUtils.isEmpty(idCert)) {
                            DisplayUtil.showToast("身份证号不能为空");
                            return;
                        }

                        String certImgFront = userBasicsInfo.getCertImgFront();
                        if (StrUtils.isEmpty(certImgFront)) {
                            DisplayUtil.showToast("请上传身份证正面");
                            return;
                        }

                        String certImgBack = userBasicsInfo.getCertImgBack();
                        if (StrUtils.isEmpty(certImgBack)) {
                            DisplayUtil.showToast("请上传身份证反面");
                            return;
                        }

                        // At least one of the three lists must be non-empty. For example, sizes 0,
                        // 0, 1 pass, while 0, 0, 0 stop with a toast before anything is posted.
                        List<String> yszcz = userBasicsInfo.getYszcz();
                        List<String> yszgz = userBasicsInfo.getYszgz();
                        List<String> yszyz = userBasicsInfo.getYszyz();
                        if (yszcz.size() == 0 && yszgz.size() == 0 && yszyz.size() == 0) {
                            DisplayUtil.showToast("医师执业证、医师资格证和任职资格证至少上传一张");
                            return;
                        }

                        saveData(userBasicsInfo);
                    }
                    break;
                }
            case R.id.ll_basicInfo:
                Logger.e("v_basicInfo");
                // Returns before changing page while canClick is false, so the tab cannot be
                // switched before the account has a hospital or step 1 has been saved.
                if(!canClick)return;
                page = 1;
                showTabpage(page);
                break;
            case R.id.ll_doctorCer:
                Logger.e("v_doctorCer");
                if(!canClick)return;
                page = 2;
                showTabpage(page);
                break;
        }
    }

    private void getData() {
        // No request parameters are sent; the account is identified by whatever OkHttpUtil adds
        // itself.
        HashMap<String, Object> params = new HashMap<>();
        new OkHttpUtil(mContext, ConstantURLs.GET_ACCOUNT_INFO, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                // If the data field is absent or empty, everything is skipped, so the button state
                // and page stay as they were.
                String s = response.optString("data");
                if (!StrUtils.isEmpty(s)) {
                    UserBasicsInfo mData = GsonUtil.getGson().fromJson(s, UserBasicsInfo.class);
                    saveSharedPreferences(mData);
                    fragUserBasicsInfo.setUserData(mData);
                    fragUserCredentials.setUserData(mData);
                    butSave.setEnabled(true);
                    // A non-empty hospital is treated as step 1 being done: tab switching is
                    // unlocked and the screen moves to step 2.
                    if(!TextUtils.isEmpty(mData.getHospital())){
                        canClick=true;
                        page=2;
                        showTabpage(page);
                    }
                }
            }

            @Override
            public void onLoadFailure(String exceptionMessage) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).getCloud();
    }

    private void saveData(OPUserAccoutInfo info) {
        // The button is disabled for the duration of the request to block repeat submits;
        // onFinallyCall re-enables it on every outcome.
        butSave.setEnabled(false);
        new OkHttpUtil(mContext, ConstantURLs.UPDATE_ACCOUNT_INFO, info, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                String s = response.optString("data");
                if (!StrUtils.isEmpty(s)) {
                    OPUserAccoutInfo mData = GsonUtil.getGson().fromJson(s, OPUserAccoutInfo.class);
                    if (mData != null) {
                        DisplayUtil.showToast("保存成功");

                        // The screen finishes before idStatus 3 is stored and the status screen
                        // starts. finish only schedules teardown, so the following calls still
                        // run.
                        saveSharedPreferences(mData);
                        finish();
                        sharedPreferencesUtil.setValue("idStatus", 3);
                        startActivity(new Intent(mContext, CertificationStatusActivity.class));
                    } else {
                        DisplayUtil.showToast(getString(R.string.get_data_error));
                    }
                }
            }

            @Override
            public void onLoadFailure(String exceptionMessage) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }

            // butSave may already be null if the bindings were cleared before the callback
            // arrived, hence the check.
            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                if (butSave != null) {
                    butSave.setEnabled(true);
                }
            }
        }).postCloud();
    }

    private void saveBasisData(OPUserBasicsAccoutInfo info) {
        butSave.setEnabled(false);
        // Follows the same flow as saveData, but posts to the basics URL and on success stays on
        // screen and advances to the next step.
        new OkHttpUtil(mContext, ConstantURLs.UPDATE_ACCOUNT_BASICS_INFO, info, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                String s = response.optString("data");
                if (!StrUtils.isEmpty(s)) {
                    OPUserAccoutInfo mData = GsonUtil.getGson().fromJson(s, OPUserAccoutInfo.class);
                    if (mData != null) {
                        // This path only runs from step 1, so page++ turns 1 into 2. canClick is
                        // then set so the user can tab back to step 1.
                        page++;
                        showTabpage(page);
                        canClick=true;
                        saveSharedPreferences(mData);
                    } else {
                        DisplayUtil.showToast(getString(R.string.net_error));
                    }
                }
            }

            @Override
            public void onLoadFailure(String exceptionMessage) {
                DisplayUtil.showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinallyCall() {
                super.onFinallyCall();
                if (butSave != null) {
                    butSave.setEnabled(true);
                }
            }
        }).postCloud();
    }

    /**
     * Gender is stored as int 1 or 2 only for the strings "1" and "2"; any other value leaves the
     * previously stored gender. cdOrg and cdRegn likewise keep their old values when the new ones
     * are empty, while the remaining keys are written unconditionally.
     */
    private void saveSharedPreferences(OPUserAccoutInfo mData) {
        if ("1".equals(mData.getGender())) {
            sharedPreferencesUtil.setValue("gender", 1);
        } else if ("2".equals(mData.getGender())) {
            sharedPreferencesUtil.setValue("gender", 2);
        }
        sharedPreferencesUtil.setValue("avator", mData.getAvator());
        sharedPreferencesUtil.setValue("name", mData.getName());

        sharedPreferencesUtil.setValue("department", mData.getDepartment());
        sharedPreferencesUtil.setValue("hospital", mData.getHospital());
        sharedPreferencesUtil.setValue("department2", mData.getDepartment2());
        sharedPreferencesUtil.setValue("workphone", mData.getWorkphone());
        sharedPreferencesUtil.setValue("title", mData.getTitle());
        sharedPreferencesUtil.setValue("desc", mData.getDescs());
        sharedPreferencesUtil.setValue("major", mData.getMajor());
        if (!StrUtils.isEmpty(mData.getCdOrg())) {
            sharedPreferencesUtil.setValue("cdOrg", mData.getCdOrg());
        }
        if (!StrUtils.isEmpty(mData.getCdRegn())) {
            sharedPreferencesUtil.setValue("cdRegn", mData.getCdRegn());
        }
    }

    /**
     * Uses the same key mapping as the OPUserAccoutInfo overload, applied to the account fetched
     * by getData.
     */
    private void saveSharedPreferences(UserBasicsInfo mData) {
        if ("1".equals(mData.getGender())) {
            sharedPreferencesUtil.setValue("gender", 1);
        } else if ("2".equals(mData.getGender())) {
            sharedPreferencesUtil.setValue("gender", 2);
        }
        sharedPreferencesUtil.setValue("avator", mData.getAvator());
        sharedPreferencesUtil.setValue("name", mData.getName());

        sharedPreferencesUtil.setValue("department", mData.getDepartment());
        sharedPreferencesUtil.setValue("hospital", mData.getHospital());
        sharedPreferencesUtil.setValue("department2", mData.getDepartment2());
        sharedPreferencesUtil.setValue("workphone", mData.getWorkphone());
        sharedPreferencesUtil.setValue("title", mData.getTitle());
        sharedPreferencesUtil.setValue("desc", mData.getDescs());
        sharedPreferencesUtil.setValue("major", mData.getMajor());
        if (!StrUtils.isEmpty(mData.getCdOrg())) {
            sharedPreferencesUtil.setValue("cdOrg", mData.getCdOrg());
        }
        if (!StrUtils.isEmpty(mData.getCdRegn())) {
            sharedPreferencesUtil.setValue("cdRegn", mData.getCdRegn());
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was entered directly at step 2, back leaves rather than returning to
        // step 1.
        if(pageType==2){
            super.onBackPressed();
            return;
        }

        // Otherwise back from step 2 goes to step 1, and only step 1 leaves the screen.
        if (page == 1) {
            super.onBackPressed();
        } else {
            page--;
            showTabpage(page);
        }
    }

    /**
     * Each case gives one tab label main_color and the other the fixed ARGB value, shows that
     * tab's underline and panel, and hides the other's. Only case 1 calls setRightTextVisibility,
     * so step 2 keeps whatever visibility the right text already had.
     */
    private void showTabpage(int tabPage) {
        switch (tabPage) {
            case 1:
                tv_basicInfo.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                tv_doctorCer.setTextColor(0xffb4b4b4);
                v_basicInfo.setVisibility(View.VISIBLE);
                v_doctorCer.setVisibility(View.GONE);

                setShownTitle("基本信息");
                setRightText("跳过");
                setRightTextVisibility(true);
                llUserBasicsInfo.setVisibility(View.VISIBLE);
                llUserCredentials.setVisibility(View.GONE);
                tvExplain.setText("说明：为了给您提供更好的服务，请填写真实信息");
                butSave.setText("保存");
                break;
            case 2:
                tv_doctorCer.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                tv_basicInfo.setTextColor(0xffb4b4b4);
                v_doctorCer.setVisibility(View.VISIBLE);
                v_basicInfo.setVisibility(View.GONE);

                setShownTitle("医师认证");
                setRightText("跳过");
                llUserBasicsInfo.setVisibility(View.GONE);
                llUserCredentials.setVisibility(View.VISIBLE);
                tvExplain.setText("说明：认证成功后可开通图文咨询、远程会诊、电话咨询等所有在线执医服务。");
                butSave.setText("保存");
                break;
        }

    }
}
