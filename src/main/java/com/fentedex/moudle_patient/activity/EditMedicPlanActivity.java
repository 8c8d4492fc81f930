/*
 * Edits one medication plan entry. The itemBean string and the time list view are handed to
 * EditMedicPresenter in loadData, and the presenter reports back through updateData, updateTime
 * and updateUnit to refresh the name, dosage, unit and add-time row. Typed dosage text is written
 * straight into the shared MedicPlanBean by a TextWatcher. The dosage popup, add-time, save and
 * delete actions are each delegated to the presenter.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EditInputFilter;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.CustomListView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.MedicPlanBean;
import com.fentedex.moudle_patient.bean.MedicTime;
import com.fentedex.moudle_patient.presenter.EditMedicPresenter;
import com.fentedex.moudle_patient.view.IEditMedicView;

import java.util.List;

public class EditMedicPlanActivity extends BaseActivity implements IEditMedicView {
    private TextView tvMedicName,tvSave,tvUnits;
    private EditText etMedicAmount;
    private LinearLayout llDosage;
    private EditMedicPresenter mPresenter;
    private CustomListView mListView;
    String itemBean;
    /**
     * Set only in updateData. The dosage TextWatcher writes into this object and the dosage popup
     * receives it, so both edit the same instance.
     */
    private MedicPlanBean bean;
    private LinearLayout llAddTime;


    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_patient_activity_edit_plan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvMedicName=findViewById(R.id.tv_medicine_name);
        etMedicAmount=findViewById(R.id.et_medicine_amount);
        llDosage=findViewById(R.id.ll_dosage);
        tvUnits=findViewById(R.id.tv_units);
        mListView=findViewById(R.id.clv_take_medicine_time);
        llAddTime=findViewById(R.id.ll_add_time);
        tvSave=findViewById(R.id.tv_save);
    }

    @Override
    public void setListener() {
        llDosage.setOnClickListener(this);
        llAddTime.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        setOnRightClickListener(this);

        InputFilter[] filters = new InputFilter[]{new EditInputFilter()};
        etMedicAmount.setFilters(filters);
        etMedicAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is stored as an empty string rather than null.
                if (TextUtils.isEmpty(s)){
                    bean.setHowLong("");
                }else{
                    bean.setHowLong(s.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Quick repeat taps are dropped before any branch runs.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id=v.getId();
        if(id==R.id.ll_dosage){
            //服用量
            hideKeyboard();
            // The presenter exists only after loadData; each branch skips its action while it is
            // still null.
            if (mPresenter!=null){
                mPresenter.initMenuPopWindow(bean,llDosage);
            }

        }else if(id==R.id.ll_add_time){
            //添加服用时间
            hideKeyboard();
            if (mPresenter!=null){
                mPresenter.addTimeClick();
            }

        }else if(id==R.id.tv_save){
            //保存
            if (mPresenter!=null){
                mPresenter.editMedic();
                // The analytics event is logged as soon as editMedic is called, with no check on
                // the outcome.
                AppUtils.mobclickAgent("hmtc_ysapp_13009");
            }
        }else if(id == R.id.tv_right){
            if (mPresenter!=null){
                mPresenter.initDelDialog();
            }
        }
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.gxy_jzgx_edit_medic));
        setRightText(R.string.gxy_jzgx_ca_setdel);
        setRightTextColor(R.color.GXY_JZGX_COLOR_RED_FF3A3A);


        mPresenter=new EditMedicPresenter(EditMedicPlanActivity.this,this);
        mPresenter.setAdapter(mListView,itemBean);

        AppUtils.mobclickAgent("hmtc_ysapp_13008");
    }

    @Override
    public void updateData(MedicPlanBean bean) {
        if (bean!=null){
            // Assigned before setText below because setText fires the TextWatcher, which writes
            // into this field.
            this.bean=bean;
            tvMedicName.setText(bean.getMedicName());
            etMedicAmount.setText(bean.getHowLong());
            // Moves the cursor to the end of the restored dosage. getHowLong must be non-null
            // here, since length() is called on it.
            etMedicAmount.setSelection(bean.getHowLong().length());
            tvUnits.setText(bean.getNaMedicUnit());
        }

    }

    @Override
    public void updateTime(List<MedicTime> list) {
        // The add-time row is hidden once the list holds six or more times. For example, 5 entries
        // keep it visible and 6 hide it.
        llAddTime.setVisibility(list.size()>=6?View.GONE:View.VISIBLE);
    }

    @Override
    public void updateUnit(String uniy) {
        // A null or empty unit keeps the unit text already shown.
        if(!TextUtils.isEmpty(uniy)){
            tvUnits.setText(uniy);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void diss() {
        // Closes both the soft keyboard and any dialog shown through BaseActivity.
        hideKeyboard();
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's hold on this view; the call is skipped if loadData never
        // created the presenter.
        if (mPresenter!=null) mPresenter.onDetachedView();
    }
}
