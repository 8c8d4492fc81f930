/*
 * Shows a patient passed in through the Intent, lets the user edit the name and phone, pick a
 * province, city and county address, and posts the result to the server. processLogic reads the
 * "patient" and "userType" extras, hides layout sections according to the user type and fills the
 * views through showPage. The address dialog stores its choice in addressMap, which setAddr reads
 * only when saving. A successful save closes this screen and opens PatientBasicInfoActivity with
 * the patient updated from the saved info.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientmanage;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.CdNmVo;
import com.fentedex.doctor.zlg.bean.input.FollowupInfoJson;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.output.EditPatientInfo;
import com.fentedex.doctor.zlg.ui.NetAddressDialog;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 编辑基础信息
 */

public class PatientBasicInfoEditActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_filter) TextView tv_filter;
    @BindView(R.id.tv_random) TextView tv_random;
    @BindView(R.id.ll_step) LinearLayout ll_step;

    /**
     * Section containers whose visibility getDataFromLastActivity sets from userType;
     * ll_not_followup is not touched there.
     */
    @BindView(R.id.ll_anzhen) LinearLayout ll_anzhen;
    @BindView(R.id.ll_vip) LinearLayout ll_vip;//vip客户
    @BindView(R.id.ll_followup) LinearLayout ll_followup;
    @BindView(R.id.ll_followup2) LinearLayout ll_followup2;
    @BindView(R.id.ll_not_followup) LinearLayout ll_not_followup;

    //病人基本信息
    @BindView(R.id.tv_sex) TextView tv_sex;
    /**
     * et_name and et_phone are the only views whose text saveUsetInfo reads back; the rest are
     * only written by showPage or the address dialog.
     */
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.ll_phone) LinearLayout ll_phone;
    @BindView(R.id.tv_idcard) TextView tv_idcard;
    @BindView(R.id.ll_idcard) LinearLayout ll_idcard;
    @BindView(R.id.tv_birthday) TextView tv_birthday;
    @BindView(R.id.tv_area) TextView tv_area;
    @BindView(R.id.ll_area) LinearLayout ll_area;
    @BindView(R.id.tv_height) TextView tv_height;
    @BindView(R.id.tv_weight) TextView tv_weight;
    @BindView(R.id.tv_vip_type) TextView tv_vip_type;

    //联系人信息
    @BindView(R.id.tv_linkman) TextView tv_linkman;
    @BindView(R.id.tv_relation) TextView tv_relation;
    @BindView(R.id.tv_linkman_phone) TextView tv_linkman_phone;
    @BindView(R.id.ll_linkman_phone) LinearLayout ll_linkman_phone;

    //出院信息
    @BindView(R.id.tv_record_id) TextView tv_record_id;
    @BindView(R.id.tv_doc_name) TextView tv_doc_name;
    @BindView(R.id.tv_out_date) TextView tv_out_date;

    @BindView(R.id.tv_id_no) TextView tv_id_no;

    /**
     * Read from the "userType" extra with a default of 0, which falls into the switch's default
     * branch.
     */
    private int userType;
    /**
     * Deserialized from the "patient" extra; it feeds showPage, the EditPatientInfo built on save,
     * and the address fallback in setAddr, and is then updated and forwarded after a successful
     * save.
     */
    private Patient patient;
    private String askid;

    /** 地址选择窗口 **/
    private NetAddressDialog addressDialog;
    /** 选择的省市县地址 **/
    protected Map<Integer, CdNmVo> addressMap;

    @Override
    protected void loadViewLayout() {
        // The right-hand title text acts as the save button: addListener attaches saveUsetInfo to
        // tv_right.
        setContentView(R.layout.activity_patient_basic_info_edit);
        setRightText("保存");
        setRightTextVisibility(true);
        setShownTitle("患者信息");
    }

    @Override
    protected void addListener() {
        //选择省市县
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click; its result map uses keys 1, 2 and 3 for
                // province, city and county, the same levels setAddr maps to the Prov, City and
                // County fields.
                addressDialog = new NetAddressDialog(mActivity, new NetAddressDialog.OnSucceedListener() {
                    @Override
                    public void onSuccessful(Map<Integer, CdNmVo> data) {
                        addressMap = data;
                        if (addressMap.containsKey(1)){
                            if (!TextUtils.isEmpty(addressMap.get(1).nm))
                                tv_area.setText(addressMap.get(1).nm);
                        }
                        // Each deeper level overwrites tv_area with the names joined without
                        // spaces: keys 1, 2 and 3 named "A", "B" and "C" give "ABC", while an
                        // empty county name leaves "AB" from the city step.
                        if (addressMap.containsKey(2)){
                            if (!TextUtils.isEmpty(addressMap.get(2).nm))
                                tv_area.setText(addressMap.get(1).nm + addressMap.get(2).nm);
                        }
                        if (addressMap.containsKey(3)){
                            if (!TextUtils.isEmpty(addressMap.get(3).nm))
                                tv_area.setText(addressMap.get(1).nm + addressMap.get(2).nm + addressMap.get(3).nm);
                        }
                    }
                });
                addressDialog.show();
            }
        });

        //保存
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUsetInfo();
            }
        });
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void processLogic() {
        getDataFromLastActivity();
    }

    //获取上个界面数据
    private void getDataFromLastActivity() {
        Intent intent = getIntent();
        patient = (Patient) intent.getSerializableExtra("patient");
        userType = intent.getIntExtra("userType",0);
        //按患者类型隐藏不需要的区域
        switch (userType){
            case 1:
                ll_followup.setVisibility(View.GONE);
                ll_followup2.setVisibility(View.GONE);
                ll_anzhen.setVisibility(View.GONE);
                ll_vip.setVisibility(View.GONE);
                break;
            case 2:
                ll_step.setVisibility(View.GONE);
                ll_followup.setVisibility(View.GONE);
                ll_followup2.setVisibility(View.GONE);
                ll_vip.setVisibility(View.GONE);
                break;
            case 3:
                ll_step.setVisibility(View.GONE);
                ll_vip.setVisibility(View.GONE);
                ll_anzhen.setVisibility(View.GONE);
                break;
            case 4:
                ll_step.setVisibility(View.GONE);
                ll_anzhen.setVisibility(View.GONE);
                ll_idcard.setVisibility(View.GONE);
                ll_followup.setVisibility(View.GONE);
                ll_followup2.setVisibility(View.GONE);
                break;
            case 5:
                ll_followup.setVisibility(View.GONE);
                ll_followup2.setVisibility(View.GONE);
                ll_anzhen.setVisibility(View.GONE);
                break;
            case 6:
                ll_step.setVisibility(View.GONE);
                ll_anzhen.setVisibility(View.GONE);
                ll_idcard.setVisibility(View.GONE);
                break;
            default:
                ll_step.setVisibility(View.GONE);
                ll_vip.setVisibility(View.GONE);
                ll_anzhen.setVisibility(View.GONE);
                ll_followup.setVisibility(View.GONE);
                ll_followup2.setVisibility(View.GONE);
                break;
        }

        showPage();
    }

    private void showPage(){
        // With no patient extra, every view keeps its layout default.
        if (patient != null){
            //1.顶部圆形指标值
            tv_filter.setText(patient.getPT());
            tv_random.setText(patient.getRANDOMN());

            //2.基础信息
            et_name.setText(patient.getRealname());
            // Gender 1 shows 男; any other value shows 女.
            tv_sex.setText(patient.getGender() == 1 ? "男" : "女");
            //身份证号显示后4位改为*
            String idcard = patient.getIdcard();
            // Replaces the last 4 characters with ****: a 10-character value shows its first 6
            // characters then ****. Values of 4 characters or fewer, or empty, leave tv_idcard
            // unset.
            if (!StrUtils.isEmpty(idcard) && idcard.length() > 4)
                tv_idcard.setText(idcard.substring(0, idcard.length() - 4) + "****");

            tv_id_no.setText(patient.getIdno());
            tv_birthday.setText(patient.getBirdate());
            if (!StrUtils.isEmpty(patient.comTele))
                et_phone.setText(patient.comTele);
            // Shows province and city separated by a space without the county, unlike the dialog,
            // which joins all three levels with no space.
            tv_area.setText(patient.getProvinces() + " " + patient.getCity());
            int height = patient.getHeight();
            float weight = patient.getWeight();
            // Zero shows as empty text; height 170 gives "170cm", and because weight is a float,
            // 65 gives "65.0kg".
            tv_height.setText(height == 0 ? "" : height + "cm");
            tv_weight.setText(weight == 0 ? "" : weight + "kg");
            tv_vip_type.setText(patient.getViptype());

            //联系人信息
            FollowupInfoJson json = patient.getFollowupInfoJson();
            if (json != null){
                tv_linkman.setText(json.getContacts());
                if (!StrUtils.isEmpty(json.getCellphone()))
                    tv_linkman_phone.setText(Html.fromHtml("<u>" + json.getCellphone() + "</u>"));
                tv_relation.setText(json.getContactrelation());
                tv_record_id.setText(json.getDiseaseNo());
                tv_doc_name.setText(json.getMajordoctors());
            }

            //病案信息
            if (patient.getMedicalRecord12() != null){
                tv_out_date.setText(patient.getMedicalRecord12().getSee_time());
            }
        }
    }

    /** 保存基础信息 **/
    private void saveUsetInfo() {
        // Starts from the passed patient, then overwrites name and phone with whatever is typed,
        // including empty text.
        EditPatientInfo info = new EditPatientInfo(patient);
        info.setNmPatient(et_name.getText().toString());
        info.setComTele(et_phone.getText().toString());

        // Must run before the request is built so the address fields are part of the posted info.
        setAddr(info);

        new OkHttpUtil(this, ConstantURLs.SAVE_PATIENT_INFO, info, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject obj) {
                DisplayUtil.showToast("保存成功");
                // finish only schedules the close, so the lines below still run and replace this
                // screen with a fresh PatientBasicInfoActivity carrying the patient with the saved
                // edits applied.
                finish();
                patient.setEditPatientInfo(info);
                startActivity(new Intent(mActivity,PatientBasicInfoActivity.class).putExtra("patient",patient));
            }

            @Override
            public void onLoadFailure(String msg) {
                // The server message is ignored in favor of the generic network error text; the
                // screen stays open with the edits in place.
                DisplayUtil.showToast(R.string.net_error);
            }
        }).postCloud();
    }

    /**
     * If an address was picked, each level comes from addressMap: a missing level sets both code
     * and name to "", and a present level whose code is empty or the text "null" gets code "-1"
     * while keeping its name. If nothing was picked, the patient's stored codes and names are
     * copied unchanged.
     */
    private void setAddr(EditPatientInfo info) {
        if (addressMap != null) {
            if (addressMap.containsKey(1)) {
                // Example: a map of only {1: code "null", name "X"} gives cdAddrProv "-1" and
                // addrProv "X", with city and county codes and names all "".
                if (TextUtils.isEmpty(addressMap.get(1).cd) || "null".equals(addressMap.get(1).cd))
                    info.cdAddrProv = "-1";
                else
                    info.cdAddrProv = addressMap.get(1).cd;
                info.addrProv = addressMap.get(1).nm;
            } else {
                info.cdAddrProv = "";
                info.addrProv = "";
            }
            if (addressMap.containsKey(2)) {
                if (TextUtils.isEmpty(addressMap.get(2).cd) || "null".equals(addressMap.get(2).cd))
                    info.cdAddrCity = "-1";
                else
                    info.cdAddrCity = addressMap.get(2).cd;
                info.addrCity = addressMap.get(2).nm;
            } else {
                info.cdAddrCity = "";
                info.addrCity = "";
            }
            if (addressMap.containsKey(3)) {
                if (TextUtils.isEmpty(addressMap.get(3).cd) || "null".equals(addressMap.get(3).cd))
                    info.cdAddrCounty = "-1";
                else
                    info.cdAddrCounty = addressMap.get(3).cd;
                info.addrCounty = addressMap.get(3).nm;
            } else {
                info.cdAddrCounty = "";
                info.addrCounty = "";
            }
        } else {
            // addressMap is null only when the dialog never returned a result, so the address is
            // sent exactly as loaded.
            info.cdAddrProv = patient.cdAddrProv;
            info.cdAddrCity = patient.cdAddrCity;
            info.cdAddrCounty = patient.cdAddrCounty;
            info.addrProv = patient.getProvinces();
            info.addrCity = patient.getCity();
            info.addrCounty = patient.getDistrict();
        }
    }
}
