/*
 * Shows one patient's medication record as a flat list. initView reads idPern and sets up an empty
 * list with its placeholder. loadData requests the record from MedicCertificationModel and shows a
 * progress dialog while the request runs. On success it flattens the day → time → entry tree into
 * rows for CertificationAdapter. On failure it closes the dialog, toasts the message and leaves
 * the list as it was.
 */
package com.fentedex.moudle_patient.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.CertificationAdapter;
import com.fentedex.moudle_patient.bean.MedicationRemindEntity;
import com.fentedex.moudle_patient.model.MedicCertificationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The patient's medication record (idPern): every reminder by day and time, each with whether the
 * drug was taken; a day's first entry carries the day as its header.
 */
public class MedicCertificationActivity extends BaseActivity {
    private String idPern;
    private RecyclerView rvCertification;
    private CertificationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_activity_medic_certification;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read once from the launching intent and used unchanged by loadData; a missing extra
        // leaves it null.
        idPern = getIntent().getStringExtra("idPern");
        setPageTitle(getString(R.string.gxy_jzgx_medic_certification));
        rvCertification = findViewById(R.id.rv_certification);
        rvCertification.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CertificationAdapter();
        // The placeholder is what the adapter falls back on when it has no rows, as happens when
        // the reply body is null.
        adapter.setEmptyView(getEmptyView(getString(R.string.gxy_jzgx_medic_certification_empty), R.drawable.gxy_jzgx_ic_empty_plan));
        rvCertification.setAdapter(adapter);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadData() {
        HttpReqHelper.reqHttpResBean(this, MedicCertificationModel.getMedicCertification("0", idPern, null), new HttpReqCallback<MedicationRemindEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opens after super.onStart(); onSuccess and onFailure each close it
                // before doing anything else.
                showDialog();
            }

            @Override
            public void onSuccess(MedicationRemindEntity entity) {
                dismissDialog();
                // Starts empty so that a null entity still reaches setNewData, as an empty list.
                List<MedicationRemindEntity.DateBean.TimeBean.ListBean> rows = new ArrayList<>();
                if (entity != null) {
                    for (MedicationRemindEntity.DateBean date : entity.getList()) {
                        // first is reset for each day, not for each time, so only a day's first
                        // row gets showTitle true, and every row carries its day. Example: a day
                        // with two drugs at one time and one drug at a later time gives three rows
                        // flagged true, false, false, all with the same day.
                        boolean first = true;
                        for (MedicationRemindEntity.DateBean.TimeBean time : date.getList()) {
                            for (MedicationRemindEntity.DateBean.TimeBean.ListBean row : time.getList()) {
                                row.setShowTitle(first);
                                row.setDay(date.getDate());
                                first = false;
                                rows.add(row);
                            }
                        }
                    }
                }
                adapter.setNewData(rows);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                dismissDialog();
                // Only the toast shows the error; the adapter keeps whatever rows it already had.
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
