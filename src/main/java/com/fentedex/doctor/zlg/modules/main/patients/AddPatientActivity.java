/*
 * Collects a new patient's ID card number, name, sex, birth date, region, phone and optional blood
 * pressure and heart rate, then saves them to the server. One shared SavePatientVo is filled as
 * the user edits. When Confirm is pressed it is overwritten from the views and posted by saveInfo.
 * A valid ID card triggers checkId, which may fill and lock the form from an existing patient
 * record. The save response then either reports that the patient is already this doctor's, offers
 * to move the patient here through forceReports, or goes straight to filtrateFromServer, which
 * opens the patient page and closes this screen.
 */
package com.fentedex.doctor.zlg.modules.main.patients;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.CdNmVo;
import com.fentedex.doctor.zlg.bean.input.PatientManagerInfo;
import com.fentedex.doctor.zlg.bean.input.SavePatientVo;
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
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPatientActivity extends BaseAppCompatActivity {

    protected LinearLayout ll_name;

    protected LinearLayout ll_idCard;

    private EditText et_idCard;

    protected LinearLayout ll_address;

    private TextView tv_address;

    protected LinearLayout ll_bod;

    private TextView tv_bod;

    protected  CheckBox cb_man;

    protected  CheckBox cb_woman;

    private EditText et_phone;

    private EditText et_name;

    private EditText et_highPressure;

    private EditText et_lowPressure;

    private EditText et_heartRate;

    private TextView tv_confirm;

    /**
     * Request body shared by every listener and callback. It is created in processLogic, and the
     * listeners dereference it without a null check, so none of them may fire before that.
     */
    private SavePatientVo savePatientVo;

    /**
     * Holds the last tag received from the ID card check ("0", "1" or "2"). It starts at "0".
     */
    private String tag="0";

    /**
     * Set from the save response; forceReports moves this patient and filtrateFromServer finds it.
     */
    private String yltBaseId;

    /**
     * Region keyed 1, 2 and 3, which the Confirm handler maps to province, city and county. It
     * comes from the address dialog or is rebuilt from a server record in checkId, and it stays
     * null until one of those sets it.
     */
    protected Map<Integer, CdNmVo> addressMap;

    /**
     * A new dialog is built on every click on the region row.
     */
    private NetAddressDialog addressDialog;

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired so the analytics library sees when this
        // screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_patient);
        // tv_title and tv_right are header views from the base class; the right-hand one is hidden
        // on this screen.
        tv_title.setText("新增患者");
        tv_right.setVisibility(View.GONE);
    }

    @Override
    protected void findViews() {
        tv_confirm=(TextView)findViewById(R.id.tv_confirm);
        et_phone=(EditText)findViewById(R.id.et_phone);
        cb_man=(CheckBox)findViewById(R.id.cb_man);
        cb_woman=(CheckBox)findViewById(R.id.cb_woman);
        tv_address=(TextView)findViewById(R.id.tv_address);
        et_idCard=(EditText)findViewById(R.id.et_idCard);
        et_name=(EditText)findViewById(R.id.et_name);
        et_highPressure=(EditText)findViewById(R.id.et_highPressure);
        et_lowPressure=(EditText)findViewById(R.id.et_lowPressure);
        et_heartRate=(EditText)findViewById(R.id.et_heartRate);
        ll_bod=(LinearLayout)findViewById(R.id.ll_bod);
        ll_address=(LinearLayout)findViewById(R.id.ll_address);
        ll_idCard=(LinearLayout) findViewById(R.id.ll_idCard);
        ll_name=(LinearLayout)findViewById(R.id.ll_name);
        tv_bod=(TextView)findViewById(R.id.tv_bod);
        // setFilters replaces any filters from the layout. Both pressure fields are capped at
        // three characters, so typed digits stay at 999 or below; heart rate gets no cap here.
        et_lowPressure.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        et_highPressure.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
    }

    @Override
    protected void addListener() {
        ll_bod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtil.showDatePickerDialog(AddPatientActivity.this, "", new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The picker's month is zero-based, so it is shifted by one. For example,
                        // year 1990, month 0, day 5 shows "1990-1-5", which yyyy-MM-dd still
                        // parses, giving local midnight in epoch milliseconds for
                        // savePatientVo.bod. A parse failure is only printed, and bod keeps its
                        // earlier value.
                        tv_bod.setText(year + "-" + (month + 1) + "-" + day);
                        SimpleDateFormat sdf  =   new SimpleDateFormat( "yyyy-MM-dd" );
                        try {
                            Date date=sdf.parse(tv_bod.getText().toString().trim());
                            savePatientVo.bod=date.getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // The two checkboxes act as a radio pair: checking one unchecks the other, while
        // unchecking leaves both clear. Every change also hides the soft keyboard.
        cb_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard();
                if(isChecked){
                    cb_woman.setChecked(false);
                }
            }
        });
        cb_woman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hideKeyboard();
                if(isChecked){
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
                // Runs after every edit and stores the raw text in savePatientVo.idCert even when
                // it is invalid, because the Confirm handler validates that stored value. Only a
                // number for which IdCardUtil.isCorrect returns 0 unlocks the form, copies sex and
                // birth date from the number and calls checkId, so each valid edit sends a new
                // request.
                String id=s.toString();
                IdCardUtil personid = new IdCardUtil(id);
                savePatientVo.idCert=id;
                if(personid.isCorrect()==0){
                    // Re-enables the name, birth date and sex controls that checkId locks for an
                    // existing patient, and also the region row.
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
                    String sex=personid.getSex();
                    // An empty sex clears both boxes. "男" checks the man box and "女" the woman
                    // box, and the checkbox listeners then uncheck the other one. Any other value
                    // leaves the boxes as they were.
                    if("".equals(sex)){
                        cb_woman.setChecked(false);
                        cb_man.setChecked(false);
                    }
                    else if("男".equals(sex)){
                        cb_man.setChecked(true);
                    }
                    else if("女".equals(sex)){
                        cb_woman.setChecked(true);
                    }
                    // Only the label is set here. savePatientVo.bod is parsed from this text when
                    // Confirm is pressed.
                    tv_bod.setText(personid.getYear()+"-"+personid.getMonth()+"-"+personid.getDay());
                    checkId(id);
                }
            }
        });
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog returns levels keyed 1 to 3, and each non-empty level replaces the
                // label with its name joined to the names above it. For example, names at 1 and 2
                // with an empty name at 3 show the first two names joined. The map is kept
                // unchanged for the Confirm handler.
                addressDialog = new NetAddressDialog(AddPatientActivity.this, new NetAddressDialog.OnSucceedListener() {
                    @Override
                    public void onSuccessful(Map<Integer, CdNmVo> map) {
                        addressMap=map;
                        if(map.containsKey(1)){
                            if(!TextUtils.isEmpty(map.get(1).nm)){
                                tv_address.setText(map.get(1).nm);
                            }
                        }
                        if(map.containsKey(2)){
                            if(!TextUtils.isEmpty(map.get(2).nm)){
                                tv_address.setText(map.get(1).nm+map.get(2).nm);
                            }
                        }
                        if(map.containsKey(3)){
                            if(!TextUtils.isEmpty(map.get(3).nm)){
                                tv_address.setText(map.get(1).nm+map.get(2).nm+map.get(3).nm);
                            }
                        }
                    }
                });
                addressDialog.show();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order, and the first failure shows a toast and stops: ID text
                // present, stored ID valid, name, one sex box, birth date text, region text.
                if("".equals(et_idCard.getText().toString().trim())){
                    DisplayUtil.showToast("请填写身份证");
                    return;
                }
                IdCardUtil idCardUtil=new IdCardUtil(savePatientVo.idCert);
                if(idCardUtil.isCorrect()!=0){
                    DisplayUtil.showToast("身份证不合法");
                    return;
                }
                if("".equals(et_name.getText().toString().trim())){
                    DisplayUtil.showToast("请填写姓名");
                    return;
                }
                if((!cb_man.isChecked())&&(!cb_woman.isChecked())){
                    DisplayUtil.showToast("请选择性别");
                    return;
                }
                if("".equals(tv_bod.getText().toString().trim())){
                    DisplayUtil.showToast("请选择出生日期");
                    return;
                }
                if("".equals(tv_address.getText().toString().trim())){
                    DisplayUtil.showToast("请选择地区");
                    return;
                }
                // Pressures are compared only when both are filled. High "120" with low "80"
                // passes, while "80" with "80", or "80" with "90", is rejected. If either is empty
                // the check is skipped and both are sent as typed.
                if(!(TextUtils.isEmpty(et_highPressure.getText().toString().trim())||TextUtils.isEmpty(et_lowPressure.getText().toString().trim()))){
                    if(Integer.parseInt(et_highPressure.getText().toString().trim())<=Integer.parseInt(et_lowPressure.getText().toString().trim())){
                        DisplayUtil.showToast("高压值不能小于或等于低压值");
                        return;
                    }
                }
                // From here the visible fields overwrite savePatientVo, including values that
                // checkId filled from a server record. The phone is assigned twice with the same
                // text.
                savePatientVo.comTele=et_phone.getText().toString().trim();
                savePatientVo.bHigh=et_highPressure.getText().toString().trim();
                savePatientVo.bLow=et_lowPressure.getText().toString().trim();
                savePatientVo.hRate=et_heartRate.getText().toString().trim();
                // The sex code is "1" when the man box is checked and otherwise "2"; the check
                // above ensures one box is checked.
                savePatientVo.cdSex=(cb_man.isChecked())?"1":"2";
                SimpleDateFormat sdf  =   new SimpleDateFormat( "yyyy-MM-dd" );
                try {
                    // Birth date is parsed again from the label, so a date set from the ID number
                    // or by checkId reaches the request. On a parse failure bod keeps its earlier
                    // value.
                    Date date=sdf.parse(tv_bod.getText().toString().trim());
                    savePatientVo.bod=date.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                savePatientVo.nmPatient=et_name.getText().toString().trim();
                savePatientVo.comTele=et_phone.getText().toString().trim();
                // For each level, a code that is empty or the text "null" is sent as "-1", and the
                // name is kept. A missing level sends the text "null" as both code and name, and a
                // null map does so for all three levels. For example, {1: code "p1", name "X"}
                // with no keys 2 and 3 sends province "p1"/"X", and city and county as "null".
                if(addressMap!=null){
                    if(addressMap.containsKey(1)){
                        if(!TextUtils.isEmpty(addressMap.get(1).cd)&&!"null".equals(addressMap.get(1).cd)){
                            savePatientVo.cdAddrProv=addressMap.get(1).cd;
                        }
                        else{
                            savePatientVo.cdAddrProv="-1";
                        }
                        savePatientVo.addrProv=addressMap.get(1).nm;
                    }
                    else{
                        savePatientVo.cdAddrProv="null";
                        savePatientVo.addrProv="null";
                    }
                    if(addressMap.containsKey(2)){
                        if(!TextUtils.isEmpty(addressMap.get(2).cd)&&!"null".equals(addressMap.get(2).cd)){
                            savePatientVo.cdAddrCity=addressMap.get(2).cd;
                        }
                        else{
                            savePatientVo.cdAddrCity="-1";
                        }
                        savePatientVo.addrCity=addressMap.get(2).nm;
                    }
                    else{
                        savePatientVo.cdAddrCity="null";
                        savePatientVo.addrCity="null";
                    }
                    if(addressMap.containsKey(3)){
                        if(!TextUtils.isEmpty(addressMap.get(3).cd)&&!"null".equals(addressMap.get(3).cd)){
                            savePatientVo.cdAddrCounty=addressMap.get(3).cd;
                        }
                        else{
                            savePatientVo.cdAddrCounty="-1";
                        }
                        savePatientVo.addrCounty=addressMap.get(3).nm;
                    }
                    else{
                        savePatientVo.cdAddrCounty="null";
                        savePatientVo.addrCounty="null";
                    }
                }
                else{
                    savePatientVo.cdAddrProv="null";
                    savePatientVo.cdAddrCity="null";
                    savePatientVo.cdAddrCounty="null";
                    savePatientVo.addrProv="null";
                    savePatientVo.addrCity="null";
                    savePatientVo.addrCounty="null";
                }
                // saveInfo posts the whole object; the checks above are the only gate before the
                // request.
                saveInfo();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Creates the object that every listener and callback writes into.
        savePatientVo=new SavePatientVo();
    }


    private void saveInfo(){
        // Posts savePatientVo with postCloud. A header errcode other than 0 leads to no action,
        // and transport failures show the error text as a toast.
        final String url= ConstantURLs.SAVE_PATIENT;
        new OkHttpUtil(AddPatientActivity.this, url, savePatientVo, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) throws JSONException {
                if (jsonObject.getJSONObject("header").getInt("errcode") == 0) {
                    jsonObject=jsonObject.getJSONObject("data");
                    // Stored before branching because both forceReports and filtrateFromServer
                    // read it.
                    yltBaseId=jsonObject.getString("yltBaseId");
                    //如果这个患者已被绑定
                    if(!"".equals(jsonObject.getString("nmDoc"))&&jsonObject.getString("nmDoc").length()>0){
                        String[] docs=jsonObject.getString("idDoc").split(",");
                        for(int i=0;i<docs.length;i++)
                        {
                            if(new SharedPreferencesUtil(AddPatientActivity.this).getValue("yltBasicsId",String.class).equals(docs[i]))
                            {
                                DisplayUtil.showToast("该患者已向您报到");
                                return;
                            }
                        }
                        //判断患者是否已存在与别的医生名下
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddPatientActivity.this);//实例化AlertDialog中builder对象
                        builder.setMessage("该患者已向" + jsonObject.getString("nmDoc") + "医生报到，是否变更至您名下");//设置提示信息
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //调用点击确定后的的操作
                                dialogInterface.dismiss();
                                // Confirm leads to forceReports. Cancel only closes the dialog,
                                // and this screen stays open.
                                forceReports();
                            }
                        });
                        builder.show();//显示
                    }
                    else{
                        // No bound doctor: go straight to the patient page lookup.
                        filtrateFromServer();
                    }
                }
            }
            @Override
            public void onLoadFailure(String errorMag) {
                DisplayUtil.showToast(errorMag);
            }
        }).postCloud();
    }

    private void checkId(String idCard){
        // Sends a GET to CHECK_IDCARD with the number appended. The data field arrives as a string
        // holding JSON, so it is parsed again. Tag "0" clears idPatientAccount, "1" copies
        // patientInfo into savePatientVo and the form, and "2" shows a toast. Any other tag, or a
        // non-zero errcode, does nothing.
        final String checkIdUrl = ConstantURLs.CHECK_IDCARD + idCard;
        new OkHttpUtil(AddPatientActivity.this, checkIdUrl, new HashMap(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) throws JSONException {
                if (jsonObject.getJSONObject("header").getInt("errcode") == 0) {
                    jsonObject = new JSONObject(jsonObject.getString("data"));
                    if ("0".equals(jsonObject.get("tag"))) {
                        tag = "0";
                        savePatientVo.idPatientAccount=null;
                    }
                    else if ("1".equals(jsonObject.get("tag"))) {
                        tag = "1";
                        jsonObject = jsonObject.getJSONObject("patientInfo");
                        // Confirm later refills sex, birth date, name, phone and region from the
                        // views and addressMap. So from this record only idPatientAccount and
                        // idCert reach the request directly; the rest travel through the views
                        // filled below.
                        savePatientVo.idPatientAccount=jsonObject.getString("idPatientAccount");
                        savePatientVo.cdSex = jsonObject.getString("cdSex");
                        savePatientVo.bod = jsonObject.getLong("bod");
                        savePatientVo.nmPatient = jsonObject.getString("nmPatient");
                        savePatientVo.comTele = jsonObject.getString("comTele");
                        savePatientVo.idCert = jsonObject.getString("idCert");
                        savePatientVo.cdAddrProv = jsonObject.getString("cdAddrProv");
                        savePatientVo.addrProv = jsonObject.getString("addrProv");
                        savePatientVo.cdAddrCity = jsonObject.getString("cdAddrCity");
                        savePatientVo.addrCity = jsonObject.getString("addrCity");
                        savePatientVo.cdAddrCounty = jsonObject.getString("cdAddrCounty");
                        savePatientVo.addrCounty = jsonObject.getString("addrCounty");
                        // The address map is rebuilt only when savePatientVo.isLoad() returns
                        // true. Otherwise Confirm reads the earlier map, or null.
                        if(savePatientVo.isLoad()){
                            addressMap=new HashMap<>();
                            addressMap.put(1,new CdNmVo(savePatientVo.cdAddrProv,savePatientVo.addrProv));
                            addressMap.put(2,new CdNmVo(savePatientVo.cdAddrCity,savePatientVo.addrCity));
                            addressMap.put(3,new CdNmVo(savePatientVo.cdAddrCounty,savePatientVo.addrCounty));
                        }
                        et_name.setText(savePatientVo.nmPatient);
                        // Any cdSex other than "1" checks the woman box.
                        if("1".equals(savePatientVo.cdSex)){
                            cb_man.setChecked(true);
                            cb_woman.setChecked(false);
                        }
                        else {
                            cb_man.setChecked(false);
                            cb_woman.setChecked(true);
                        }
                        tv_bod.setText(savePatientVo.getBod());
                        tv_address.setText(savePatientVo.getTextAddress());
                        // A phone that is empty or the text "null" leaves the field blank.
                        et_phone.setText((!TextUtils.isEmpty(savePatientVo.comTele)&&!"null".equals(savePatientVo.comTele))?savePatientVo.comTele:"");
                        // Locks name, birth date and sex so the record's values stay; the region
                        // row and phone remain editable. A later valid ID edit unlocks these
                        // controls again.
                        et_name.setCursorVisible(false);
                        et_name.setFocusable(false);
                        et_name.setFocusableInTouchMode(false);
                        ll_bod.setFocusable(false);
                        ll_bod.setClickable(false);
                        cb_man.setFocusable(false);
                        cb_man.setClickable(false);
                        cb_woman.setFocusable(false);
                        cb_woman.setClickable(false);
                    }
                    else if ("2".equals(jsonObject.get("tag"))) {
                        tag = "2";
                        DisplayUtil.showToast("数据异常");
                    }
                }
            }
            @Override
            public void onLoadFailure(String errorMag) {
                DisplayUtil.showToast(errorMag);
            }
        }).getCloud();
    }

    private void checkPhone(){
        // Sends a GET to CHECK_PHONE with savePatientVo.comTele appended, so comTele must be
        // filled first. Data "1" shows a dialog saying the number is taken, and any other data
        // goes on to saveInfo. A non-zero errcode does nothing.
        final String url=ConstantURLs.CHECK_PHONE+savePatientVo.comTele;
        new OkHttpUtil(AddPatientActivity.this, url, new HashMap(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) throws JSONException {
                if (jsonObject.getJSONObject("header").getInt("errcode") == 0) {
                    if("1".equals(jsonObject.getString("data"))){
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddPatientActivity.this);//实例化AlertDialog中builder对象
                        builder.setMessage("该手机号已经被使用，请重新输入");//设置提示信息
                        builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.show();//显示
                    }
                    else {
                        saveInfo();
                    }
                }
            }
            @Override
            public void onLoadFailure(String errorMag) {
                DisplayUtil.showToast(errorMag);
            }
        }).getCloud();
    }

    /**
     * Moves the patient the save answered with (yltBaseId) to this doctor. On success the patient
     * page opens.
     */
    private void forceReports(){
        // yltBaseId must already be set by saveInfo; Java string concatenation would otherwise
        // append the text "null".
        final String url=ConstantURLs.FORCE_REPORTS+yltBaseId;
        new OkHttpUtil(AddPatientActivity.this, url, new HashMap(), new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) throws JSONException {
                if (jsonObject.getJSONObject("header").getInt("errcode") == 0) {
                    // The patient page lookup starts before the success toast. On a non-zero
                    // errcode only a failure toast shows, and the screen stays open.
                    filtrateFromServer();
                    DisplayUtil.showToast("报到成功");
                }
                else {
                    DisplayUtil.showToast("报到失败");
                }
            }
            @Override
            public void onLoadFailure(String errorMag) {
                DisplayUtil.showToast(errorMag);
            }
        }).getCloud();
    }

    private void filtrateFromServer() {
        // Posts a filter naming yltBaseId. Status 1 parses the "success" string into
        // PatientManagerInfo, opens PatientInfoNewActivity with the first user as the "patient"
        // extra, and finishes this screen.
        Map map = new HashMap();
        map.put("user", "true");
        map.put("newVersionYLT", "true");
        map.put("yltBaseId", yltBaseId);
        new OkHttpUtil(mContext, ConstantURLs.PATIENT_GROUP_LIST, map, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    if (!StrUtils.isEmpty(jsonObject.toString()) && 1 == jsonObject.optInt("status")) {
                        PatientManagerInfo info = GsonUtil.getGson().fromJson(jsonObject.optString("success"), PatientManagerInfo.class);
                        Intent intent = new Intent(AddPatientActivity.this, PatientInfoNewActivity.class);
                        intent.putExtra("patient", (Serializable) info.getUsers().get(0));
                        startActivity(intent);
                        AddPatientActivity.this.finish();
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                    DisplayUtil.showToast("获取患者信息失败");
                    AddPatientActivity.this.finish();
                }
            }

            @Override
            public void onLoadFailure(String errorMag) {
                DisplayUtil.showToast(errorMag);
            }
        }).post();
    }

    public void hideKeyboard() {
        // Acts only while some view has focus and a window token. The hide request uses the decor
        // view's token, which belongs to the same window as the focused view.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken()  != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
