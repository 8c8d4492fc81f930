/*
 * Form screen for adding a follow-up plan with a type, a start date preset to today, an end date
 * and a cycle. FollowUpAddPresenter loads the plan data, opens the type and cycle dialogs, and
 * writes the choices back through updateType and updateCircle. It saves with followUpAdd and
 * closes the screen through finishActivity. Empty type or cycle text is replaced by a grey hint
 * through text watchers, and the presenter is detached in onDestroy.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.presenter.FollowUpAddPresenter;
import com.fentedex.moudle_patient.view.IFollowUpAddView;

public class AddFollowUpActivity extends BaseActivity implements IFollowUpAddView {

    /**
     * Set from the launching Intent; idPern is the value passed to followUpAdd on save.
     */
    String idPern;
    String idEmp;
    private RelativeLayout rlFollowPlanType;
    private TextView tvFollowType;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private RelativeLayout rlFollowCircle;
    private TextView tvFollowCircle;
    private Button btnSave;
    private FollowUpAddPresenter mPresenter;

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_add_follow_task;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rlFollowPlanType = findViewById(R.id.rl_follow_plan_type);
        tvFollowType = findViewById(R.id.tv_follow_type);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        rlFollowCircle = findViewById(R.id.rl_follow_circle);
        tvFollowCircle = findViewById(R.id.tv_follow_circle);
        btnSave = findViewById(R.id.btn_save);
    }

    @Override
    public void setListener() {
        rlFollowPlanType.setOnClickListener(this);
        rlFollowCircle.setOnClickListener(this);

        btnSave.setOnClickListener(this);

        tvFollowType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Setting the hint from inside this callback fires the watcher again with
                // non-empty text, which turns the color black. The grey call runs after that
                // nested call returns, so grey is the final color and marks the hint.
                if (TextUtils.isEmpty(charSequence)) {
                    tvFollowType.setText(getString(R.string.gxy_jzgx_hint_follow_up_type));
                    tvFollowType.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_B1B1B1));
                } else {
                    tvFollowType.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvFollowCircle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same hint mechanism as the type field: the grey color set after the nested
                // setText is the one that stays.
                if (TextUtils.isEmpty(charSequence)) {
                    tvFollowCircle.setText(getString(R.string.gxy_jzgx_hint_follow_up_circle));
                    tvFollowCircle.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_B1B1B1));
                } else {
                    tvFollowCircle.setTextColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_add_follow_plan));

        // Setting empty text makes the watchers show the hints, so this must come after
        // setListener has added them.
        tvFollowType.setText("");
        tvFollowCircle.setText("");
        // The start date defaults to DateUtils.getNowDate, while the end date is left as the
        // layout defines it.
        tvStartDate.setText(DateUtils.getNowDate());

        TextViewUtils.setTextViewBold(tvStartDate, tvEndDate);

        // The presenter is created and loads its plan data before any dialog can be opened.
        mPresenter = new FollowUpAddPresenter(this, this);
        mPresenter.followBiz();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored for all three clickable views.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_follow_plan_type) {
            if (mPresenter != null) {
                mPresenter.initBizDialog();
            }
        } else if (id == R.id.rl_follow_circle) {
            if (mPresenter != null) {
                mPresenter.loadCircleDialog();
            }
        } else if (id == R.id.btn_save) {
            if (mPresenter != null) {
                mPresenter.followUpAdd(idPern);
            }
        }
    }

    @Override
    public void updateType(String type) {
        // An empty type passed in goes back to the grey hint through the watcher.
        tvFollowType.setText(type);
    }

    @Override
    public void updateCircle(String circle) {
        tvFollowCircle.setText(circle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released only after the base class has finished its own teardown.
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }
}
