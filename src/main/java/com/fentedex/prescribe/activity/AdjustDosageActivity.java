/*
 * A screen for adjusting one drug's use: single dose, frequency, route, days and supplement, plus
 * a computed amount. loadData creates the presenter, which fills the views through the update
 * methods. Edits to dose and days are checked against limits and recolored, and each one asks the
 * presenter to recompute the amount. The amount field has its own limit check. Confirm collects
 * the trimmed field texts, the two reason radio states and the reason panel's visibility, and
 * hands them to addRefresh.
 */
package com.fentedex.prescribe.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EditInputFilter;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.pay.AmountUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.presenter.AdjustDosagePresenter;
import com.fentedex.prescribe.view.IAdjustDosageView;

/**
 * 描述：调整剂量
 */
public class AdjustDosageActivity extends BaseActivity implements IAdjustDosageView {

    private TextView tvName;
    private TextView tvDrugSpecifications;
    private EditText etSingleDose;
    private TextView tvSingleDose;
    private LinearLayout llDosingFrequency;
    private TextView tvDosingFrequency;
    private LinearLayout llAdministration;
    private TextView tvAdministration;
    private EditText etMedicDays;
    private TextView tvMoreThanDay;
    private LinearLayout llSevenReason;
    private RadioGroup rgReason;
    private RadioButton rbReason;
    private RadioButton rbReason1;
    private TextView tvMedicAmount;
    private EditText etSupplement;
    private Button btnConfirm;
    private TextView tvMedicUnit;
    /**
     * These fields are filled by ARouter's injector, which assigns them directly from the same
     * package, so they cannot be private. They are passed to the presenter in loadData.
     */
    @Autowired
    int comeFrom;
    @Autowired
    String item;
    @Autowired
    String content;
    @Autowired
    String idMedService;
    @Autowired
    String idMedpres;

    private AdjustDosagePresenter mPresenter;
    // 单次剂量最大值
    private Double singleMax;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_adjust_dosage;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvName = findViewById(R.id.tv_name);
        tvDrugSpecifications = findViewById(R.id.tv_drug_specifications);
        etSingleDose = findViewById(R.id.et_single_dose);
        tvSingleDose = findViewById(R.id.tv_single_dose);
        llDosingFrequency = findViewById(R.id.ll_dosing_frequency);
        tvDosingFrequency = findViewById(R.id.tv_dosing_frequency);
        llAdministration = findViewById(R.id.ll_administration);
        tvAdministration = findViewById(R.id.tv_administration);
        etMedicDays = findViewById(R.id.et_medic_days);
        tvMoreThanDay = findViewById(R.id.tv_more_than_day);
        llSevenReason = findViewById(R.id.ll_seven_reason);
        rgReason = findViewById(R.id.rg_reason);
        rbReason = findViewById(R.id.rb_reason);
        rbReason1 = findViewById(R.id.rb_reason1);
        tvMedicAmount = findViewById(R.id.tv_medic_amount);
        etSupplement = findViewById(R.id.et_supplement);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvMedicUnit = findViewById(R.id.tv_medic_unit);
        // 光标移到后面
        int index = etSingleDose.getText().toString().trim().length();
        etSingleDose.setSelection(index);
    }

    @Override
    public void setListener() {
        llDosingFrequency.setOnClickListener(this);
        llAdministration.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        // 输入框的过滤器
        InputFilter[] filters = {new EditInputFilter()};
        // EditInputFilter decides which characters may be typed into the single-dose field.
        etSingleDose.setFilters(filters);
        etSingleDose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with singleMax 2.0, typing "2.5" gives a compare result of 1, so the
                // field turns red and the presenter is asked for the max-dose tip. Only a result
                // of 1 is treated as over the limit, and any other result restores the normal
                // look. Text that AppUtils.isNum rejects leaves the styling as it was.
                String num = s.toString().trim();
                if (AppUtils.isNum(num) && singleMax != null) {
                    double dMax = singleMax;
                    double dNum = Double.parseDouble(num);
                    int compare = AmountUtils.compare(dNum, dMax);
                    if (compare == 1) {
                        etSingleDose.setBackgroundResource(R.drawable.bg_solid_f5f5f5_stroke_d51111_w1_r4);
                        etSingleDose.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_RED_D51111));
                        if (mPresenter != null) {
                            mPresenter.parseSingleMaxTip();
                        }
                    } else {
                        etSingleDose.setBackgroundResource(R.drawable.bg_solid_f5f5f5_r4);
                        etSingleDose.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333));
                    }
                }
                // 计算数量
                if (mPresenter != null) {
                    mPresenter.countNum();
                }
            }
        });
        etMedicDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is not empty is parsed directly as an int. Example: 5 hides the reason
                // panel; 8 shows it; 31 shows it, toasts the 30-day tip and turns the field red.
                String num = s.toString();
                if (!TextUtils.isEmpty(num)) {
                    int days = Integer.parseInt(num);
                    if (days > 7) { // 超过7天
                        llSevenReason.setVisibility(View.VISIBLE);
                    } else {
                        llSevenReason.setVisibility(View.GONE);
                    }
                    // 30天极限
                    if (days > 30) {
                        String tip = String.format(mContext.getString(R.string.gxy_jzgx_dosage_tip2), "30");
                        showToast(tip);
                        etMedicDays.setBackgroundResource(R.drawable.bg_solid_f5f5f5_stroke_d51111_w1_r4);
                        etMedicDays.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_RED_D51111));
                    } else {
                        etMedicDays.setBackgroundResource(R.drawable.bg_solid_f5f5f5_r4);
                        etMedicDays.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333));
                    }
                } else {
                    // Clearing the field hides the reason panel but leaves the field's colors
                    // unchanged.
                    llSevenReason.setVisibility(View.GONE);
                }
                // 计算数量
                if (mPresenter != null) {
                    mPresenter.countNum();
                }
            }
        });
        // 将数量监听
        tvMedicAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an integer amount is checked. Example: 11 turns the text red and asks for
                // the max-amount tip, while 10 or less is shown in black.
                String num = s.toString();
                if (!AppUtils.isInt(num)) {
                    return;
                }
                int days = Integer.parseInt(num);
                if (days > 10) {
                    tvMedicAmount.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_RED_D51111));
                    if (mPresenter != null) {
                        mPresenter.parseMedicMaxAmountTip();
                    }
                } else {
                    tvMedicAmount.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333));
                }
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_fix_use_func));
        // The activity is passed twice, once as the context and once as the IAdjustDosageView the
        // presenter reports back to.
        mPresenter = new AdjustDosagePresenter(this, this);
        mPresenter.initData(comeFrom, item, content, idMedService, idMedpres);
        // 默认药的使用频次
        mPresenter.getMedicUseage();
    }

    @Override
    public void onClick(View view) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        // Both dictionary rows open a popup anchored to the tapped row: index 0 for frequency and
        // 1 for route.
        if (id == R.id.ll_dosing_frequency) { // 给药频率
            if (mPresenter != null) {
                mPresenter.initDicPop(0, llDosingFrequency);
            }
        } else if (id == R.id.ll_administration) { // 给药途径
            if (mPresenter != null) {
                mPresenter.initDicPop(1, llAdministration);
            }
        } else if (id == R.id.btn_confirm) { // 确认调整
            if (mPresenter != null) {
                // 获取界面参数
                String sDosage = etSingleDose.getText().toString().trim();
                String sDays = etMedicDays.getText().toString().trim();
                String sAmount = tvMedicAmount.getText().toString().trim();
                String sSupplement = etSupplement.getText().toString().trim();
                // The panel's visibility (View.VISIBLE or View.GONE) is sent with both radio
                // states, so the presenter can tell whether a reason applies to the current day
                // count.
                mPresenter.addRefresh(sDosage, sDays, sAmount, sSupplement, rbReason.isChecked(),
                        rbReason1.isChecked(), llSevenReason.getVisibility());
            }
        }
    }

    @Override
    public void updateMedicName(String medicName) {
        tvName.setText(medicName);
    }

    @Override
    public void updateDrugSpec(String drugSpec) {
        tvDrugSpecifications.setText(drugSpec);
    }

    @Override
    public void updateUnit(String dosage, String unit) {
        // Setting the text fires the single-dose watcher, which reruns the max check and countNum.
        // The cursor is then moved to the end of the new text.
        etSingleDose.setText(dosage);
        // 光标移到后面
        int index = etSingleDose.getText().toString().trim().length();
        etSingleDose.setSelection(index);
        tvSingleDose.setText(unit);
    }

    @Override
    public void updateMedicDays(String days) {
        // Setting the text fires the days watcher, which updates the reason panel and may show the
        // 30-day toast.
        etMedicDays.setText(days);
    }

    @Override
    public void updateDosFreq(String dosFreq) {
        tvDosingFrequency.setText(dosFreq);
    }

    @Override
    public void updateAdministration(String administration) {
        tvAdministration.setText(administration);
    }

    @Override
    public void updateSingleMax(Double singleMax) {
        // Only stored here. The current dose is not rechecked until its text changes next.
        this.singleMax = singleMax;
    }

    @Override
    public void updateMedicAmount(String medicAmount) {
        // Setting the text fires the amount watcher, which applies the over-10 check.
        tvMedicAmount.setText(medicAmount);
    }

    @Override
    public void updateMedicUnit(String medicUnit) {
        tvMedicUnit.setText(medicUnit);
    }

    @Override
    public void updateSupplement(String content) {
        etSupplement.setText(content);
    }

    /**
     * Forces the reason panel visible, whatever the day count. An id of 0 checks the first reason,
     * and any other id checks the second.
     */
    @Override
    public void updateReasonCheck(int id) {
        llSevenReason.setVisibility(View.VISIBLE);
        if (id == 0) {
            rbReason.setChecked(true);
        } else {
            rbReason1.setChecked(true);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    // region 自己封装

    /**
     * 获取使用天数
     */
    public int getDays() {
        // Returns 0 for an empty field; otherwise the trimmed text is parsed as an int.
        int res = 0;
        String days = etMedicDays.getText().toString().trim();
        if (TextUtils.isEmpty(days)) {
            return res;
        }
        res = Integer.parseInt(days);
        return res;
    }

    /**
     * 获取单次剂量
     */
    public double getDosage() {
        // Returns 0 when AppUtils.isNum rejects the text, including empty text; otherwise the text
        // is parsed as a double.
        double res = 0;
        String dosage = etSingleDose.getText().toString().trim();
        if (!AppUtils.isNum(dosage)) {
            return res;
        }
        res = Double.parseDouble(dosage);
        return res;
    }

    // endregion 自己封装

    // region 重写生命周期

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter that this view is going away, after the base class has handled
        // destruction.
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }

    // endregion 重写生命周期
}
