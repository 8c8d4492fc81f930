/*
 * A screen for viewing and editing a user's profile: name, ID card, sex, birth date, hospital, two
 * department levels, title, description, specialty and an avatar with a review badge. initView
 * binds the views and creates a BaseInfoPresenter, so it must run before setListener and loadData,
 * which both use those fields. Taps and text edits are passed to the presenter, and the presenter
 * fills the screen back through the IBaseInfoView callbacks (the set*, select* and on* methods).
 * setViewStatus is the one place that decides which fields can be focused or tapped, and it is
 * rerun whenever the load or save outcome changes.
 */
package com.fentedex.moudle_me.info.userInfo.baseInfo.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.bean.event.UpdateHeaderEvent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.CallPhoneUtils;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.event.AvatorStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseInfoFragment extends LazyLoadFragment implements IBaseInfoView, View.OnClickListener {
    private EditText et_about_me_name;
    private EditText et_about_me_idCard;
    private EditText et_about_me_major;
    private EditText et_about_me_desc;

    private TextView tv_about_me_hospital;
    private TextView tv_about_me_department;
    private TextView tv_about_me_department2;
    private TextView tv_about_me_title;
    private TextView tv_about_me_sex;
    private TextView tv_about_me_birth;


    private ImageView iv_about_me_icon;
    private Button but_save;

    private BaseInfoPresenter baseInfoPresenter;
    /**
     * Status and URL last given to setHeaderIcon; they are handed back to the presenter on an
     * avatar tap and stay 0 and null until that first call.
     */
    private int headerAuthStatus;
    private String headerUrl;
    private ImageView ivAvatorStatus;
    /**
     * Stays false when the fragment has no arguments, but becomes true when arguments exist
     * without the key; it hides tv_hint and is passed on to hospital selection.
     */
    private boolean isUserInfo;
    private TextView tv_hint;
    private LinearLayout ll_root;
    private RelativeLayout rl_head_root;
    private OnCreateOrUpdateSuccessListener onCreateOrUpdateSuccessListener;

    /**
     * Puts the flag in the fragment arguments, where it is read back in initView.
     */
    public static BaseInfoFragment getInstance(boolean isUserInfo) {
        BaseInfoFragment baseInfoFragment = new BaseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUserInfo", isUserInfo);
        baseInfoFragment.setArguments(bundle);
        return baseInfoFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frgment_base_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_hint = findViewById(R.id.tv_hint);

        iv_about_me_icon = findViewById(R.id.iv_about_me_icon);
        ivAvatorStatus = findViewById(R.id.ivAvatorStatus);

        et_about_me_name = findViewById(R.id.et_about_me_name);
        et_about_me_idCard = findViewById(R.id.et_about_me_idCard);

        tv_about_me_sex = findViewById(R.id.tv_about_me_sex);
        tv_about_me_birth = findViewById(R.id.tv_about_me_birth);

        tv_about_me_hospital = findViewById(R.id.tv_about_me_hospital);
        tv_about_me_department = findViewById(R.id.tv_about_me_department);
        tv_about_me_department2 = findViewById(R.id.tv_about_me_department2);
        tv_about_me_title = findViewById(R.id.tv_about_me_title);

        et_about_me_desc = findViewById(R.id.et_about_me_desc);
        et_about_me_major = findViewById(R.id.et_about_me_major);

        but_save = findViewById(R.id.but_save);
        ll_root = findViewById(R.id.ll_root);
        rl_head_root = findViewById(R.id.rl_head_root);

        // The presenter gets this view and the host cast to BaseActivity, so a host of any other
        // type throws ClassCastException here.
        baseInfoPresenter = new BaseInfoPresenter(this, (BaseActivity) mContext);

        Bundle arguments = getArguments();
        if (arguments != null) {
            isUserInfo = arguments.getBoolean("isUserInfo", true);
        }
        if (isUserInfo) {
            tv_hint.setVisibility(View.GONE);
        }

        iv_about_me_icon.setClickable(true);
        AppUtils.mobclickAgent("hmtc_ysapp_00008");
    }

    @Override
    public void setListener() {
        iv_about_me_icon.setOnClickListener(this);

        but_save.setOnClickListener(this);
        tv_about_me_hospital.setOnClickListener(this);
        tv_about_me_department.setOnClickListener(this);
        tv_about_me_department2.setOnClickListener(this);
        tv_about_me_title.setOnClickListener(this);

        // Verification runs only at exactly 15 or 18 trimmed characters: typing a 17th character
        // sends nothing, and the 18th sends one request. Text set through setIdCrad also fires
        // this watcher.
        et_about_me_idCard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String idCard = s.toString().trim();
                if (idCard.length() == 15 || idCard.length() == 18) {
                    baseInfoPresenter.verifyIdCard(idCard);
                }

                // 加粗
                setTextBold(idCard, et_about_me_idCard);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        // The name and ID card fields are right-aligned both by gravity and by text alignment.
        et_about_me_idCard.setGravity(Gravity.END);
        et_about_me_name.setGravity(Gravity.END);
        et_about_me_idCard.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        et_about_me_name.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

        // 加粗
        et_about_me_name.addTextChangedListener(new CustomTextWatcher(et_about_me_name));
        et_about_me_desc.addTextChangedListener(new CustomTextWatcher(et_about_me_desc));
        et_about_me_major.addTextChangedListener(new CustomTextWatcher(et_about_me_major));
    }

    @Override
    public void loadData() {
        // Three outcomes. In the first two, the header row is shown, getUserInfo(false) runs and
        // all controls start cleared and disabled until setUserInfoSuccess runs. Otherwise the
        // header row is hidden, getUserInfo(true) runs and the edit rules apply at once.
        if (needUpdateDoctorInfo()) {
            rl_head_root.setVisibility(View.VISIBLE);
            baseInfoPresenter.getUserInfo(false);

            setViewStatus(true);
        } else {
            if (isCompleteBody()) {
                rl_head_root.setVisibility(View.VISIBLE);
                baseInfoPresenter.getUserInfo(false);
                setViewStatus(true);
            } else {
                rl_head_root.setVisibility(View.GONE);
                baseInfoPresenter.getUserInfo(true);
                setViewStatus(false);
            }
        }
        // 获取基础数据 -> 科室 -> 包含职称
        baseInfoPresenter.getBaseDataDepartmentWithTitle(true, false, parentView);
    }

    /**
     * 根据信息和审核状态设置控件是否可编辑
     * @param hasUserInfoError  为true时禁用全部控件
     */
    private void setViewStatus(boolean hasUserInfoError) {
        // An error disables and clears the form and skips the rules below.
        if (hasUserInfoError) {
            setUserInfoError();
            return;
        }

        iv_about_me_icon.setClickable(true);
        tv_about_me_hospital.setClickable(true);
        tv_about_me_department.setClickable(true);
        tv_about_me_department2.setClickable(true);
        tv_about_me_title.setClickable(true);

        // 如果需要更新资料
        if (needUpdateDoctorInfo()) {

            et_about_me_name.setFocusable(true);
            et_about_me_idCard.setFocusable(true);
            et_about_me_major.setFocusable(true);
            et_about_me_desc.setFocusable(true);

            // 当医院不为空，不可再选择医院并去掉右侧图标
            if (!TextUtils.isEmpty(tv_about_me_hospital.getText().toString().trim())) {
                tv_about_me_hospital.setClickable(false);
                tv_about_me_hospital.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }

            but_save.setEnabled(true);
            return;
        }

        boolean isAuthing = baseInfoPresenter.isAuthing();
        // 如果正在认证，不能编辑资料
        if (isAuthing) {
            et_about_me_name.setFocusable(false);
            et_about_me_idCard.setFocusable(false);
            et_about_me_major.setFocusable(false);
            et_about_me_desc.setFocusable(false);

            but_save.setEnabled(false);
        } else {
            et_about_me_name.setFocusable(true);
            et_about_me_idCard.setFocusable(true);
            et_about_me_major.setFocusable(true);
            et_about_me_desc.setFocusable(true);

            but_save.setEnabled(true);
        }

        boolean isAuthSuccess = baseInfoPresenter.isAuthSuccess();
        // 如果已认证成功
        if (isAuthSuccess) {
            et_about_me_idCard.setFocusable(false);
            et_about_me_idCard.setClickable(true);
            et_about_me_idCard.setOnClickListener(this);

            et_about_me_name.setFocusable(false);
            et_about_me_name.setClickable(true);
            et_about_me_name.setOnClickListener(this);

            tv_about_me_hospital.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tv_about_me_department.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tv_about_me_department2.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tv_about_me_title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        // 已实名时姓名和身份证不可编辑
        if (realNameStatus()) {
            et_about_me_name.setFocusable(false);
            et_about_me_idCard.setFocusable(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ((BaseActivity)mContext).hideKeyboard();
        // Outside the update-profile mode, taps on the locked fields are caught here. During
        // authentication they are ignored silently; after a successful auth a dialog offers to
        // call support. In any other state they fall through to the normal pickers. The save
        // button and the avatar are not in this list.
        if (!needUpdateDoctorInfo() &&
                (id == R.id.et_about_me_idCard ||
                id == R.id.et_about_me_name || id == R.id.tv_about_me_hospital ||
                        id == R.id.tv_about_me_department || id == R.id.tv_about_me_department2 ||
                        id == R.id.tv_about_me_title)) {

            if (baseInfoPresenter.isAuthing()) {
                return;
            }

            if (baseInfoPresenter.isAuthSuccess()) {
                CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", "您已完成医师认证，若要修改\n信息请联系客服",
                        "联系客服", "取消", (dialog, which) -> {
                            dialog.dismiss();
                            CallPhoneUtils.callServicePhone((BaseActivity) mContext);
                }, (dialog, which) -> dialog.dismiss());
                return;
            }
        }

        if (id == R.id.but_save) {
            AppUtils.mobclickAgent("hmtc_ysapp_00007");
            // 真实姓名
            String realName = getTextViewContent(et_about_me_name);
            // 个人简介
            String description = getTextViewContent(et_about_me_desc);
            // 擅长
            String major = getTextViewContent(et_about_me_major);
            // 身份证
            getTextViewContent(et_about_me_idCard);
            // 医院
            String hospital = getTextViewContent(tv_about_me_hospital);
            // 科室
            String department1 = getTextViewContent(tv_about_me_department);
            // 二级科室
            String department2 = getTextViewContent(tv_about_me_department2);
            // 职称
            String title = getTextViewContent(tv_about_me_title);

            baseInfoPresenter.saveSubmit(realName, description, major, hospital, department1,
                    department2, title);
        } else if (id == R.id.iv_about_me_icon) {
            // 上传头像
            baseInfoPresenter.uploadHeader(headerUrl, headerAuthStatus);
        } else if (id == R.id.tv_about_me_hospital) {
            baseInfoPresenter.selectHospital(isUserInfo);
        } else if (id == R.id.tv_about_me_department) {
            baseInfoPresenter.selectDepartment(parentView);
        } else if (id == R.id.tv_about_me_department2) {
            baseInfoPresenter.selectDepartment2Level(parentView);
        } else if (id == R.id.tv_about_me_title) {
            baseInfoPresenter.selectDocTitle(parentView);
        }
    }

    /**
     * Passes a hospital chosen elsewhere on to the presenter, which is expected to report back
     * through selectHospital.
     */
    public void setHospitalData(String hospitalId, String hospitalName) {
        baseInfoPresenter.setHospitalData(hospitalId, hospitalName);
    }

    private String getTextViewContent(TextView textView) {
        return textView.getText().toString().trim();
    }

    @Override
    public void setUserGender(boolean isMale, boolean isFemale) {
        // If both flags are true, isMale wins and the text is 男; if both are false the text is
        // cleared and bold is removed.
        if (isMale || isFemale) {
            tv_about_me_sex.setText(isMale?"男":"女");
        } else {
            tv_about_me_sex.setText("");
        }

        //加粗
        String sex = tv_about_me_sex.getText().toString().trim();
        setTextBold(sex, tv_about_me_sex);
    }

    @Override
    public void setHeaderIcon(String url, int status) {
        // Caches the URL and status for the next avatar tap and saves the URL under the "avator"
        // preference key before loading the image.
        headerUrl = url;
        headerAuthStatus = status;
        SharedPreferenceUtils.putString("avator", url);
        // Only status 2 sends UpdateHeaderEvent and hides the badge; 9 and 1 pick their badge
        // images, and any other value hides the badge too.
        if (status == 2) {
            EventBus.getDefault().post(new UpdateHeaderEvent());
        }
        GlideUtils.loadHeaderUrl(mContext, url, iv_about_me_icon);
        if (status == 2) {
            ivAvatorStatus.setVisibility(View.GONE);
        } else {
            ivAvatorStatus.setVisibility(View.VISIBLE);
            if (status == 9) { // 驳回显示
                ivAvatorStatus.setImageResource(R.drawable.gxy_jzgx_ic_header_review_fail);
            } else if (status == 1) { // 审核中
                ivAvatorStatus.setImageResource(R.drawable.gxy_jzgx_ic_header_review_ing);
            } else {
                ivAvatorStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserName(String name) {
        et_about_me_name.setText(name);

        // 加粗
        setTextBold(name, et_about_me_name);
    }

    @Override
    public void setIdCrad(String idCard) {
        et_about_me_idCard.setText(idCard);

        // 加粗
        setTextBold(idCard, et_about_me_idCard);
    }

    @Override
    public void setBirthDay(String birthDay) {
        tv_about_me_birth.setText(birthDay);

        // 加粗
        setTextBold(birthDay, tv_about_me_birth);
    }

    @Override
    public void selectHospital(String hospitalName) {
        tv_about_me_hospital.setText(hospitalName);

        // 加粗
        setTextBold(hospitalName, tv_about_me_hospital);
    }

    @Override
    public void selectDepartment(String department, boolean reset2Level) {
        tv_about_me_department.setText(department);
        // 加粗
        setTextBold(department, tv_about_me_department);

        // Changing the first-level department can clear the second level; passing the empty string
        // through selectDepartment2Level also removes its bold.
        if (reset2Level) {
            selectDepartment2Level("");
        }
    }

    @Override
    public void selectDepartment2Level(String department2) {
        tv_about_me_department2.setText(department2);

        // 加粗
        setTextBold(department2, tv_about_me_department2);
    }

    @Override
    public void selectDocTitle(String docTitle) {
        tv_about_me_title.setText(docTitle);
        // 加粗
        setTextBold(docTitle, tv_about_me_title);
    }

    @Override
    public void setDesc(String desc) {
        et_about_me_desc.setText(desc);

        // 加粗
        setTextBold(desc, et_about_me_desc);
    }

    @Override
    public void setMajor(String major) {
        et_about_me_major.setText(major);
        // 加粗
        setTextBold(major, et_about_me_major);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * 创建或修改成功
     * @param msg 成功信息
     */
    @Override
    public void onCreateOrUpdateSuccess(String msg) {
        // Reapplies the edit rules without the error path, and shows the header row that loadData
        // may have hidden.
        setViewStatus(false);

        if (rl_head_root.getVisibility() == View.GONE) {
            rl_head_root.setVisibility(View.VISIBLE);
        }

        // Optional callback; if none was set, nothing happens beyond updating this screen.
        if (onCreateOrUpdateSuccessListener != null) {
            onCreateOrUpdateSuccessListener.onSuccess();
        }
    }

    @Override
    public void onFail(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void dismissLoading() {
        dismissDialog();
    }

    @Override
    public void showDelayCloseLoading() {
        showDelayCloseDialog();
    }

    @Override
    public void dismissDelayCloseLoading() {
        dismissDelayCloseDialog();
    }

    @Override
    public void setUserInfoSuccess() {
        // Turns every control back on first, then calls setViewStatus(false). The order matters:
        // the save button ends up disabled again if authentication is still in progress, which
        // would not happen if this ran the other way round.
        et_about_me_idCard.setEnabled(true);
        et_about_me_name.setEnabled(true);
        et_about_me_major.setEnabled(true);
        et_about_me_desc.setEnabled(true);

        iv_about_me_icon.setEnabled(true);
        tv_about_me_hospital.setEnabled(true);
        tv_about_me_department.setEnabled(true);
        tv_about_me_department2.setEnabled(true);
        tv_about_me_title.setEnabled(true);

        but_save.setEnabled(true);

        setViewStatus(false);
    }

    @Override
    public void setUserInfoError() {
        // The texts are set directly, so this does not change their bold state; name, ID card,
        // sex, description and specialty keep their values.
        et_about_me_idCard.setEnabled(false);
        et_about_me_name.setEnabled(false);
        et_about_me_major.setEnabled(false);
        et_about_me_desc.setEnabled(false);

        tv_about_me_birth.setText("");
        tv_about_me_title.setText("");
        tv_about_me_department.setText("");
        tv_about_me_hospital.setText("");
        tv_about_me_department2.setText("");

        iv_about_me_icon.setEnabled(false);
        tv_about_me_hospital.setEnabled(false);
        tv_about_me_department.setEnabled(false);
        tv_about_me_department2.setEnabled(false);
        tv_about_me_title.setEnabled(false);

        but_save.setEnabled(false);
    }

    /**
     * 加粗
     * @param changedText 变化文本
     * @param textView 被加粗TextView
     */
    private static void setTextBold(String changedText, TextView textView) {
        // Null and empty both remove bold (TextUtils.isEmpty treats null as empty); callers
        // usually pass trimmed text, so whitespace-only counts as empty.
        if (TextUtils.isEmpty(changedText)) {
            TextViewUtils.cancelTextViewBold(textView);
        } else {
            TextViewUtils.setTextViewBold(textView);
        }
    }

    public void setOnCreateOrUpdateSuccessListener(OnCreateOrUpdateSuccessListener onCreateOrUpdateSuccessListener) {
        this.onCreateOrUpdateSuccessListener = onCreateOrUpdateSuccessListener;
    }

    public interface OnCreateOrUpdateSuccessListener {
        void onSuccess();
    }

    /**
     * 加粗值 Watcher
     */
    private static class CustomTextWatcher implements TextWatcher {
        private EditText editText;

        public CustomTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 加粗
            setTextBold(s.toString().trim(), editText);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Runs on the main thread and shows the new avatar path with status 1, so the under-review
     * badge appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvatorStatus(AvatorStatusEvent event) {
        setHeaderIcon(event.path, 1);
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where initView never created the presenter.
        if (baseInfoPresenter != null) {
            baseInfoPresenter.onDetachedView();
        }
    }
}
