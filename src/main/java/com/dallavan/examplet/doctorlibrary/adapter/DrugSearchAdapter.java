/*
 * Shows each drug search result as a row of idOrgFac text, spec and name, using the same ItemsBean
 * type as DrugDetailsAdapter.
 */
package com.dallavan.examplet.doctorlibrary.adapter;

import androidx.annotation.Nullable;

import com.dallavan.examplet.doctorlibrary.R;
import com.dallavan.examplet.doctorlibrary.base.BaseCompatAdapter;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DrugSearchAdapter extends BaseCompatAdapter<ItemsBean, BaseViewHolder> {
    public DrugSearchAdapter(int layoutResId, @Nullable List<ItemsBean> data) {
        super(layoutResId, data);
    }

    public DrugSearchAdapter(@Nullable List<ItemsBean> data) {
        super(data);
    }

    public DrugSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemsBean item) {
        // setText returns the holder, so the three bindings chain; unlike DrugDetailsAdapter, no
        // child clicks are registered here.
        helper.setText(R.id.tv_idOrgFac,item.getIdOrgFacText())
                .setText(R.id.tv_desSpec,item.getDesSpec())
                .setText(R.id.tv_na,item.getNa());
    }
}
