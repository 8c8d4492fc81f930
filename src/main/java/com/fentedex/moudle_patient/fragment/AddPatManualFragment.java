/*
 * Adds a patient by hand and registers them with the current doctor. The form is filled by typing,
 * by an id-card OCR result that arrives as a MessageEvent, by a QR scan into the service code, by
 * the region dialog and by the date picker. ManualAddPresenter gets each id-card edit and the save
 * click, and answers through the IView methods amIdCard, setViewData, saveSuccess and getSaveData.
 * patientVo and the address fields are shared between the dialog callback, setViewData,
 * getSaveData and taskForcedUpdate. A successful save or forced transfer posts RefreshPatEvent,
 * sets the patient-list reload flag, opens the patient details page and finishes the host
 * activity.
 */
package com.fentedex.moudle_patient.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.bean.IdCardInfo;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.MobileCheckUtil;
import com.fentedex.common.utils.OcrUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.PageDataRefreshUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.dialog.NetAddressDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.contract.PatientContract;
import com.fentedex.moudle_patient.event.RefreshPatEvent;
import com.fentedex.moudle_patient.model.ManualAddModel;
import com.fentedex.moudle_patient.model.bean.AddPatSuccessVo;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.fentedex.moudle_patient.presenter.ManualAddPresenter;
import com.jzgx.picker.Utils.PickerUtils;
import com.jzgx.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.jzgx.qrcode.QrCodeUtils;
import com.jzgx.router.config.ModuleBundle;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手工录入
 */
public class AddPatManualFragment extends LazyLoadFragment implements PatientContract.ManualAddContract.IView,
        View.OnClickListener {

    private TextView tv_save;
    private CheckBox cb_man;
    private CheckBox cb_woman;
    private EditText et_idCard;
    private EditText et_name;
    private TextView tv_address;
    private EditText et_phone;
    private EditText et_systolicBP;
    private EditText et_diastolicBP;
    private EditText et_heartRate;
    private NetAddressDialog addressDialog;
    private ManualAddPresenter presenter;
    private EditText et_server;
    private ImageView ivScan;
    /**
     * Set only by setViewData. While it is null, the address dialog falls back to empty strings
     * and getSaveData leaves out idPern. taskForcedUpdate reads idPern from it directly, so it
     * expects setViewData to have run first.
     */
    private PatientVo patientVo;
    private ImageView ivScanCard;
    private TextView tv_birthday;

    /**
     * These are sent by getSaveData. Whichever of setViewData or the address dialog callback ran
     * last decides their values.
     */
    private String addrProv, addrCity, addrCounty,cdRegn;


    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_manual_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        cb_man = parentView.findViewById(R.id.cb_man);
        cb_woman = parentView.findViewById(R.id.cb_woman);
        tv_save = parentView.findViewById(R.id.tv_save);
        tv_birthday = parentView.findViewById(R.id.tv_birthday);
        tv_address = parentView.findViewById(R.id.tv_address);
        et_idCard = parentView.findViewById(R.id.et_idCard); // 身份证号
        initEditText(et_idCard);
        et_name = parentView.findViewById(R.id.et_name); // 患者名称
        initEditText(et_name);
        et_phone = parentView.findViewById(R.id.et_phone); // 手机号
        initEditText(et_phone);
        et_systolicBP = parentView.findViewById(R.id.et_systolicBP);// 收缩压
        initEditText(et_systolicBP);
        et_diastolicBP = parentView.findViewById(R.id.et_diastolicBP);// 舒张压
        initEditText(et_diastolicBP);
        et_heartRate = parentView.findViewById(R.id.et_heartRate);// 心率
        initEditText(et_heartRate);
        et_server = parentView.findViewById(R.id.et_server); // 服务码
        initEditText(et_server);
        ivScan = parentView.findViewById(R.id.iv_scan);
        ivScanCard = parentView.findViewById(R.id.ivScanCard);

        // Created here so the id-card watcher, loadData and the save click can all reach it.
        // loadData passes the context later, on lazy load.
        presenter = new ManualAddPresenter(new ManualAddModel(), this);

        // Keys 1, 2 and 3 fill the province, city and county. A missing key falls back to
        // patientVo's value, or "" when there is none. For example, data with only keys 1 and 2
        // shows province+city with no separator, and addrCounty keeps the patient's county. cdRegn
        // always takes codeID, even when levels are missing.
        addressDialog = new NetAddressDialog(mContext, getActivity(), (data, codeID) -> {
            if (data != null) {
                StringBuffer stringBuffer = new StringBuffer();
                if (data.containsKey(1)) {
                    stringBuffer.append(data.get(1).getName());
                    addrProv = data.get(1).getName();
                }else {
                    addrProv = patientVo != null ? patientVo.getAddrProv() : "";
                }
                if (data.containsKey(2)) {
                    stringBuffer.append(data.get(2).getName());
                    addrCity = data.get(2).getName();
                }else {
                    addrCity = patientVo != null ? patientVo.getAddrCity() : "";
                }
                if (data.containsKey(3)) {
                    stringBuffer.append(data.get(3).getName());
                    addrCounty = data.get(3).getName();
                }else {
                    addrCounty = patientVo != null ? patientVo.getAddrCounty() : "";
                }
                cdRegn = codeID ;
                tv_address.setText(stringBuffer.toString());
            }
        });
    }

    /**
     * Applied in initView to all seven text inputs. It sets both gravity and text alignment so the
     * content sits at the end whichever of the two the view honours.
     */
    private void initEditText(EditText editText) {
        // Input sits at the right end of the row.
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        editText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
    }

    @Override
    public void setListener() {
        ivScan.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ivScanCard.setOnClickListener(this) ;
        tv_birthday.setOnClickListener(this);

        // Checking either box unchecks the other. Unchecking leaves the other alone, so both can
        // end up unchecked, which getSaveData sends as sex "0".
        cb_man.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb_woman.setChecked(false);
            }
        });
        cb_woman.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cb_man.setChecked(false);
            }
        });

        // The full text goes to the presenter after every edit. That includes partial numbers and
        // the programmatic setText from onReceiveEvent.
        et_idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String idCard = s.toString() ;
                presenter.afterTextChanged(getActivity() , idCard);
            }
        });
    }

    @Override
    public void loadData() {
        // Gives the presenter its context only once the lazy-loading base class calls loadData.
        presenter.setContext(getContext());
    }

    /**
     * "" clears both boxes. "男" or "女" checks one box, and its change listener unchecks the other.
     * Any other value leaves the boxes as they are. The birthday text is always replaced, even
     * when it is empty.
     */
    @Override
    public void amIdCard(String sex, String birthday) {
        if ("".equals(sex)){
            cb_woman.setChecked(false);
            cb_man.setChecked(false);
        }else if ("男".equals(sex)){
            cb_man.setChecked(true);
        }else if ("女".equals(sex)){
            cb_woman.setChecked(true);
        }
        tv_birthday.setText(birthday);
    }

    @Override
    public void setViewData(PatientVo data) {
        patientVo = data;
        if (!EmptyUtils.isEmpty(data.nmPern)) {
            et_name.setCursorVisible(false);
            et_name.setFocusable(false);
            et_name.setFocusableInTouchMode(false);
            et_name.setText(data.nmPern);
        }

        et_phone.setText(data.comTelePlain);
        tv_address.setText(data.getAddress());

        //地址信息
        addrProv = data.getAddrProv() ;
        addrCity = data.getAddrCity() ;
        addrCounty = data.getAddrCounty() ;
        cdRegn = data.cdRegn ;


        tv_birthday.setFocusable(false);
        tv_birthday.setClickable(false);
        cb_man.setFocusable(false);
        cb_man.setClickable(false);
        cb_woman.setFocusable(false);
        cb_woman.setClickable(false);

    }

    private void sendEventBus(){
        EventBus.getDefault().post(new RefreshPatEvent());
    }


    @Override
    public void saveSuccess(AddPatSuccessVo data) {
        if (data != null) {
            if (EmptyUtils.isEmpty(data.oldIdEmp)){//新增成功
                sendEventBus();
                jumpPage(data.idPern,data.idDocPernRel,data.fgJoinProject);
                PageDataRefreshUtils.isLoadPatientListFragment = true ;
            }else if (data.oldIdEmp.equals(getIdEmp())){//该患者已报道至您
                ToastUtils.showShort("该患者已向您报到");
            } else {//弹框
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("该患者已向" + data.oldNmEmp + "医生报到，是否变更至您名下");
                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton("确定", (dialog, which) -> taskForcedUpdate(data.oldIdEmp));
                builder.show(); //强制更新
            }
        }
    }

    @Override
    public void showViewDialog() {
       showDialog();
    }

    @Override
    public void dissViewDialog() {
      dismissDialog();
    }

    @Override
    public Map<String, String> getSaveData() {
        Map<String, String> map = new HashMap<>();
        if (patientVo != null && !EmptyUtils.isEmpty(patientVo.idPern)){
            map.put("idPern" , patientVo.idPern) ;
        }
        map.put("idtno", et_idCard.getText().toString());
        map.put("nmPern", et_name.getText().toString());
        String sex ;
        if (!cb_man.isChecked() && !cb_woman.isChecked()){
            sex = "0" ;
        }else {
            sex = cb_man.isChecked() ? "1" : "2" ;
        }
        map.put("sdSex" , sex);
        map.put("bod", tv_birthday.getText().toString());

        //电话号校验
        if (EmptyUtils.isEmpty(et_phone.getText().toString())) {
            showToast("请输入手机号");
            return null ;
        }
        String phoneNum = et_phone.getText().toString().trim() ;
        if (!MobileCheckUtil.check(phoneNum)){
            return null ;
        }

        map.put("comTele", phoneNum);
        map.put("addrProv", addrProv);
        map.put("addrCity", addrCity);
        map.put("addrCounty", addrCounty);
        map.put("cdRegn", cdRegn);
        map.put("bhigh", et_systolicBP.getText().toString());
        map.put("blow", et_diastolicBP.getText().toString());
        map.put("hrate", et_heartRate.getText().toString());
        map.put("cdQuity", et_server.getText().toString());
        return map;
    }

    /**
     * Sends the new and old doctor ids with patientVo.idPern and the current service code. On
     * success it follows the same path as a new save in saveSuccess. On failure it only closes the
     * progress dialog and shows the server message.
     */
    private void taskForcedUpdate(final String oldIdEmp) {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("idEmpNew", getIdEmp());
        map.put("idEmpOld", oldIdEmp);
        map.put("idPern", patientVo.idPern);
        map.put("cdQuity", et_server.getText().toString());
        HttpReqHelper.reqHttpResBean(this
                , PatientApiServiceUtils.createService().forcedUpdate(map)
                , new HttpReqCallback<AddPatSuccessVo>() {
                    @Override
                    public void onSuccess(AddPatSuccessVo data) {
                        dismissDialog();
                        sendEventBus();
                        jumpPage(data.idPern,data.idDocPernRel,data.fgJoinProject);
                        PageDataRefreshUtils.isLoadPatientListFragment = true ;
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetError) {
                        dismissDialog();
                        showToast(msg);
                    }
                });
    }

    /**
     * projectTeam is put only when fgJoinProject is exactly "1"; other values or null leave it
     * absent. Finishing the activity after opening the details page makes this the last step of
     * any successful save.
     */
    private void jumpPage(String idPern, String idDocPernRel,String fgJoinProject) {
        ModuleBundle bundle = new ModuleBundle();
        if ("1".equals(fgJoinProject)){
            bundle.put("projectTeam" , true);
        }
        bundle.put("idPern" , idPern) ;
        bundle.put("idDocPernRel" , idDocPernRel) ;
        //跳转到患者个人页
        PatentIntent.openPatientDetailsActivity(bundle);
        getActivity().finish() ;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs, so save and scan cannot be
        // triggered twice in quick succession.
        if (OneClickUtils.isFastClick()) {
            return;
        }

        int i = v.getId();
        if (i == R.id.iv_scan) {
            QrCodeUtils.scan(getActivity(),new QrCodeUtils.QrCodeRecognitionListener() {
                @Override
                public void onSuccess(String con) {
                    if (!TextUtils.isEmpty(con)) {
                        // When the scanned text contains a space, only the second space-separated
                        // token is kept. For example, "CODE 12345" becomes "12345", and "CODE "
                        // becomes "" because split keeps trailing empties with limit -1.
                        if (con.contains(" ")) {
                            String[] s = con.split(" ", -1);
                            con = s[1];
                        }
                        et_server.setText(con);
                        et_server.setSelection(con.length());
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFail(Context context, String msg) {

                }
            });
        } else if (i == R.id.ivScanCard) {
            // Nothing is filled here. The form is updated in onReceiveEvent when a
            // SCAN_IDCARD_SUCCESS message arrives.
            OcrUtils.getInstance().getFrontInfo(getActivity());

        } else if (i == R.id.tv_birthday) {
            PickerUtils.getInstance().showPickerYMD(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String mYear, String mMonth, String mDay, String mHour, String mMinute, String mSecond, View v) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Joins the picker's strings with "-". For example, "1980", "05", "03" gives
                    // "1980-05-03". Any zero-padding comes from the picker's values.
                    stringBuffer.append(mYear).append("-").append(mMonth).append("-").append(mDay);
                    tv_birthday.setText(stringBuffer);

                }

                @Override
                public void onTimeSelect(Date date, View v) {

                }
            }, null, null, null);

        } else if (i == R.id.tv_address) {
            addressDialog.show();
        } else if (i == R.id.tv_save) {
            presenter.saveData();
            // The analytics event is recorded on every non-fast click of save, whatever the
            // presenter's outcome.
            AppUtils.mobclickAgent("hmtc_ysapp_60004");
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * Runs on the main thread and reacts only to SCAN_IDCARD_SUCCESS. Empty messages and JSON that
     * does not parse are ignored. The id number and name overwrite the form only when non-empty.
     * Setting et_idCard fires the watcher, so the presenter also processes the scanned number.
     * Birth dates have "/" replaced by "-", so "1990/1/2" becomes "1990-1-2".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent msgEvent) {
        // 身份证识别结果
        if (msgEvent.getType() == EventType.SCAN_IDCARD_SUCCESS) {
            String message = msgEvent.getMessage();
            if (TextUtils.isEmpty(message)) {
                return;
            }
            IdCardInfo frontInfo = GsonUtils.getInstance().formJson(message, IdCardInfo.class);
            if (frontInfo == null) {
                return;
            }

            String idNum = frontInfo.getIdNum();
            if (!TextUtils.isEmpty(idNum)) {
                et_idCard.setText(idNum);
            }
            String name = frontInfo.getName();
            if (!TextUtils.isEmpty(name)) {
                et_name.setCursorVisible(false);
                et_name.setFocusable(false);
                et_name.setFocusableInTouchMode(false);
                et_name.setText(name);

            }
            String sex = frontInfo.getSex();
            if ("".equals(sex)){
                cb_woman.setChecked(false);
                cb_man.setChecked(false);
            }else if ("男".equals(sex)){
                cb_woman.setChecked(false);
                cb_man.setChecked(true);
            }else if ("女".equals(sex)){
                cb_woman.setChecked(true);
                cb_man.setChecked(false);
            }
            String birth = frontInfo.getBirth();
            if (!TextUtils.isEmpty(birth)) {
                birth = birth.replace("/", "-");
                tv_birthday.setText(birth);
            }
        }
    }

}
