/*
 * Runs the form a doctor uses to add a patient by hand, sends it to the server, and then opens the
 * new patient's page. When a valid ID number is typed, sex and birth date are filled from it and
 * the server is asked whether the person already has an account; if so, the stored record is
 * loaded into the form and name, birth date and sex are locked. Confirm checks the fields, copies
 * them into the shared savePatientVo and posts it. The reply sets yltBaseId, which forceReports
 * and filtrateFromServer both use. If the patient already reported to another doctor, the user can
 * move them over first; filtrateFromServer then launches the main screen and the patient detail
 * together.
 */
package com.fentedex.doctor.zlg.modules.main.patients.addPatient.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.CdNmVo;
import com.fentedex.doctor.zlg.bean.input.HomeInfo;
import com.fentedex.doctor.zlg.bean.input.PatientManagerInfo;
import com.fentedex.doctor.zlg.bean.input.SavePatientVo;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.PatientInfoNewActivity;
import com.fentedex.doctor.zlg.ui.NetAddressDialog;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.common.utils.IdCardUtil;
import com.fentedex.doctor.zlg.utils.Logger;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All listeners and network callbacks write into the single savePatientVo, so the object holds
 * whatever was last typed, picked or loaded from the server until confirm sends it.
 */
public class ManualFragment extends BaseFragment {
    protected CheckBox cb_man;
    protected CheckBox cb_woman;
    protected LinearLayout ll_address;
    protected LinearLayout ll_idCard;
    protected LinearLayout ll_name;
    protected LinearLayout ll_bod;
    private TextView tv_confirm;
    private EditText et_phone;
    private TextView tv_address;
    private EditText et_idCard;
    private EditText et_name;
    private EditText et_highPressure;
    private EditText et_lowPressure;
    private EditText et_heartRate;
    private TextView tv_bod;
    private NetAddressDialog addressDialog;
    /**
     * Region levels keyed 1, 2 and 3, read in that order as province, city and county. Filled by
     * the region dialog or rebuilt from a server record in checkId; null until one of these runs.
     */
    protected Map<Integer, CdNmVo> addressMap;
    private String tag = "0";

    /**
     * Created in processLogic; the date, ID and confirm listeners dereference it, so it must exist
     * before the user first types or picks anything.
     */
    private SavePatientVo savePatientVo;
    /**
     * Set only from the save reply; forceReports and filtrateFromServer both read it, so neither
     * may run before a successful save.
     */
    private String yltBaseId;

    @Override
    public void findViews() {
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        et_phone=(EditText) findViewById(R.id.et_phone);
        cb_man = (CheckBox) findViewById(R.id.cb_man);
        cb_woman = (CheckBox) findViewById(R.id.cb_woman);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_idCard = (EditText) findViewById(R.id.et_idCard);
        et_name = (EditText) findViewById(R.id.et_name);
        et_highPressure = (EditText) findViewById(R.id.et_highPressure);
        et_lowPressure = (EditText) findViewById(R.id.et_lowPressure);
        et_heartRate = (EditText) findViewById(R.id.et_heartRate);
        ll_bod = (LinearLayout) findViewById(R.id.ll_bod);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_idCard = (LinearLayout) findViewById(R.id.ll_idCard);
        ll_name = (LinearLayout) findViewById(R.id.ll_name);
        tv_bod = (TextView) findViewById(R.id.tv_bod);
        // Caps each blood pressure entry at three characters, so the largest value confirm can
        // parse is 999; heart rate has no such cap.
        et_lowPressure.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        et_highPressure.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
    }

    @Override
    public void addListener() {

        // Clicks still arrive after checkId locks this row, because the lock clears clickability
        // but keeps the listener.
        ll_bod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtil.showDatePickerDialog(getContext(), "", new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, hence month + 1; picking 5 March 2020
                        // delivers month 2 and shows "2020-3-5" with no zero padding.
                        tv_bod.setText(String.valueOf(year) + "-" +
                                String.valueOf(month + 1) + "-" +
                                String.valueOf(day));
                        // The "yyyy-MM-dd" pattern still parses unpadded parts such as "2020-3-5",
                        // since '-' ends each number; the result is midnight in the device's time
                        // zone, stored as epoch milliseconds.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = df.parse(tv_bod.getText().toString().trim());
                            savePatientVo.bod = date.getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        // Together with the listener below, this makes the two boxes mutually exclusive when
        // checking, yet both may end up unchecked, which confirm rejects.
        cb_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Closes any keyboard left open by the text fields when sex is tapped.
                hideKeyboard();
                if (isChecked) {
                    cb_woman.setChecked(false);
                }
            }
        });
        cb_woman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard();
                if (isChecked) {
                    cb_man.setChecked(false);
                }
            }
        });

        et_idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String idCard = s.toString();
                IdCardUtil idCardUtil = new IdCardUtil(idCard);
                // Stored on every edit, valid or not, so confirm can re-check savePatientVo.idCert
                // instead of the field.
                savePatientVo.idCert = idCard;
                // An isCorrect() result of 0 means the number is valid. Only then are the fields
                // unlocked again, which undoes a lock a previous checkId applied to an earlier
                // number before the new lookup runs.
                if (idCardUtil.isCorrect() == 0) {
                    et_name.setCursorVisible(true);
                    et_name.setFocusable(true);
                    et_name.setFocusableInTouchMode(true);
                    ll_bod.setFocusable(true);
                    ll_bod.setClickable(true);
                    cb_man.setFocusable(true);
                    cb_man.setClickable(true);
                    cb_woman.setFocusable(true);
                    cb_woman.setClickable(true);
                    ll_address.setFocusable(true);
                    ll_address.setClickable(true);
                    // An empty sex clears both boxes; "男" (male) checks man and "女" (female)
                    // checks woman, and the listeners above uncheck the other box.
                    String sex = idCardUtil.getSex();
                    if ("".equals(sex)) {
                        cb_woman.setChecked(false);
                        cb_man.setChecked(false);
                    } else if ("男".equals(sex)) {
                        cb_man.setChecked(true);
                    } else if ("女".equals(sex)) {
                        cb_woman.setChecked(true);
                    }
                    // Only the displayed text is set here; savePatientVo.bod is filled later when
                    // confirm parses this text.
                    tv_bod.setText(idCardUtil.getYear() + "-" + idCardUtil.getMonth() + "-" + idCardUtil.getDay());
                    // Runs for each edit that leaves a valid number, so a lookup may be sent more
                    // than once for the same ID.
                    checkId(idCard);
                }
            }
        });
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 获取地区
                 */
                addressDialog = new NetAddressDialog(getContext(), new NetAddressDialog.OnSucceedListener() {
                    @Override
                    public void onSuccessful(Map<Integer, CdNmVo> addressMap) {
                        // Replaces the whole map, so a fresh pick drops any levels rebuilt from
                        // the server record.
                        ManualFragment.this.addressMap = addressMap;
                        try {
                            // The label is built up cumulatively: with levels 1 and 2 set it shows
                            // name1 + name2, and a set level 3 appends its name as well.
                            if (addressMap.containsKey(1) && !TextUtils.isEmpty(addressMap.get(1).nm)) {
                                tv_address.setText(addressMap.get(1).nm);
                            }
                            Log.e("TAG", addressMap.get(1).nm);
                            if (addressMap.containsKey(2) && !TextUtils.isEmpty(addressMap.get(2).nm)) {
                                tv_address.setText(addressMap.get(1).nm + addressMap.get(2).nm);
                            }
                            Log.e("TAG", addressMap.get(1).nm + addressMap.get(2).nm);
                            if (addressMap.containsKey(3) && !TextUtils.isEmpty(addressMap.get(3).nm)) {
                                tv_address.setText(addressMap.get(1).nm + addressMap.get(2).nm + addressMap.get(3).nm);
                            }
                            Log.e("TAG", addressMap.get(1).nm + addressMap.get(2).nm + addressMap.get(3).nm);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                addressDialog.show();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, each showing its own toast:
                // ID present, ID valid, name, sex, birth date, region, blood pressure.
                if ("".equals(et_idCard.getText().toString().trim())) {
                    DisplayUtil.showToast("请填写身份证");
                    return;
                }
                IdCardUtil idCardUtil = new IdCardUtil(savePatientVo.idCert);
                if (idCardUtil.isCorrect() != 0) {
                    DisplayUtil.showToast("身份证不合法");
                    return;
                }
                if ("".equals(et_name.getText().toString().trim())) {
                    DisplayUtil.showToast("请填写姓名");
                    return;
                }
                if (!cb_man.isChecked() && !cb_woman.isChecked()) {
                    DisplayUtil.showToast("请选择性别");
                    return;
                }
                if ("".equals(tv_bod.getText().toString().trim())) {
                    DisplayUtil.showToast("请选择出生日期");
                    return;
                }
                if ("".equals(tv_address.getText().toString().trim())) {
                    DisplayUtil.showToast("请选择地区");
                    return;
                }
                // Applies only when both pressures are filled. For example, high 80 with low 120,
                // or 90 with 90, stops the save; a blank value in either field skips the check.
                if (!TextUtils.isEmpty(et_highPressure.getText().toString().trim()) && !TextUtils.isEmpty(et_lowPressure.getText().toString().trim()) && Integer.parseInt(et_highPressure.getText().toString().trim()) <= Integer.parseInt(et_lowPressure.getText().toString().trim())) {
                    DisplayUtil.showToast("高压值不能小于或等于低压值");
                    return;
                }

                savePatientVo.comTele = et_phone.getText().toString().trim();
                savePatientVo.bHigh = et_highPressure.getText().toString().trim();
                savePatientVo.bLow = et_lowPressure.getText().toString().trim();
                savePatientVo.hRate = et_heartRate.getText().toString().trim();
                // Any state other than man checked maps to "2"; the check above ensures one box is
                // ticked.
                savePatientVo.cdSex = cb_man.isChecked() ? "1" : "2";
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");


                // Parsed again so a date taken from the ID number or a server record, which never
                // went through the picker, still reaches bod.
                try {
                    Date date = df.parse(tv_bod.getText().toString().trim());
                    savePatientVo.bod = date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                savePatientVo.nmPatient = et_name.getText().toString().trim();
                savePatientVo.comTele = et_phone.getText().toString().trim();
                // Each level present with a non-empty code other than the text "null" sends its
                // code; a present level without one sends "-1". A missing level sends the literal
                // "null" as both code and name. For example, a map with levels 1 and 2 only sends
                // county fields of "null".
                if (addressMap != null) {
                    if (addressMap.containsKey(1)) {
                        if (!TextUtils.isEmpty(addressMap.get(1).cd) && !"null".equals(addressMap.get(1).cd)) {
                            savePatientVo.cdAddrProv = addressMap.get(1).cd;
                        } else {
                            savePatientVo.cdAddrProv = "-1";
                        }
                        savePatientVo.addrProv = addressMap.get(1).nm;
                    } else {
                        savePatientVo.cdAddrProv = "null";
                        savePatientVo.addrProv = "null";
                    }
                    if (addressMap.containsKey(2)) {
                        if (!TextUtils.isEmpty(addressMap.get(2).cd) && !"null".equals(addressMap.get(2).cd)) {
                            savePatientVo.cdAddrCity = addressMap.get(2).cd;
                        } else {
                            savePatientVo.cdAddrCity = "-1";
                        }
                        savePatientVo.addrCity = addressMap.get(2).nm;

                    } else {
                        savePatientVo.cdAddrCity = "null";
                        savePatientVo.addrCity = "null";
                    }
                    if (addressMap.containsKey(3)) {
                        if (!TextUtils.isEmpty(addressMap.get(3).cd) && !"null".equals(addressMap.get(3).cd)) {
                            savePatientVo.cdAddrCounty = addressMap.get(3).cd;
                        } else {
                            savePatientVo.cdAddrCounty = "-1";
                        }
                        savePatientVo.addrCounty = addressMap.get(3).nm;
                    } else {
                        savePatientVo.cdAddrCounty = "null";
                        savePatientVo.addrCounty = "null";
                    }
                } else {
                    savePatientVo.cdAddrProv = "null";
                    savePatientVo.cdAddrCity = "null";
                    savePatientVo.cdAddrCounty = "null";
                    savePatientVo.addrProv = "null";
                    savePatientVo.addrCity = "null";
                    savePatientVo.addrCounty = "null";
                }
                saveInfo();
            }
        });
    }

    private void saveInfo() {
        String str = ConstantURLs.SAVE_PATIENT;
        // postCloud sends savePatientVo as the request body; the start and finish hooks below
        // disable confirm while the request runs so a second tap cannot post twice.
        new OkHttpUtil(getContext(), str, savePatientVo, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject dataSuccess) throws JSONException {
                JSONObject header = dataSuccess.getJSONObject("header");
                // A non-zero errcode is not handled in this branch, so the form stays as it is
                // without a message.
                if (0 == header.getInt("errcode")) {

                    JSONObject object = dataSuccess.getJSONObject("data");
                    //空代表没有被授权,
                    //不是空就是医生

                    yltBaseId = object.getString("yltBaseId");
                    // Both conditions are true for the same input, an empty nmDoc, which means no
                    // doctor holds this patient yet.
                    if ("".equals(object.getString("nmDoc")) || object.getString("nmDoc").length() <= 0) {
                        //没有报到过这个医生
                        filtrateFromServer();

                    } else {//已经报到过别人了
                        // idDoc is a comma list of doctor ids; if "12,34" is returned and the
                        // stored yltBasicsId is "34", the toast shows and neither dialog nor
                        // reassignment happens.
                        String[] idDocs = object.getString("idDoc").split(",");
                        {
                            for (int i = 0; i < idDocs.length; i++) {
                                if (new SharedPreferencesUtil(getContext()).getValue("yltBasicsId", String.class).equals(idDocs[i])) {
                                    DisplayUtil.showToast("该患者已向您报到");
                                    return;
                                }
                            }
                        }
                        // The patient belongs to other doctors only; confirming moves them to the
                        // current user through forceReports, and cancelling leaves things as they
                        // are.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("该患者已向" + object.getString("nmDoc") + "医生报到，是否变更至您名下");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                forceReports();
                            }
                        });
                        builder.show();
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(result);
            }

            @Override
            public void onNetStart() {
                // Calls super so the base callback's own start work still runs before the button
                // is disabled.
                super.onNetStart();
                tv_confirm.setClickable(false);
                showDialog();
            }

            @Override
            public void onNetFinshed() {
                super.onNetFinshed();
                // Re-enabled on finish, which covers both success and failure.
                tv_confirm.setClickable(true);
                dismissDialog();
            }
        }).postCloud();
    }

    /**
     * A GET on the ID lookup URL with the ID appended. The reply's tag decides the outcome: "0"
     * means no existing account, "1" means a stored record, and "2" means bad data.
     */
    private void checkId(String idCard) {
        String str = ConstantURLs.CHECK_IDCARD + idCard;
        new OkHttpUtil(getContext(), str, new HashMap<>(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject dataSuccess) throws JSONException {
                JSONObject header = dataSuccess.getJSONObject("header");
                if (0 == header.getInt("errcode")) {
                    // data is read as a string and parsed again, which works whether the server
                    // sends it as a nested object or as JSON text.
                    String data = dataSuccess.getString("data");
                    JSONObject object = new JSONObject(data);
                    if ("0".equals(object.get("tag"))) {
                        tag = "0";
                        // Clears an account id left by an earlier lookup, so a new patient is not
                        // saved against it.
                        savePatientVo.idPatientAccount = null;
                    } else if ("1".equals(object.get("tag"))) {
                        tag = "1";
                        JSONObject patientInfo = object.getJSONObject("patientInfo");
                        // Each field below overwrites what the ID watcher or user set. Confirm
                        // later rewrites name, sex, birth date and phone from the form fields,
                        // which are refilled from these values just after.
                        savePatientVo.idPatientAccount = patientInfo.getString("idPatientAccount");
                        savePatientVo.cdSex = patientInfo.getString("cdSex");
                        savePatientVo.bod = patientInfo.getLong("bod");
                        savePatientVo.nmPatient = patientInfo.getString("nmPatient");
                        savePatientVo.comTele = patientInfo.getString("comTele");
                        savePatientVo.idCert = patientInfo.getString("idCert");

                        savePatientVo.cdAddrProv = patientInfo.getString("cdAddrProv");
                        savePatientVo.addrProv = patientInfo.getString("addrProv");
                        savePatientVo.cdAddrCity = patientInfo.getString("cdAddrCity");
                        savePatientVo.addrCity = patientInfo.getString("addrCity");
                        savePatientVo.cdAddrCounty = patientInfo.getString("cdAddrCounty");
                        savePatientVo.addrCounty = patientInfo.getString("addrCounty");

                        // Only when isLoad() returns true is the stored address turned back into
                        // addressMap, so confirm re-sends the server's codes instead of "null".
                        if (savePatientVo.isLoad()) {
                            addressMap = new HashMap<>();
                            addressMap.put(1, new CdNmVo(savePatientVo.cdAddrProv, savePatientVo.addrProv));
                            addressMap.put(2, new CdNmVo(savePatientVo.cdAddrCity, savePatientVo.addrCity));
                            addressMap.put(3, new CdNmVo(savePatientVo.cdAddrCounty, savePatientVo.addrCounty));
                        }

                        et_name.setText(savePatientVo.nmPatient);
                        if ("1".equals(savePatientVo.cdSex)) {
                            cb_man.setChecked(true);
                            cb_woman.setChecked(false);
                        } else {
                            cb_man.setChecked(false);
                            cb_woman.setChecked(true);
                        }
                        tv_bod.setText(savePatientVo.getBod());
                        tv_address.setText(savePatientVo.getTextAddress());
                        // A phone stored as empty or as the text "null" shows a blank field.
                        et_phone.setText(!TextUtils.isEmpty(savePatientVo.comTele) && !"null".equals(savePatientVo.comTele) ? savePatientVo.comTele : "");

                        // Locks name, birth date and sex to the stored record; the region row and
                        // phone stay editable.
                        et_name.setCursorVisible(false);
                        et_name.setFocusable(false);
                        et_name.setFocusableInTouchMode(false);
                        ll_bod.setFocusable(false);
                        ll_bod.setClickable(false);
                        cb_man.setFocusable(false);
                        cb_man.setClickable(false);
                        cb_woman.setFocusable(false);
                        cb_woman.setClickable(false);
                    } else if ("2".equals(object.get("tag"))) {
                        tag = "2";
                        DisplayUtil.showToast("数据异常");
                    }
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(result);
            }
        }).getCloud();
    }

    private void checkPhone() {
        String str = ConstantURLs.CHECK_PHONE + savePatientVo.comTele;
        new OkHttpUtil(getContext(), str, new HashMap<>(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject dataSuccess) throws JSONException {
                JSONObject header = dataSuccess.getJSONObject("header");
                if (0 == header.getInt("errcode")) {
                    if ("1".equals(dataSuccess.getString("data"))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("该手机号已经被使用，请重新输入");
                        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        saveInfo();
                    }

                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(result);
            }
        }).getCloud();
    }

    private void forceReports() {
        // The patient the save answered with, not one left from an earlier or failed checkId.
        String str = ConstantURLs.FORCE_REPORTS + yltBaseId;
        // GET with no parameters; only errcode 0 goes on to the group lookup, and any other
        // errcode shows "报到失败" (report failed).
        new OkHttpUtil(getContext(), str, new HashMap<>(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject dataSuccess) throws JSONException {
                JSONObject header = dataSuccess.getJSONObject("header");
                if (0 == header.getInt("errcode")) {
                    filtrateFromServer();
                } else {
                    DisplayUtil.showToast("报到失败");
                }
            }

            @Override
            public void onLoadFailure(String result) {
                DisplayUtil.showToast(result);
            }
        }).getCloud();
    }

    /**
     * 保存成功后请求分组数据,找到刚添加的这个在哪个分组,然后直接跳过去
     */
    private void filtrateFromServer() {
            // Posts the current user flag, the version flag and the yltBaseId returned by the
            // save; nothing happens unless the reply's status is 1.
            Map<String, String> params = new HashMap<>();
            params.put("user", "true");
            params.put("newVersionYLT", "true");
            params.put("yltBaseId", yltBaseId);
            new OkHttpUtil(mContext, ConstantURLs.PATIENT_GROUP_LIST, params, true, new LoadDataCallback() {
                @Override
                public void onLoadSuccess(JSONObject object) {
                    try {
                        if (!StrUtils.isEmpty(object.toString()) && 1 == object.optInt("status")) {
                            // Reads the cached home data from the inherited preferences helper;
                            // when it or its doctor info is missing, isMbReport stays false.
                            HomeInfo homeInfo = (HomeInfo) sharedPreferencesUtil.getObjData(HomeInfo.class.getSimpleName());
                            boolean isMbReport = false;
                            if(homeInfo != null && homeInfo.getDoctorInfo() != null){
                                isMbReport = TextUtils.equals("1",homeInfo.getDoctorInfo().getCdIllGroupType());
                            }
                            PatientManagerInfo info = GsonUtil.getGson().fromJson(object.optString("success"), PatientManagerInfo.class);
                            Intent mainIntent = new Intent(mContext, MainActivity.class).putExtra("fragPage", 3);
                            // Opens the first user in the reply; if the users list is empty,
                            // get(0) throws and the catch below takes over.
                            Intent infoIntent = new Intent(mContext, PatientInfoNewActivity.class).putExtra("isMbReport",isMbReport).putExtra("patient", (Serializable) info.getUsers().get(0));
                            Intent[] intents = {mainIntent, infoIntent};
                            // The array is started as one stack, with the patient detail on top
                            // and the main screen on page 3 beneath it, so leaving the detail
                            // returns to main.
                            mActivity.startActivities(intents);
                            // Any exception in this success path is logged, a toast is shown and
                            // the form is closed.
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        Logger.e(e.toString());
                        DisplayUtil.showToast("添加成功");
                        mActivity.finish();
                    }
                }

                @Override
                public void onLoadFailure(String result) {
                    DisplayUtil.showToast(result);
                }
            }).post();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_manual;
    }

    @Override
    public void processLogic() {
        // Runs once per fragment setup and gives every listener a fresh, empty patient object.
        savePatientVo = new SavePatientVo();
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus or the focused view has no window token; otherwise
        // it hides the keyboard through the decor view's token.
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
