/*
 * Lists the diagnoses being added, one editable row each, with the first row treated as described
 * on convert. The constructors only pass layout and data to the base adapter. Clicks on the row
 * body and on the delete button are reported as child clicks to whatever listener the owner
 * registers.
 */
package com.dallavan.examplet.doctorlibrary.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dallavan.examplet.doctorlibrary.R;
import com.dallavan.examplet.doctorlibrary.base.BaseCompatAdapter;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 诊断添加页列表
 */

public class DiagnosisAdapter extends BaseCompatAdapter<DiagnosisQuery.DieListBean, BaseViewHolder> {
    public DiagnosisAdapter(int layoutResId, @Nullable List<DiagnosisQuery.DieListBean> data) {
        super(layoutResId, data);
    }

    public DiagnosisAdapter(@Nullable List<DiagnosisQuery.DieListBean> data) {
        super(data);
    }

    public DiagnosisAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only the first row is labelled main diagnosis and loses its delete button. Other rows show
     * the layout's label "其他诊断".
     */
    @Override
    protected void convert(BaseViewHolder helper, DiagnosisQuery.DieListBean item) {
        // The label depends on position at bind time, so a row that moves to position 0 shows the
        // main label only once it is rebound.
        boolean main = helper.getLayoutPosition() == 0;
        helper.setText(R.id.tv_zhenduan, main ? "主要诊断" : "其他诊断");
        helper.getView(R.id.tv_det).setVisibility(main ? View.GONE : View.VISIBLE);
        TextView tvDiagnosis = helper.getView(R.id.tv_other);
        // The hint appears whenever the row's name is empty.
        tvDiagnosis.setHint("点击添加诊断");
        tvDiagnosis.setText(item.getNa());
        helper.addOnClickListener(R.id.ll_main).addOnClickListener(R.id.tv_det);
    }
}
