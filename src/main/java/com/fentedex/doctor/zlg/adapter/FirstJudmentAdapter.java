/*
 * Lists initial-impression entries in the left column, each row showing the entry's nm text.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.referral.FirstJudmentVo;

import java.util.List;

/**
 * 初步印象：左边
 */
public class FirstJudmentAdapter extends CommonAdapter<FirstJudmentVo> {
    public FirstJudmentAdapter(Context context, List<FirstJudmentVo> datas) {
        super(context, datas, R.layout.item_left_string);
    }

    @Override
    public void convert(ViewHolder vh, FirstJudmentVo code) {
        TextView tv = (TextView) vh.getView(R.id.tv_string);
        tv.setText(code.nm);
        // Text colour and white background are set on every bind, so each row looks the same.
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setBackgroundResource(R.color.white);
    }
}
