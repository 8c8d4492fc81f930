/*
 * Binds a grid of detail menu entries, each a pair of label text and action code: the code is
 * looked up in the shared MenuConstant instance to get an icon resource, and the text fills the
 * label view.
 */
package com.fentedex.moudle_patient.adapter;

import android.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.constant.MenuConstant;

/**
 * 患者详情的GV
 */
public class PatientDetailsAdapter extends BaseQuickAdapter<Pair<String,Integer>, BaseViewHolder> {
    public PatientDetailsAdapter() {
        super(R.layout.gxy_jzgx_item_rv_patient_details_grid);

    }

    @Override
    protected void convert(BaseViewHolder helper, Pair<String, Integer> item) {
        int iconAction=MenuConstant.getInstance().getActionIcon(item.second);
        helper.setImageResource(R.id.iv_icon,iconAction);
        helper.setText(R.id.tv_text,item.first);
    }
}
