/*
 * Shows one patient's record and lets the user change the name, phone and administrative address,
 * then saves only what changed. The record comes in as patientVo. initView builds a presenter over
 * this view, and setData copies patientVo into the form and into the
 * addrProv/addrCity/addrCounty/cdRegn working fields. The title bar's right button hands the
 * current label in rightString to the presenter. setCanEdit turns on edit mode, and setUnCanEdit
 * submits a partial update through taskModifyInfo. After a successful save, patientVo takes the
 * saved values, so the next comparison starts from them.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.RegionEntity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.dialog.NetAddressDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.contract.PatientContract;
import com.fentedex.moudle_patient.event.EditPatInfoEvent;
import com.fentedex.moudle_patient.model.PatientInformationModel;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.fentedex.moudle_patient.presenter.PatientInformationPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PatientInformationAcitivity extends BaseActivity implements PatientContract.PatientInformationContract.IView {
    //右侧文字
    private String rightString="编辑";
    //地址右侧箭头
    private ImageView iv_addressRight;
    private EditText et_name;
    private TextView tv_sex;
    private EditText et_phone;
    private TextView tv_idCard;
    private TextView tv_birthday;
    private TextView tv_address;
    /**
     * Built in initView with a new model and this activity as its view. Every load and
     * right-button decision goes through it.
     */
    private PatientInformationPresenter presenter;
    //传递过来的信息
    PatientVo patientVo;
    //地址信息
    private NetAddressDialog addressDialog;
    // 省市县及地区码
    private String addrProv;
    private String addrCity;
    private String addrCounty;
    private String cdRegn;
    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_patient_information;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("患者信息");
        iv_addressRight=findViewById(R.id.iv_addressRight);
        et_name =findViewById(R.id.et_name);
        tv_sex=findViewById(R.id.tv_sex);
        et_phone=findViewById(R.id.et_phone);
        tv_idCard =findViewById(R.id.tv_idCard);
        tv_birthday =findViewById(R.id.tv_birthday);
        tv_address=findViewById(R.id.tv_address);
        // Only the two editable fields are EditTexts, and they are aligned to the end to match the
        // read-only TextViews.
        et_name.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        et_phone.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        //注意初始化p层的方法，需要传递M层与V层对象
        presenter=new PatientInformationPresenter(new PatientInformationModel(),this);
    }

    @Override
    public void setListener() {
        /*
       右侧按钮点击事件
        */
        setOnRightClickListener(view ->{
            // Taps that OneClickUtils reports as quick repeats are dropped, so one save cannot be
            // sent twice from a double tap.
            if (OneClickUtils.isFastClick()) {
                return;
            }
            // rightString is "编辑" in view mode and "保存" after setCanEdit. The presenter receives
            // whichever label is currently shown.
            presenter.rightTitleClick(rightString);
        });
        /*
        地址部分点击事件
         */
            tv_address.setOnClickListener(view -> {
            // setLookOver disables tv_address, and a disabled view does not perform clicks. So the
            // dialog opens only while setEdit has the form in edit mode.
            addressDialog.show();
        });
    }

    @Override
    public void loadData() {
        //加载数据
        presenter.loadData();
        // 地址
        addressDialog = new NetAddressDialog(mContext, this, new NetAddressDialog.OnSucceedListener() {
            @Override
            public void onSuccessful(Map<Integer, RegionEntity> map, String code) {
                if (map != null) {
                    StringBuffer s = new StringBuffer();
                    if (map.containsKey(1)) {
                        s.append(map.get(1).getName());
                        addrProv = map.get(1).getName();
                    } else if (patientVo != null) {
                        addrProv = patientVo.getAddrProv();
                    } else {
                        addrProv = "";
                    }

                    if (map.containsKey(2)) {
                        s.append(map.get(2).getName());
                        addrCity = map.get(2).getName();
                    } else {
                        addrCity = "";
                    }

                    if (map.containsKey(3)){
                        s.append(map.get(3).getName());
                        addrCounty = map.get(3).getName();
                    } else {
                        addrCounty = "";
                    }
                    // Changing cdRegn is what makes taskModifyInfo include the address. A pick
                    // that returns the stored code sends no address fields.
                    cdRegn = code;
                    tv_address.setText(s.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
    //设置数据
    @Override
    public void setData(String data) {
        //设置状态
        setLookOver();
        //设置数据
        et_name.setText(patientVo.nmPern);
        // setData ignores its argument and reads every value from patientVo, so patientVo must be
        // non-null when it is called.
        tv_sex.setText(patientVo.nmSex);
        et_phone.setText(patientVo.comTele);
        tv_idCard.setText(patientVo.idtno);
        tv_birthday.setText(patientVo.getBod());
        tv_address.setText(patientVo.getAddress());
        // Starting the working address equal to the stored one means a save without a new address
        // pick leaves cdRegn equal and sends no address.
        addrProv = patientVo.getAddrProv();
        addrCity = patientVo.getAddrCity();
        addrCounty = patientVo.getAddrCounty();
        cdRegn = patientVo.cdRegn;
    }

    /**
     * rightString is changed before setEdit because setEdit writes it into the title bar.
     */
    @Override
    public void setCanEdit() {
        //修改右侧状态
        rightString="保存";
        //进入编辑
        setEdit();
    }
    //不可编辑
    @Override
    public void setUnCanEdit() {
        // Nothing here returns the form to view mode. Only a successful save resets rightString
        // and calls setLookOver, and after a failure the form stays editable with "保存".
        taskModifyInfo();
    }

    /**
     * Builds a partial update. idPern, sectNo and verNo are always sent, and each edited value is
     * sent only when it differs from patientVo.
     */
    private void taskModifyInfo() {

        if (patientVo == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("idPern", patientVo.idPern);

        // 行政地址
        if (!TextUtils.equals(cdRegn, patientVo.cdRegn)) {
            params.put("addrProv", addrProv);
            params.put("addrCity", addrCity);
            params.put("addrCounty", addrCounty);
            params.put("cdRegn", cdRegn);
        }

        // 姓名
        String PatientName = et_name.getText().toString().trim();
        if (!TextUtils.equals(PatientName, patientVo.nmPern)) {
            params.put("nmPern", PatientName);
        }

        // 手机号
        String phonenNumber = et_phone.getText().toString().trim();
        if (!TextUtils.equals(phonenNumber, patientVo.comTele)) {
            params.put("comTele", phonenNumber);
        }

        // 组
        params.put("sectNo", patientVo.sectNo);
        params.put("verNo", patientVo.verNo);

        // The progress dialog opens in onStart, and each outcome closes it in its own callback.
        HttpReqHelper.reqHttpResBean(this,
                PatientApiServiceUtils.createService().modifyInfo(params),
                new HttpReqCallback<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        dismissDialog();
                        //显示  编辑
                        rightString="编辑";
                        setLookOver();
                        // patientVo takes the saved values and the version the save moved on to, so a
                        // later save in the same screen compares against them.
                        patientVo.nmPern = PatientName;
                        patientVo.comTele = phonenNumber;
                        patientVo.addrProv = addrProv;
                        patientVo.addrCity = addrCity;
                        patientVo.addrCounty = addrCounty;
                        patientVo.cdRegn = cdRegn;
                        // For example, verNo "3" becomes "4". A null or non-numeric verNo makes
                        // parseInt throw NumberFormatException after the fields above are already
                        // updated.
                        patientVo.verNo = String.valueOf(Integer.parseInt(patientVo.verNo) + 1);
                        // The event is posted only after a successful save and after patientVo
                        // holds the new values.
                        EventBus.getDefault().post(new EditPatInfoEvent());
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean showDlg) {
                        dismissDialog();
                        // Every failure shows the same timeout message, whatever code and msg the
                        // server returned.
                        showToast("网络连接超时");
                    }
                });
    }

    /**
     * 不可编辑
     */
    private void setLookOver(){
        // View mode. Disabling both focus flags and hiding the cursor keeps the EditTexts from
        // taking input while they still show text.
        setRightTextColor(R.color.GXY_JZGX_COLOR_BLACK_333333);
        setRightText(rightString);
        et_name.setCursorVisible(false);
        et_name.setFocusable(false);
        et_name.setFocusableInTouchMode(false);
        et_phone.setCursorVisible(false);
        et_phone.setFocusable(false);
        et_phone.setFocusableInTouchMode(false);
        tv_address.setEnabled(false);
        tv_sex.setTextColor(ContextCompat.getColor(mContext,R.color.GXY_JZGX_COLOR_BLACK_333333));
        tv_idCard.setTextColor(ContextCompat.getColor(mContext,R.color.GXY_JZGX_COLOR_BLACK_333333));
        tv_birthday.setTextColor(ContextCompat.getColor(mContext,R.color.GXY_JZGX_COLOR_BLACK_333333));
        // The arrow is hidden together with the disabled address row, since the address cannot be
        // changed in this mode.
        iv_addressRight.setVisibility(View.GONE);
    }
    /**
     *  可编辑
     */
    private void setEdit(){
        // Mirrors setLookOver. Sex, ID number and birthday have no edit handling, so they are
        // greyed to mark them as fixed while the other fields open up.
        setRightTextColor(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);
        setRightText(rightString);
        et_name.setCursorVisible(true);
        et_name.setFocusable(true);
        et_name.setFocusableInTouchMode(true);
        et_phone.setCursorVisible(true);
        et_phone.setFocusable(true);
        et_phone.setFocusableInTouchMode(true);
        tv_address.setEnabled(true);
        tv_sex.setTextColor(ContextCompat.getColor(mContext,R.color.GXY_JZGX_COLOR_GRAY_B1B1B1));
        tv_idCard.setTextColor(ContextCompat.getColor(mContext,R.color.GXY_JZGX_COLOR_GRAY_B1B1B1));
        tv_birthday.setTextColor(ContextCompat.getColor(mContext,R.color.GXY_JZGX_COLOR_GRAY_B1B1B1));
        iv_addressRight.setVisibility(View.VISIBLE);
    }
}
