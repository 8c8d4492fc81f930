/*
 * Lets the user view and edit a label and the patients attached to it. initView chooses the header
 * by isSysOrCustom and hosts a LabelAddPatFragment. loadData fetches the label details and fills
 * the fragment with the matching patients. The fragment's save action sends the name and patient
 * ids to the server; on success the screen returns the label to its caller and posts a
 * RefreshLabelEvent. A RESULT_OK result under request code 10001 carrying patientVos replaces the
 * fragment's list.
 */
package com.fentedex.moudle_patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.LabelVo;
import com.fentedex.moudle_patient.db.PatientManage;
import com.fentedex.moudle_patient.event.RefreshLabelEvent;
import com.fentedex.moudle_patient.fragment.LabelAddPatFragment;
import com.fentedex.moudle_patient.model.bean.PatientVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CheckLabelActivity extends BaseActivity {

    private LabelAddPatFragment labelAddPatFragment;
    private EditText et_label;
    /**
     * This comes from the launching intent, and initView and taskLabelList read it without a null
     * check, so it must be present. After loading, taskLabelList replaces it with the server's
     * copy.
     */
    LabelVo labelVo;
    /**
     * A value of 1 hides the name row and uses the label name as the title. A value of 2 shows the
     * name row with a fixed title. Any other value skips both branches, leaving the title and the
     * text unset.
     */
    int isSysOrCustom;
    private LinearLayout ll_labelName;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_check_label;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ll_labelName = findViewById(R.id.ll_labelName);
        et_label = findViewById(R.id.et_label);
        et_label.setGravity(Gravity.END);
        et_label.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        if (1 == isSysOrCustom) {
            ll_labelName.setVisibility(View.GONE);
            setPageTitle(labelVo.nmLabel);
            et_label.setText(labelVo.nmLabel);
        }
        if (2 == isSysOrCustom) {
            ll_labelName.setVisibility(View.VISIBLE);
            setPageTitle("标签管理");
            et_label.setText(labelVo.nmLabel);
        }
        // commitNowAllowingStateLoss attaches the fragment before this method returns, so it
        // exists when its save listener is registered.
        labelAddPatFragment = new LabelAddPatFragment();
        FragmentManager fragmentm = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentm.beginTransaction();
        transaction.add(R.id.fl_labelAddPat, labelAddPatFragment, "labelAddPatFragment");
        transaction.commitNowAllowingStateLoss();
        // The cursor goes to the length of the trimmed name, which is the end of the text unless
        // the name has leading or trailing spaces.
        et_label.setSelection(et_label.getText().toString().trim().length());
    }

    @Override
    public void setListener() {
        labelAddPatFragment.setSaveOnClickListener(labelPatients -> {
            // Only labels whose typeLabel is "9" require a non-empty name; other types can be
            // saved with a blank name.
            if ("9".equals(labelVo.typeLabel)) {
                if (EmptyUtils.isEmpty(et_label.getText().toString().trim())) {
                    showToast("请输入标签名称");
                    return;
                }
            }
            // If the fragment passes no patients, idPatList stays null. taskUpdateLabel then
            // leaves idPerns out of the request instead of sending an empty list.
            List<String> idPatList = null;
            if (!EmptyUtils.isEmpty(labelPatients)) {
                idPatList = new ArrayList<>();
                for (PatientVo patientVo : labelPatients) {
                    idPatList.add(patientVo.idPern);
                }
            }
            taskUpdateLabel(idPatList);
        });
    }

    @Override
    public void loadData() {
        taskLabelList();
        AppUtils.mobclickAgent("hmtc_ysapp_28007");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && 10001 == requestCode) {
            ArrayList<PatientVo> patientVos = (ArrayList<PatientVo>) data.getSerializableExtra("patientVos");
            labelAddPatFragment.setNewData(patientVos);
            AppUtils.mobclickAgent("hmtc_ysapp_28008");
        }
    }

    /**
     * The request body holds the trimmed name, the label id and, when given, the patient ids;
     * sumPern is set to the count of those ids, for example 3 ids give sumPern 3.
     */
    private void taskUpdateLabel(List<String> idPerns) {
        showDialog();
        Map<String, Object> map = new ArrayMap<>();
        map.put("nmLabel", et_label.getText().toString().trim());
        if (idPerns != null) {
            map.put("idPerns", idPerns);
            labelVo.sumPern = idPerns.size();
        }
        map.put("idLabel", labelVo.idLabel);
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().upDateLabel(map), new HttpReqCallback<LabelVo>() {
            @Override
            public void onFailure(String code, String msg, boolean requestResult) {
                dismissDialog();
                showToast("保存失败");
            }

            @Override
            public void onSuccess(LabelVo bean) {
                dismissDialog();
                Intent intent = new Intent();
                // The returned label takes its name from the input field, so the caller sees the
                // trimmed text as typed.
                bean.nmLabel = et_label.getText().toString().trim();
                intent.putExtra("labelVo", bean);
                setResult(Activity.RESULT_OK, intent);
                finish();
                EventBus.getDefault().post(new RefreshLabelEvent());
            }
        });
    }

    /**
     * Loads the label details by labelVo.idLabel and replaces labelVo with the reply, so later
     * saves use the server copy's idLabel and typeLabel.
     */
    private void taskLabelList() {
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().queryLabeDetails(labelVo.idLabel), new HttpReqCallback<LabelVo>() {
            @Override
            public void onFailure(String code, String msg, boolean requestResult) {
                showToast("加载失败");
            }

            @Override
            public void onSuccess(LabelVo bean) {
                labelVo = bean;
                // Patients are looked up through PatientManage from the label's pernList and the
                // current employee id; an empty pernList leaves the fragment unchanged.
                if (!EmptyUtils.isEmpty(labelVo.pernList)) {
                    List<PatientVo> patientVos = PatientManage.getLabelPatList(labelVo.pernList, getIdEmp());
                    labelAddPatFragment.setAdapterData(patientVos);
                }
            }
        });
    }
}
