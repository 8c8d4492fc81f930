/*
 * Binds prescription drug items into rows showing name, specification, total quantity with sale
 * unit, usage per dose, description and days, and exposes three child views for taps. All three
 * constructors pass straight through to BaseCompatAdapter.
 */
package com.fentedex.doctor.zlg.adapter;

import androidx.annotation.Nullable;

import com.dallavan.examplet.doctorlibrary.base.BaseCompatAdapter;
import com.dallavan.examplet.doctorlibrary.bean.ItemsBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.doctor.zlg.R;

import java.util.List;

public class RecipeMedAdapter extends BaseCompatAdapter<ItemsBean, BaseViewHolder> {

    public RecipeMedAdapter(int layoutResId, @Nullable List<ItemsBean> data) {
        super(layoutResId, data);
    }

    public RecipeMedAdapter(@Nullable List<ItemsBean> data) {
        super(data);
    }

    public RecipeMedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemsBean item) {
        // Neighbouring values are joined as text with no separator, so the quantity is followed
        // directly by its sale unit. addOnClickListener registers the tv_right_edit, tv_right_det
        // and ivSlide ids, so their taps reach the adapter's child click listener rather than the
        // row click.
        helper.setText(R.id.tv_na, item.getNa())
                .setText(R.id.tv_desSpec,item.getDesSpec())
                .setText(R.id.tv_num,item.getQuanPdOrdInt() + item.getNaPdunitSale())
                .setText(R.id.tv_idFreqcaDef,item.getUsgeMedord() + "/每次" + item.getQuanPkgunit() + item.getNaUnitSrvMed())
                .setText(R.id.tv_idUsgeDef,item.getDes())
                .setText(R.id.tv_date,item.getCnDaysMedord() + "天")
                .addOnClickListener(R.id.tv_right_edit)
                .addOnClickListener(R.id.tv_right_det)
                .addOnClickListener(R.id.ivSlide)
        ;
    }
}
