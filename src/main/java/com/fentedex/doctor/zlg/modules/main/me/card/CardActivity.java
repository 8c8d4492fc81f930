/*
 * Collects a doctor's name, hospital, department, title, contact phone and specialty, and posts
 * them to the card application endpoint. processLogic reads idStatus from shared preferences. For
 * the listed statuses it shows the form prefilled from saved profile values; otherwise it shows
 * the panel that leads to identity authentication. onClick routes taps to a hospital picker
 * screen, a department list fetched from the server, a title list taken from resources, or
 * verifyInfo, which checks every field before submitInfo posts them. A response carrying a success
 * object opens CardSuccessActivity, which can close this screen through the static activity field.
 */
package com.fentedex.doctor.zlg.modules.main.me.card;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.UserAuthenticationActivity;
import com.fentedex.doctor.zlg.modules.main.me.aboutme.hospital.ProvinceActivity;
import com.fentedex.doctor.zlg.ui.popupwindow.ListPopupWindow;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.RegexUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@Deprecated
public class CardActivity extends BaseAppCompatActivity {
    /**
     * Set to this screen in loadViewLayout so that CardSuccessActivity.finishAll can finish it
     * when the flow ends.
     */
    public static Activity activity;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_hospital)
    public TextView tv_hospital;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_professional)
    TextView tv_professional;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_medicaldesc)
    EditText et_medicaldesc;
    /**
     * Bound to the view with id bt_save, so onClick matches it under R.id.bt_save and not under
     * the field name.
     */
    @BindView(R.id.bt_save)
    Button bt_submit;
    @BindView(R.id.bt_attestation)
    Button bt_attestation;
    /**
     * ll_info holds the form and ll_attestation holds the authentication prompt; processLogic
     * makes one of them visible depending on idStatus.
     */
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_attestation)
    LinearLayout ll_attestation;


    @Override
    protected void findViews() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_card);
        setRightTextVisibility(false);
        setShownTitle(R.string.apply_card);
        activity = this;
    }

    @Override
    protected void addListener() {
        tv_hospital.setOnClickListener(this);
        tv_department.setOnClickListener(this);
        tv_professional.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        bt_attestation.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Integer currentIDStatus = sharedPreferencesUtil.getValue("idStatus", Integer.class);
        // Only statuses 2, 3, 4 and 8 unlock the form. For example, a stored idStatus of 3 shows
        // the prefilled form, while 1 shows only the authentication panel.
        if (currentIDStatus == 2 || currentIDStatus == 3 || currentIDStatus == 4 || currentIDStatus == 8) {
            ll_info.setVisibility(View.VISIBLE);
            String name = sharedPreferencesUtil.getValue("name", String.class);
            // A saved name that contains "****" is not copied into the field, so the user must
            // type the name before verifyInfo will pass.
            if (!name.contains("****")) {
                et_name.setText(name);
            }
            // Hospital and department text is set only when the saved value is non-empty;
            // otherwise the views keep the text the layout gives them.
            if (!StrUtils.isEmpty(((sharedPreferencesUtil.getValue("hospital", String.class).toString())))) {
                tv_hospital.setText(sharedPreferencesUtil.getValue("hospital", String.class));
            }
            if (!StrUtils.isEmpty(((sharedPreferencesUtil.getValue("department", String.class).toString())))) {
                tv_department.setText(sharedPreferencesUtil.getValue("department", String.class));

            }
            tv_professional.setText(sharedPreferencesUtil.getValue("title", String.class));
            // Dashes are stripped, so a saved value such as 010-12345678 appears as 01012345678 in
            // the field that verifyInfo later checks with RegexUtil.isPhone.
            et_phone.setText(String.valueOf(sharedPreferencesUtil.getValue("workphone", String.class)).replace("-", ""));
            et_medicaldesc.setText(sharedPreferencesUtil.getValue("major", String.class));

        } else {
            ll_attestation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DisplayUtil.hideInputMethod(this);
        switch (v.getId()) {
            case R.id.tv_hospital:
                startActivity(new Intent(this, ProvinceActivity.class));
                break;
            case R.id.tv_department:
                getDepartment();
                break;
            case R.id.tv_professional:
                getMeTitle(tv_professional);
                break;
            case R.id.bt_save:
                verifyInfo();
                break;
            case R.id.bt_attestation:
                startActivity(new Intent(this, UserAuthenticationActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 科室接口 获得科室
     */
    private void getDepartment() {
        Map<String, String> map = new HashMap<>();
        // Requests the department list, sending a URL-encoded fixed label as the department
        // parameter.
        map.put("department", NetUtil.encodeURL("科室"));
        new OkHttpUtil(this, ConstantURLs.DEPARTMENT, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Only status 1 counts as success; any other status shows the same load-error
                // toast as a network failure does.
                if (1 == jsonObject.optInt("status")) {
                    List<String> list = new ArrayList<>();
                    JSONArray departmentArray = jsonObject.optJSONObject("success").optJSONArray("department");
                    int length = departmentArray.length();
                    for (int i = 0; i < length; i++) {
                        // Each entry arrives URL-encoded and is decoded before it goes into the
                        // popup list.
                        list.add(NetUtil.decodeURL(departmentArray.optString(i)));
                    }
                    new ListPopupWindow(CardActivity.this, tv_department, list).showAtLocation((View) findViewById(R.id.sv_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    DisplayUtil.showToast(getString(R.string.get_data_error));
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                DisplayUtil.showToast(getString(R.string.get_data_error));
            }
        }).post();
    }


    /**
     * 从资源中获得职称列表
     */
    public void getMeTitle(final TextView textView) {
        List<String> crisisCaseStageList = new ArrayList<>();
        // Titles come from the me_title string array resource, so no request is made; the method
        // accepts any TextView as the popup's target.
        String[] stageArray = getResources().getStringArray(R.array.me_title);
        for (String s : stageArray) {
            crisisCaseStageList.add(s);
        }
        new ListPopupWindow(CardActivity.this, textView, crisisCaseStageList).showAtLocation((View) findViewById(R.id.sv_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 验证信息
     */
    private void verifyInfo() {
        // Fields are checked in on-screen order, and the first failure shows one toast and
        // returns. For example, a filled name with an empty hospital gives the hospital toast and
        // nothing is sent.
        if (StrUtils.isEmpty(et_name.getText())) {
            DisplayUtil.showToast("请填写您的姓名");
            return;
        } else if (StrUtils.isEmpty(tv_hospital.getText())) {
            DisplayUtil.showToast("请选择您所在医院");
            return;
        } else if (StrUtils.isEmpty(tv_department.getText())) {
            DisplayUtil.showToast("请选择您所属科室");
            return;
        } else if (StrUtils.isEmpty(tv_professional.getText())) {
            DisplayUtil.showToast("请选择您的职称");
            return;
        } else if (StrUtils.isEmpty(et_phone.getText())) {
            DisplayUtil.showToast("请填写您的联系方式");
            return;
        } else if (!RegexUtil.isPhone(et_phone.getText().toString().trim())) {
            DisplayUtil.showToast("联系方式不正确");
            return;
        } else if (StrUtils.isEmpty(et_medicaldesc.getText())) {
            DisplayUtil.showToast("请填您的擅长领域");
            return;
        } else {
            submitInfo();
        }
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        // The button is disabled while the request runs so repeated taps cannot post the
        // application twice; only the failure paths enable it again.
        bt_submit.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("name", NetUtil.encodeURL(et_name.getText().toString()));
        map.put("hospital", NetUtil.encodeURL(tv_hospital.getText().toString()));
        map.put("department", NetUtil.encodeURL(tv_department.getText().toString()));
        map.put("title", NetUtil.encodeURL(tv_professional.getText().toString()));
        map.put("cellphone", NetUtil.encodeURL(et_phone.getText().toString()));
        map.put("major", NetUtil.encodeURL(et_medicaldesc.getText().toString()));
        new OkHttpUtil(this, ConstantURLs.APPLY_CARD, map, true, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                // Unlike getDepartment, this callback judges success by whether a success object
                // is present, not by the status field.
                JSONObject successJSON = jsonObject.optJSONObject("success");
                if (successJSON != null) {


                    // On success the button stays disabled and the success screen opens on top of
                    // this one.
                    startActivity(new Intent(CardActivity.this, CardSuccessActivity.class));
                } else {
                    bt_submit.setEnabled(true);
                    DisplayUtil.showToast("保存失败");
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                DisplayUtil.showToast(getString(R.string.net_error));
                bt_submit.setEnabled(true);
            }
        }).post();
    }
}
