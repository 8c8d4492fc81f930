/*
 * Shows a patient's basic details read-only. The patient comes either from the `patient` intent
 * extra, with `userType` choosing which sections to hide, or, when that extra is absent, from a
 * server lookup by the `askid` extra. `showPage` copies the current `patient` into the views; it
 * runs after either source and again when `onNewIntent` delivers a new patient. The right-hand
 * button opens the edit screen, the phone rows open a dial dialog, and the submit button claims
 * the patient by `askid`.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.FollowupInfoJson;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：患者基本信息
 */

public class PatientBasicInfoActivity extends BaseAppCompatActivity {

  /**
   * Set from the intent, from `onNewIntent`, or from the `getUserDetail` response, so it can still
   * be null while that request is pending; the phone handler checks for this.
   */
  private Patient patient;
  @BindView(R.id.tv_filter)
  TextView tv_filter;
  @BindView(R.id.tv_random)
  TextView tv_random;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.tv_sex)
  TextView tv_sex;
  @BindView(R.id.tv_id_no)
  TextView tv_id_no;
  @BindView(R.id.tv_idcard)
  TextView tv_idcard;
  @BindView(R.id.tv_birthday)
  TextView tv_birthday;
  @BindView(R.id.ll_phone)
  LinearLayout ll_phone;
  @BindView(R.id.tv_phone)
  TextView tv_phone;
  @BindView(R.id.tv_area)
  TextView tv_area;
  @BindView(R.id.ll_area)
  LinearLayout ll_area;
  @BindView(R.id.tv_height)
  TextView tv_height;
  @BindView(R.id.tv_weight)
  TextView tv_weight;
  @BindView(R.id.tv_linkman)
  TextView tv_linkman;
  @BindView(R.id.tv_linkman_phone)
  TextView tv_linkman_phone;
  @BindView(R.id.tv_relation)
  TextView tv_relation;
  @BindView(R.id.tv_record_id)
  TextView tv_record_id;
  @BindView(R.id.tv_doc_name)
  TextView tv_doc_name;
  @BindView(R.id.tv_out_date)
  TextView tv_out_date;
  @BindView(R.id.ll_linkman_phone)
  LinearLayout ll_linkman_phone;
  @BindView(R.id.ll_idcard)
  LinearLayout ll_idcard;
  @BindView(R.id.btn_submit)
  Button btn_submit;
  @BindView(R.id.ll_submit)
  LinearLayout ll_submit;
  @BindView(R.id.tv_vip_type)
  TextView tv_vip_type;
  @BindView(R.id.ll_vip)
  LinearLayout ll_vip;
  @BindView(R.id.ll_anzhen)
  LinearLayout ll_anzhen;
  @BindView(R.id.ll_followup)
  LinearLayout ll_followup;
  @BindView(R.id.ll_followup2)
  LinearLayout ll_followup2;
  @BindView(R.id.ll_not_followup)
  LinearLayout ll_not_followup;
  @BindView(R.id.ll_step)
  LinearLayout ll_step;

  /**
   * Keeps the default 0 on the `askid` path and is passed unchanged to the edit screen.
   */
  private int userType;

  /**
   * Only assigned on the `askid` path, so `claimUser` sends null from a `userType`-driven page.
   * Every `userType` branch hides `ll_submit`; only the `askid` path leaves it as the layout sets
   * it.
   */
  private String askid;

  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.activity_patient_basic_info);
    setRightText("编辑");
    setRightTextVisibility(true);
    setShownTitle("患者信息");
  }

  @Override
  protected void findViews() {

  }

  @Override
  protected void addListener() {
    tv_right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Records an analytics event before opening the editor with the current `userType` and
        // `patient`.
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_80006");
        startActivity(new Intent(mActivity, PatientBasicInfoEditActivity.class)
            .putExtra("userType", userType).putExtra("patient", patient));
      }
    });
    ll_phone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (patient == null) {
          return;
        }
        String phone_num = patient.comTele;
        // Skips dialing when the number is empty or equals the placeholder "联系电话". Dashes are
        // stripped first, so "010-1234" is offered as "0101234".
        if (StrUtils.isEmpty(phone_num) || "联系电话".equals(phone_num)) {
          return;
        }
        DisplayUtil.showPhoneDialog(mContext, phone_num.replace("-", ""));
      }
    });
    ll_linkman_phone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // `getText().toString()` drops the underline span, so this is the plain number that
        // `showPage` displayed. The underline is re-applied before the dialog opens.
        String comTele = tv_linkman_phone.getText().toString();
        if (!StrUtils.isEmpty(comTele)) {
          tv_linkman_phone.setText(Html.fromHtml("<u>" + comTele + "</u>"));
        }
        if (!StrUtils.isEmpty(comTele)) {
          DisplayUtil.showPhoneDialog(mContext, comTele);
        }

      }
    });
    btn_submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        claimUser();
      }
    });
  }

  @Override
  protected void processLogic() {
    getDataFromLastActivity();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Only a non-null patient replaces the current one. `userType` and section visibility are not
    // recomputed here.
    Patient p = (Patient) intent.getSerializableExtra("patient");
    if (p != null) {
      patient = p;
      showPage();
    }
  }

  private void getDataFromLastActivity() {
    Intent intent = getIntent();
    patient = (Patient) intent.getSerializableExtra("patient");

    if (patient == null) {
      // With no patient passed in, the step, ID card and follow-up sections are hidden before the
      // detail request is sent.
      ll_step.setVisibility(View.GONE);
      ll_idcard.setVisibility(View.GONE);
      ll_followup.setVisibility(View.GONE);
      ll_followup2.setVisibility(View.GONE);

      askid = intent.getStringExtra("askid");
      getUserDetail();
    } else {
      userType = intent.getIntExtra("userType", 0);
      // Each case hides a fixed set of sections. For example, 3 keeps the follow-up and ID card
      // rows but hides step, submit, VIP and the `ll_anzhen` section, while 0 or any value outside
      // 1–6 hides everything except the ID card.
      switch (userType) {
        case 1:
          ll_followup.setVisibility(View.GONE);
          ll_followup2.setVisibility(View.GONE);
          ll_anzhen.setVisibility(View.GONE);
          ll_submit.setVisibility(View.GONE);
          ll_vip.setVisibility(View.GONE);
          break;
        case 2:
          ll_step.setVisibility(View.GONE);
          ll_followup.setVisibility(View.GONE);
          ll_followup2.setVisibility(View.GONE);
          ll_submit.setVisibility(View.GONE);
          ll_vip.setVisibility(View.GONE);
          break;
        case 3:
          ll_step.setVisibility(View.GONE);
          ll_submit.setVisibility(View.GONE);
          ll_vip.setVisibility(View.GONE);
          ll_anzhen.setVisibility(View.GONE);
          break;
        case 4:
          ll_step.setVisibility(View.GONE);
          ll_anzhen.setVisibility(View.GONE);
          ll_idcard.setVisibility(View.GONE);
          ll_submit.setVisibility(View.GONE);
          ll_followup.setVisibility(View.GONE);
          ll_followup2.setVisibility(View.GONE);
          break;
        case 5:
          ll_followup.setVisibility(View.GONE);
          ll_followup2.setVisibility(View.GONE);
          ll_anzhen.setVisibility(View.GONE);
          ll_submit.setVisibility(View.GONE);
          break;
        case 6:
          ll_step.setVisibility(View.GONE);
          ll_anzhen.setVisibility(View.GONE);
          ll_idcard.setVisibility(View.GONE);
          ll_submit.setVisibility(View.GONE);
          break;
        default:
          ll_step.setVisibility(View.GONE);
          ll_submit.setVisibility(View.GONE);
          ll_vip.setVisibility(View.GONE);
          ll_anzhen.setVisibility(View.GONE);
          ll_followup.setVisibility(View.GONE);
          ll_followup2.setVisibility(View.GONE);
          break;
      }
      showPage();
    }
  }

  private void showPage() {
    if (patient != null) {
      tv_filter.setText(patient.getPT());
      tv_random.setText(patient.getRANDOMN());
      tv_name.setText(patient.getRealname());
      tv_sex.setText(patient.getGender() == 1 ? "男" : "女");
      String idcard = patient.getIdcard();
      // Masks the last four characters: an 18-character number shows its first 14 followed by
      // "****". When the value is empty or has four characters or fewer, the view keeps whatever
      // text it already had.
      if (!StrUtils.isEmpty(idcard) && idcard.length() > 4) {
        tv_idcard.setText(idcard.substring(0, idcard.length() - 4) + "****");
      }
      tv_id_no.setText(patient.getIdno());
      tv_birthday.setText(patient.getBirdate());
      if (!StrUtils.isEmpty(patient.comTele)) {
        tv_phone.setText(Html.fromHtml("<u>" + patient.comTele + "</u>"));
      }
      tv_area.setText(patient.getProvinces() + " " + patient.getCity());
      int height = patient.getHeight();
      float weight = patient.getWeight();
      // Zero is treated as not recorded and shown blank; otherwise the unit is appended, so 170
      // becomes "170cm" and 65.5 becomes "65.5kg".
      tv_height.setText(height == 0 ? "" : height + "cm");
      tv_weight.setText(weight == 0 ? "" : weight + "kg");

      tv_vip_type.setText(patient.getViptype());

      // The contact person, relation, record number and doctor rows are filled only when follow-up
      // data exists.
      FollowupInfoJson followupInfoJson = patient.getFollowupInfoJson();
      if (followupInfoJson != null) {
        tv_linkman.setText(followupInfoJson.getContacts());
        String cellphone = followupInfoJson.getCellphone();
        if (!StrUtils.isEmpty(cellphone)) {
          tv_linkman_phone.setText(Html.fromHtml("<u>" + followupInfoJson.getCellphone() + "</u>"));
        }
        tv_relation.setText(followupInfoJson.getContactrelation());
        tv_record_id.setText(followupInfoJson.getDiseaseNo());
        tv_doc_name.setText(followupInfoJson.getMajordoctors());
      }

      // The discharge date comes from the visit time of this medical record, and the row is left
      // as-is when the record is missing.
      if (patient.getMedicalRecord12() != null) {
        tv_out_date.setText(patient.getMedicalRecord12().getSee_time());
      }
    }
  }

  //获取患者详情
  private void getUserDetail() {
    Map<String, String> map = new HashMap<>();
    map.put("askid", askid);
    OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.PERSONNAL_USER_DETAIL, map, true, new LoadDataCallback() {
      @Override
      public void onLoadSuccess(JSONObject json) {
        // Requires both status 1 and an object under `success`. Otherwise nothing is shown and no
        // toast appears, because the toast only runs in `onLoadFailure`.
        JSONObject object = json.optJSONObject("success");
        if (1 == json.optInt("status") && object != null) {
          Gson gson = GsonUtil.getGson();
          patient = gson.fromJson(object.toString(), Patient.class);
          showPage();
        }
      }

      @Override
      public void onLoadFailure(String errorMsg) {
        DisplayUtil.showToast(R.string.get_data_error);
      }
    });
    okHttpUtil.post();
  }

  /**
   * 认领患者
   */
  private void claimUser() {
    Map<String, String> map = new HashMap<>();
    map.put("askid", askid);
    OkHttpUtil okHttpUtil = new OkHttpUtil(this, ConstantURLs.VIP_CLAIM_USER, map, true, new LoadDataCallback() {
      @Override
      public void onLoadSuccess(JSONObject json) {
        // On status 1 the screen closes after the success toast; any other status keeps the page
        // open with a failure toast.
        if (1 == json.optInt("status")) {
          Gson gson = GsonUtil.getGson();
          DisplayUtil.showToast("认领成功");
          finish();
        } else {
          DisplayUtil.showToast("认领失败");
        }
      }

      @Override
      public void onLoadFailure(String errorMsg) {
        DisplayUtil.showToast(R.string.get_data_error);
      }
    });
    okHttpUtil.post();
  }

}
