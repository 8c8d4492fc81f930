/*
 * Form for adding a screening person: ID number, name, sex, birthday, phone, address, height,
 * weight and BMI. AddScreenPersonPresenter, created in loadData, configures the ID and phone
 * inputs and watches the ID field. It fills fields back through the IAddScreenPersonView update
 * methods and handles the address dialog, the height and weight pickers, and saving. Tapping the
 * scan icon starts OcrUtils. Its result arrives as a SCAN_IDCARD_SUCCESS event whose JSON is
 * parsed into IdCardInfo and spread over the fields. Saving reads the ID, phone, address and name
 * text and hands them to addScreen.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.IdCardInfo;
import com.fentedex.common.bean.event.MessageEvent;
import com.fentedex.common.utils.event.EventType;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OcrUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.AddScreenPersonPresenter;
import com.fentedex.moudle_patient.view.IAddScreenPersonView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddScreenPersonActivity extends BaseActivity implements IAddScreenPersonView {

    /**
     * The root layout is passed to showPickerPop for the height and weight pickers.
     */
    private LinearLayout llAddScreenRoot;

    private EditText etIdCard;
    private ImageView ivScanCard;
    private EditText etName;
    private TextView tvSex;
    private TextView tvBirthday;
    private EditText etPhone;

    private LinearLayout llAddress;
    private TextView tvAddress;
    private LinearLayout llPersonHeight;
    private TextView tvPersonHeight;
    private LinearLayout llPersonWeight;
    private TextView tvPersonWeight;
    private TextView tvPersonBmi;
    private TextView tvSave;
    private AddScreenPersonPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_add_screen;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        llAddScreenRoot = findViewById(R.id.llAddScreenRoot);

        etIdCard = findViewById(R.id.etIdCard);
        ivScanCard = findViewById(R.id.ivScanCard);
        etName = findViewById(R.id.etName);
        tvSex = findViewById(R.id.tvSex);
        tvBirthday = findViewById(R.id.tvBirthday);
        etPhone = findViewById(R.id.etPhone);

        llAddress = findViewById(R.id.llAddress);
        tvAddress = findViewById(R.id.tvAddress);
        llPersonHeight = findViewById(R.id.llPersonHeight);
        tvPersonHeight = findViewById(R.id.tvPersonHeight);
        llPersonWeight = findViewById(R.id.llPersonWeight);
        tvPersonWeight = findViewById(R.id.tvPersonWeight);
        tvPersonBmi = findViewById(R.id.tvPersonBmi);
        tvSave = findViewById(R.id.tvSave);

    }

    /**
     * Enables EventBus for this page, so onReceiveEvent can receive scan results.
     */
    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void setListener() {
        ivScanCard.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llPersonHeight.setOnClickListener(this);
        llPersonWeight.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_add_screen));
        //初始化Presenter
        mPresenter = new AddScreenPersonPresenter(this, this);
        mPresenter.initEditText(etIdCard);
        mPresenter.initEditText(etPhone);
        mPresenter.initEtIdCardListener(etIdCard);
        AppUtils.mobclickAgent("hmtc_ysapp_37009");
    }

    /**
     * A non-empty name locks the field: the cursor is hidden and focus is removed, so the user
     * cannot edit it afterwards. No shown code unlocks it again. An empty or null name leaves the
     * field unchanged and editable.
     */
    @Override
    public void updateName(String name) {
        if (!TextUtils.isEmpty(name)) {
            etName.setCursorVisible(false);
            etName.setFocusable(false);
            etName.setFocusableInTouchMode(false);
            etName.setText(name);
        }
    }

    /**
     * This method and the update methods below it ignore empty or null input, so an existing value
     * is kept rather than cleared, except for updateBmi.
     */
    @Override
    public void updatePhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
    }

    @Override
    public void updateAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            tvAddress.setText(address);
        }
    }

    @Override
    public void updateSex(String sex) {
        if (!TextUtils.isEmpty(sex)) {
            tvSex.setText(sex);
        }
    }

    @Override
    public void updateBirthday(String birthday) {
        if (!TextUtils.isEmpty(birthday)) {
            tvBirthday.setText(birthday);
        }

    }

    @Override
    public void updateHeight(String height) {
        if (!TextUtils.isEmpty(height)) {
            tvPersonHeight.setText(height);
        }
    }

    @Override
    public void updateWeight(String weight) {
        if (!TextUtils.isEmpty(weight)) {
            tvPersonWeight.setText(weight);
        }
    }

    @Override
    public void updateBmi(String bmi) {
        // Unlike the other update methods, this writes without any check, so an empty string
        // clears the BMI shown.
        tvPersonBmi.setText(bmi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        switch (event.getType()) {
            case EventType.SCAN_IDCARD_SUCCESS:
                // The payload is read with getMessage as a JSON string. An empty message ends
                // handling with no field changed.
                String message = event.getMessage();
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                // A parse that yields null also ends handling without touching any field.
                IdCardInfo idCardInfo = GsonUtils.getInstance().formJson(message, IdCardInfo.class);
                if (idCardInfo == null) {
                    return;
                }

                //处理idNum
                String idNum = idCardInfo.getIdNum();
                if (!TextUtils.isEmpty(idNum)) {
                    // The ID number is set directly rather than through an update method, so the
                    // ID field stays editable.
                    etIdCard.setText(idNum);
                }

                //处理name
                String name = idCardInfo.getName();
                if (!TextUtils.isEmpty(name)) {
                    updateName(name);
                }

                //处理sex
                String sex = idCardInfo.getSex();
                if (!TextUtils.isEmpty(sex)) {
                    updateSex(sex);
                }

                //处理birth
                String birth = idCardInfo.getBirth();
                if (!TextUtils.isEmpty(birth)) {
                    // Slashes become dashes, so "1990/01/02" is shown as "1990-01-02".
                    birth = birth.replace("/", "-");
                    updateBirthday(birth);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that OneClickUtils reports as too quick are ignored.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivScanCard) {
            //点击扫描身份证
            OcrUtils.getInstance().getFrontInfo(this);
        } else if (id == R.id.llAddress) {
            if (mPresenter != null)
                mPresenter.initAddressDialog();
        } else if (id == R.id.llPersonHeight) {
            // 0: height picker
            if (mPresenter != null)
                mPresenter.showPickerPop(llAddScreenRoot, 0, tvPersonHeight.getText().toString().trim());
        } else if (id == R.id.llPersonWeight) {
            // 1: weight picker
            if (mPresenter != null)
                mPresenter.showPickerPop(llAddScreenRoot, 1, tvPersonWeight.getText().toString().trim());
        } else if (id == R.id.tvSave) {
            // Only these four values are read here. Sex, birthday, height and weight are not
            // passed to addScreen from this screen, and the analytics event is logged whatever the
            // request's outcome.
            if (mPresenter != null) {
                String idNum = etIdCard.getText().toString().trim();
                String etNum = etPhone.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();
                String realName = etName.getText().toString().trim();
                mPresenter.addScreen(idNum, etNum, address, realName);
                AppUtils.mobclickAgent("hmtc_ysapp_37010");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached so that it stops updating the destroyed view.
        if (mPresenter != null)
            mPresenter.onDetachedView();
    }
}
