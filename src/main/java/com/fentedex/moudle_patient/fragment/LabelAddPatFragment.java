/*
 * Keeps the label's patients in one adapter, which is the fragment's only list state. setNewData
 * and setAdapterData replace the list with a copy, and a delete button removes a row. After each
 * change updateCount makes the count text match the list size. The add button sends a copy of the
 * current list to the picker, and save hands a copy to the listener. initView must run before
 * setNewData, since it creates the adapter and tvPatCount.
 */
package com.fentedex.moudle_patient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.jzgx.router.config.ModuleBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The patients of a label being added or edited: add patients (picked in GroupChoosePatientActivity,
 * isWho 2, request 10001, whose answer the host hands to setNewData), remove one, and save, which hands
 * the list to the host.
 */
public class LabelAddPatFragment extends LazyLoadFragment {
    private TextView tvPatCount;
    private BaseQuickAdapter<PatientVo, BaseViewHolder> adapter;
    /**
     * May be null; a save click then does nothing.
     */
    private OnSaveClickListener saveOnClickListener;

    public interface OnSaveClickListener {
        void onSave(List<PatientVo> patientVos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_label_add_pat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvPatCount = findViewById(R.id.tv_pat_count);
        RecyclerView rvLabelPat = findViewById(R.id.rv_label_pat);
        rvLabelPat.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BaseQuickAdapter<PatientVo, BaseViewHolder>(R.layout.gxy_jzgx_item_label_pat) {
            @Override
            protected void convert(BaseViewHolder helper, PatientVo item) {
                helper.setText(R.id.tv_name, item.nmPern);
                helper.setText(R.id.tv_sexAge, item.getSexAge());
                // Registers tv_del so its clicks reach the child-click listener set in
                // setListener.
                helper.addOnClickListener(R.id.tv_del);
            }
        };
        rvLabelPat.setAdapter(adapter);
        updateCount();
    }

    @Override
    public void setListener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_del) {
                // Uses the field adapter, since the lambda's adapter parameter shadows it; the
                // library passes the same adapter.
                this.adapter.remove(position);
                updateCount();
            }
        });
        findViewById(R.id.tv_add_pat).setOnClickListener(v -> {
            // A second click that follows the first too closely is dropped, so one tap cannot open
            // the picker twice.
            if (OneClickUtils.isFastClick()) return;
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("isWho", 2);
            // A copy, so later removals here do not change the list already sent to the picker.
            bundle.put("patientVos", new ArrayList<>(adapter.getData()));
            PatentIntent.openGroupChoosePatientReuestActivity(getActivity(), bundle, 10001);
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            // A copy, so the host can keep or change it without touching the adapter's own list.
            if (saveOnClickListener != null) saveOnClickListener.onSave(new ArrayList<>(adapter.getData()));
        });
    }

    @Override
    public void loadData() {
    }

    public void setSaveOnClickListener(OnSaveClickListener listener) {
        saveOnClickListener = listener;
    }

    /** The patients picked: they replace those shown. */
    public void setNewData(List<PatientVo> patientVos) {
        // Null becomes an empty list. The stored list is a copy, so row removals never change the
        // caller's list.
        adapter.setNewData(patientVos == null ? new ArrayList<>() : new ArrayList<>(patientVos));
        updateCount();
    }

    /** The label's patients as they stand. */
    public void setAdapterData(List<PatientVo> patientVos) {
        // Same as setNewData: the given patients replace the current rows and the count is
        // refreshed.
        setNewData(patientVos);
    }

    private void updateCount() {
        // Puts the current list size into the count string; for example, deleting one of 4
        // patients shows 3.
        tvPatCount.setText(getString(R.string.gxy_jzgx_label_pat_count, adapter.getData().size()));
    }
}
