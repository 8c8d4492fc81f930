/*
 * Binds each BSLogRowsVo to an item_bs_log row through CommonAdapter's convert hook, filling three
 * text views in one chained call.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.BSLogRowsVo;

import java.util.List;

/**
 * The rows of a patient's blood-sugar log: time, result and state.
 */
public class BSLogAdapter extends CommonAdapter<BSLogRowsVo> {

    public BSLogAdapter(Context context, List<BSLogRowsVo> data) {
        super(context, data, R.layout.item_bs_log);
    }

    @Override
    public void convert(ViewHolder holder, BSLogRowsVo item) {
        // The values are shown exactly as the record returns them, with no formatting or fallback
        // text here.
        holder.setText(R.id.tv_time, item.getBSTime())
                .setText(R.id.tv_result, item.getResults())
                .setText(R.id.tv_state, item.getNmResult());
    }
}
