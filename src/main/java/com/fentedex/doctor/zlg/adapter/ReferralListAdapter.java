/*
 * Fills frag_order_list_item rows with Reserve data for the referral list: the display name in
 * tv_one, and the creation time and state in tv_two and tv_three, each with a label styled by
 * SpanUtil. The right-hand label is hidden on every row.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Reserve;
import com.fentedex.doctor.zlg.utils.SpanUtil;

import java.util.List;

/**
 * Describe:转诊时的 转诊列表item
 */
public class ReferralListAdapter extends CommonAdapter<Reserve> {
    public ReferralListAdapter(Context context, List<Reserve> datas) {
        super(context, datas, R.layout.frag_order_list_item);
    }

    @Override
    public void convert(ViewHolder holder, Reserve item) {
        // Hidden on every bind because this list shows no source label.
        holder.setVisibility(R.id.tv_one_right, false);
        holder.setText(R.id.tv_one, item.getShowBigName(mContext))
                .setText(R.id.tv_two, SpanUtil.getTextSpanBuilder(mContext, "预约时间：" + item.getCreate_time()))
                .setText(R.id.tv_three, SpanUtil.getTextSpanBuilder(mContext, "预约状态：" + item.getState()));
    }
}
