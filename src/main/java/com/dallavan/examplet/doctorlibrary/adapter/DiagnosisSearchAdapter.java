/*
 * Shows each diagnosis search result as a single row holding only its name. The constructors just
 * pass layout and data to the base adapter, and no click handling is set here.
 */
package com.dallavan.examplet.doctorlibrary.adapter;

import androidx.annotation.Nullable;

import com.dallavan.examplet.doctorlibrary.R;
import com.dallavan.examplet.doctorlibrary.base.BaseCompatAdapter;
import com.dallavan.examplet.doctorlibrary.bean.DiagnosisSearch;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索的诊断适配器
 */

public class DiagnosisSearchAdapter extends BaseCompatAdapter<DiagnosisSearch.ItemsBean, BaseViewHolder> {
    public DiagnosisSearchAdapter(int layoutResId, @Nullable List<DiagnosisSearch.ItemsBean> data) {
        super(layoutResId, data);
    }

    public DiagnosisSearchAdapter(@Nullable List<DiagnosisSearch.ItemsBean> data) {
        super(data);
    }

    public DiagnosisSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiagnosisSearch.ItemsBean item) {
        // Only the name is bound; any other fields of the item are not displayed.
        helper.setText(R.id.tv_diagnosis, item.getNa());
    }
}
