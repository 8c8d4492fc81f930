/*
 * Binds each hospital record's name into the tv_title view of the item layout for the hospital
 * list.
 */
package com.fentedex.moudle_me.info.hospital;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.HospitalEntity;

class HospitalAdapter extends BaseQuickAdapter<HospitalEntity.RecordsBean, BaseViewHolder> {

    public HospitalAdapter() {
        super(R.layout.item_recy_hospital_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, HospitalEntity.RecordsBean item) {
        // Only the name is shown; the hospital code is read from the same record when it is
        // clicked.
        holder.setText(R.id.tv_title, item.getNmHospital());
    }
}
