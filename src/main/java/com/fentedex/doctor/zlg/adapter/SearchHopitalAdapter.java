/*
 * Shows hospital search results as single-text rows in item_left_string, each row displaying the
 * item's hostitle field.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.SearchHospitalVo;

import java.util.List;

/**
 * 医院搜索结果列表适配器
 */
public class SearchHopitalAdapter extends CommonAdapter<SearchHospitalVo> {

    public SearchHopitalAdapter(Context context, List<SearchHospitalVo> datas) {
        super(context, datas, R.layout.item_left_string);
    }

    @Override
    public void convert(ViewHolder holder, SearchHospitalVo item) {
        // The layout has one text view, and the title is the only field shown.
        TextView tvTitle = holder.getView(R.id.tv_string);
        tvTitle.setText(item.hostitle);
    }

}
