/*
 * Shows the secondary screening appointment ("继发筛查预约") for one patient, either to add a new
 * appointment or to view and then edit an existing one. loadData asks ScreenApplyPresenter for the
 * detail, and the answer arrives through updateApplyInfo, which fills the patient card, the
 * screening result, the remarks, the time and the intention radios. Three fields decide what can
 * be saved and how: intention, applyTime and isAdd. The save button is enabled only when there is
 * no intention, or when there is an intention and a time. isAdd chooses between the add call and
 * the update call. initView must run before setListener, loadData and parseUIStatus, because they
 * use the views it looks up.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.ScreenUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.ScreenApplyDetailVo;
import com.fentedex.moudle_patient.presenter.ScreenApplyPresenter;
import com.fentedex.moudle_patient.view.IScreenApplyView;

public class ScreenApplyActivity extends BaseActivity implements IScreenApplyView {

    /**
     * Patient id taken from the intent; it is passed to every presenter query and save.
     */
    @Autowired
    String idPern;

    /**
     * When true, saving goes through btSave as an add; when false, the title-bar button is used to
     * edit and save.
     */
    @Autowired
    boolean isAdd;

    //筛查结果是否处于收起状态
    private boolean isSub = true;

    //三行内可显示的最大字数
    private int maxTextNum;
    /**
     * Screening result text; its length against maxTextNum decides whether the expand row is
     * shown.
     */
    private String meetReason;

    private TextView tvPatientInfo, tvName, tvSexAge, tvPhone, tvScreenResult, tvCheckAll, tvResult, tvApplyNote,
            tvSelectTime, tvScreenHospital, tvAttention;
    private LinearLayout llCallPhone, llCheckAll, llScreenTime, llSelectHospital, llSaveLayout;
    private ImageView ivArrow;
    private RadioGroup rgIntention;
    private RadioButton rbIntention, rbNoIntention;
    private Button btSave;
    private EditText etAttention;
    private View rl_root;
    private View viewLine, viewLine1;

    private ScreenApplyPresenter mPresenter;
    /**
     * Phone number from the last loaded detail, dialled when the call row is tapped.
     */
    private String comTele;
    /**
     * Appointment time as "yyyy-MM-dd HH:mm:ss", or empty or null if none is set; it must be
     * non-empty to save with intention "1".
     */
    private String applyTime;

    /**
     * "1" means the patient intends to attend, "0" means not; it starts as "1" to match the
     * default of the loaded data.
     */
    private String intention = "1";

    /************************** 编辑 Start ***************************/
    //是否处于可编辑状态
    private boolean isEditStatus = false;

    /************************** 编辑 End ***************************/

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_screen_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rl_root = findViewById(R.id.rl_root);

        tvPatientInfo = findViewById(R.id.tvPatientInfo);
        tvName = findViewById(R.id.tvName);
        tvSexAge = findViewById(R.id.tvSexAge);
        tvPhone = findViewById(R.id.tvPhone);
        llCallPhone = findViewById(R.id.llCallPhone);

        tvScreenResult = findViewById(R.id.tvScreenResult);
        llCheckAll = findViewById(R.id.llCheckAll);
        ivArrow = findViewById(R.id.ivArrow);
        tvResult = findViewById(R.id.tvResult);

        tvApplyNote = findViewById(R.id.tvApplyNote);
        rgIntention = findViewById(R.id.rgIntention);
        rbIntention = findViewById(R.id.rbIntention);
        rbNoIntention = findViewById(R.id.rbNoIntention);

        llScreenTime = findViewById(R.id.llScreenTime);
        llSelectHospital = findViewById(R.id.llSelectHospital);
        tvSelectTime = findViewById(R.id.tvSelectTime);
        tvScreenHospital = findViewById(R.id.tvScreenHospital);

        etAttention = findViewById(R.id.etAttention);
        btSave = findViewById(R.id.btSave);

        viewLine = findViewById(R.id.viewLine);
        viewLine1 = findViewById(R.id.viewLine1);

        tvAttention = findViewById(R.id.tvAttention);
        tvCheckAll = findViewById(R.id.tvCheckAll);

        llSaveLayout = findViewById(R.id.llSaveLayout);
    }

    @Override
    public void setListener() {
        llCallPhone.setOnClickListener(this);
        llCheckAll.setOnClickListener(this);
        llScreenTime.setOnClickListener(this);
        btSave.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // Keeps the two radios, the time and hospital rows, their divider lines, intention and the
        // save button consistent with the chosen option.
        rgIntention.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //判断患者是否有就诊意愿
                rbIntention.setChecked(checkedId == R.id.rbIntention);
                rbNoIntention.setChecked(checkedId != R.id.rbIntention);
                intention = checkedId == R.id.rbIntention ? "1" : "0";

                llScreenTime.setVisibility(checkedId == R.id.rbIntention ? View.VISIBLE : View.GONE);
                llSelectHospital.setVisibility(checkedId == R.id.rbIntention ? View.VISIBLE : View.GONE);

                viewLine.setVisibility(checkedId == R.id.rbIntention ? View.VISIBLE : View.GONE);
                viewLine1.setVisibility(checkedId == R.id.rbIntention ? View.VISIBLE : View.GONE);

                //有意愿需要验证时间不为空
                if (checkedId == R.id.rbIntention) {
                    // With intention chosen, saving waits until a time exists; choosing the time
                    // later enables it through updateApplyTime.
                    btSave.setEnabled(!TextUtils.isEmpty(applyTime));
                } else {
                    //没意愿允许直接保存
                    btSave.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle("继发筛查预约");
        // Runs before the presenter exists, so the title-bar text and the enabled state of the
        // inputs are set before any data arrives.
        parseUIStatus();

        // Estimates how many characters fit in three lines: usable width divided by text size,
        // rounded, times 3. Example: a 1080px screen, 138px for 46dp and a 42px text size give
        // round(942/42)=22 per line, so 66.
        maxTextNum = Math.round((ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 46.0F)) / tvResult.getTextSize()) * 3;

        mPresenter = new ScreenApplyPresenter(this, this);

        //查询筛查预约详情
        mPresenter.checkScreenApply(idPern);

        //加粗字体
        TextViewUtils.setTextViewBold(tvPatientInfo, tvScreenResult, tvApplyNote,
                tvAttention, tvScreenHospital);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are dropped, so a double tap cannot send two
        // saves.
        if (OneClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.llCallPhone) {
            //拨打电话
            if (null != mPresenter) ScreenApplyPresenter.callPhone(this, comTele);
        } else if (id == R.id.llCheckAll) {
            //查看全部
            if (isSub) {
                // Expands the result to 50 lines; isSub flips on each tap so the same row both
                // expands and collapses.
                tvResult.setMaxLines(50);
                tvCheckAll.setText("收起");
                ivArrow.setImageResource(R.drawable.gxy_jzgx_ic_up_arrows);
                isSub = false;
            } else {
                tvCheckAll.setText("查看全部");
                tvResult.setMaxLines(3);
                ivArrow.setImageResource(R.drawable.gxy_jzgx_ic_down_arrows);
                isSub = true;
            }
        } else if (id == R.id.llScreenTime) {
            //选择时间
            if (null != mPresenter) mPresenter.showPickerPop(rl_root);
        } else if (id == R.id.btSave) {
            //预约
            if (null == mPresenter) return;
            // The remarks typed in etAttention are sent with both the add and the update call.
            if (isAdd) {
                mPresenter.addScreenApply(idPern, intention, applyTime, etAttention.getText().toString());
            } else {
                mPresenter.updateScreenApply(idPern, intention, applyTime, etAttention.getText().toString());
            }
        } else if (id == R.id.tv_right) {
            // In view mode the first tap only switches to edit mode; a later tap, while in edit
            // mode, saves but leaves isEditStatus true.
            if (isEditStatus) {
                //有意愿需要验证时间不为空
                if (TextUtils.equals(intention, "1") && TextUtils.isEmpty(applyTime)) return;
                mPresenter.updateScreenApply(idPern, intention, applyTime, etAttention.getText().toString());
            } else {
                // This branch runs only when isEditStatus is false, so the toggle always sets it
                // to true.
                isEditStatus = !isEditStatus;
                parseUIStatus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaches this view from the presenter once the activity is destroyed.
            mPresenter.onDetachedView();
        }
    }

    @Override
    public void updateApplyInfo(ScreenApplyDetailVo applyInfo) {
        // Each field is written only when the detail has a non-empty value, so the layout's
        // defaults stay otherwise.
        String namePern = applyInfo.getNmPern();
        if (!TextUtils.isEmpty(namePern)) tvName.setText(namePern);
        String nmSex = applyInfo.getNmSex();
        int age = applyInfo.getAge();
        if (!TextUtils.isEmpty(nmSex)) {
            // Age is always shown; a missing sex is formatted as an empty string rather than
            // skipped.
            tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), nmSex, age));
        } else {
            tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), "", age));
        }
        comTele = applyInfo.getComTele_plain();
        if (!TextUtils.isEmpty(comTele)) tvPhone.setText(comTele);
        meetReason = applyInfo.getMeetReason();

        if (!TextUtils.isEmpty(meetReason)) {
            // With maxTextNum at 66, a 70-character reason shows the "查看全部" row and a 60-character
            // one hides it.
            llCheckAll.setVisibility(meetReason.length() > maxTextNum ? View.VISIBLE : View.GONE);
            tvResult.setText(meetReason);
        }

        //获取备注内容
        String meetDes = applyInfo.getMeetDes();
        if (!TextUtils.isEmpty(meetDes)) etAttention.setText(meetDes);

        //回显预约时间
        applyTime = applyInfo.getDtmMeet();
        if (!TextUtils.isEmpty(applyTime)) {
            //转换为yyyy-MM-dd HH:mm:ss
            applyTime = DateUtils.getDateToString(Long.parseLong(applyTime), "yyyy-MM-dd HH:mm:ss");
            // Renders the time and enables save; the intention branch below then sets the save
            // button's final state.
            updateApplyTime(applyTime);
        }

        //回显预约医院
        String naHospitalMeet = applyInfo.getNaHospitalMeet();
        if (!TextUtils.isEmpty(naHospitalMeet)) {
            tvScreenHospital.setText(naHospitalMeet);
        }
        // Any value other than "0", including an empty one after the default, is treated as
        // "intends to attend".
        intention = applyInfo.getMeetIntention();
        //没有就诊意愿数据时默认为有意愿
        if (TextUtils.isEmpty(intention)) intention = "1";
        // Sets the same visibility and save rules as the radio listener, for data that is loaded
        // rather than clicked.
        if (TextUtils.equals(intention, "0")) {
            //1表示患者有意愿就诊，0表示患者无意愿就诊
            rbIntention.setChecked(false);
            rbNoIntention.setChecked(true);
            llScreenTime.setVisibility(View.GONE);
            llSelectHospital.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            //患者无意愿允许直接保存
            btSave.setEnabled(true);
        } else {
            rbIntention.setChecked(true);
            rbNoIntention.setChecked(false);
            llScreenTime.setVisibility(View.VISIBLE);
            llSelectHospital.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            //患者有意愿需要验证时间不为空
            btSave.setEnabled(!TextUtils.isEmpty(applyTime));
        }
    }

    @Override
    public void updateApplyTime(String applyTime) {
        // The time is stored even when it is empty, which clears it for the save checks, but the
        // label is only updated for a non-empty value.
        this.applyTime = applyTime;
        //计算时间范围yyyy-mm-dd 上下午
        if (!TextUtils.isEmpty(applyTime)) {
            TextViewUtils.setTextViewBold(tvSelectTime);

            tvSelectTime.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333));

            //得到小时
            String HHFormat = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "HH", applyTime);
            //得到年月日
            String yyyyFormat = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", applyTime);
            StringBuilder sb = new StringBuilder(yyyyFormat);
            //小时小于14为上午
            if (Integer.parseInt(HHFormat) < 14) {
                sb.append(" ");
                sb.append("上午");
            } else {
                sb.append(" ");
                sb.append("下午");
            }
            tvSelectTime.setText(sb.toString());

            // Enables save whatever the intention, since a time now exists.
            btSave.setEnabled(true);
        }
    }

    /**
     * 解析编辑状态的UI状态
     */
    private void parseUIStatus() {
        // Only for an existing appointment: the bottom save bar is hidden, the title button shows
        // "编辑" or "保存", and the radios, time row and remarks are editable only in edit mode.
        if (!isAdd) {
            setRightVisiable(View.VISIBLE);
            llSaveLayout.setVisibility(View.GONE);
            setRightText(isEditStatus ? "保存" : "编辑");
            setRightTextColor(isEditStatus ? R.color.GXY_JZGX_COLOR_BLUE_4A8EF4 : R.color.GXY_JZGX_COLOR_BLACK_333333);
            rbIntention.setEnabled(isEditStatus);
            rbNoIntention.setEnabled(isEditStatus);
            llScreenTime.setEnabled(isEditStatus);
            etAttention.setEnabled(isEditStatus);
        }
    }
}
