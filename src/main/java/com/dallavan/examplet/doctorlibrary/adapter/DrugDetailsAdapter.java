/*
 * Renders each prescribed drug as a row of name, spec, quantity, dosage, usage and days, with edit
 * and delete buttons whose clicks reach the owner as child clicks. Every text is rebuilt from the
 * item on each bind.
 */
package com.dallavan.examplet.doctorlibrary.adapter;

import androidx.annotation.Nullable;

import com.dallavan.examplet.doctorlibrary.R;
import com.dallavan.examplet.doctorlibrary.base.BaseCompatAdapter;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 开方的药品
 */

public class DrugDetailsAdapter extends BaseCompatAdapter<ItemsBean, BaseViewHolder> {
    public DrugDetailsAdapter(int layoutResId, @Nullable List<ItemsBean> data) {
        super(layoutResId, data);
    }

    public DrugDetailsAdapter(@Nullable List<ItemsBean> data) {
        super(data);
    }

    public DrugDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemsBean item) {
        helper.setText(R.id.tv_na, item.getNa());
        helper.setText(R.id.tv_desSpec, item.getDesSpec());
        helper.setText(R.id.tv_num, item.getQuanPdOrdInt() + item.getNaPdunitSale());
        // Builds text of the form usage, then /每次, then amount and unit, e.g. usage U, amount A
        // and unit 片 give U/每次A片.
        helper.setText(R.id.tv_idFreqcaDef, item.getUsgeMedord()
                + "/每次"+item.getQuanPkgunit()+item.getNaUnitSrvMed());
        helper.setText(R.id.tv_idUsgeDef,item.getDes());
        // Days get a 天 suffix, e.g. 7 shows as 7天.
        helper.setText(R.id.tv_date,item.getCnDaysMedord()+"天");
        helper.addOnClickListener(R.id.tv_right_edit).addOnClickListener(R.id.tv_right_det);
    }
}
