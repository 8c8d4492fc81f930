/*
 * Binds each hospital record from a search result to a list row, showing only its hospital name in
 * tv_title; the presenter creates it and feeds it pages of records.
 */
package com.fentedex.moudle_me.info.hospital.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_me.R;
import com.fentedex.moudle_me.entity.SearchHospitalEntity;

class SearchHospitalAdapter extends BaseQuickAdapter<SearchHospitalEntity.RecordsBean, BaseViewHolder> {

    public SearchHospitalAdapter() {
        super(R.layout.gxy_jzgx_item_pop_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHospitalEntity.RecordsBean item) {

        helper.setText(R.id.tv_title, item.getNmHospital());

    }


}
