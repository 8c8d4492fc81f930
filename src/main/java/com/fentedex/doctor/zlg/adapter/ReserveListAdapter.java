/*
 * Fills frag_order_list_item rows with reservation data: display name, creation time, state,
 * source on the right, and the reviewing doctor in tv_three depending on the state. getSpannable
 * colours the five-character label at the start of each line so it stands apart from the value
 * that follows it.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ConstantValues;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Reserve;

import java.util.List;

public class ReserveListAdapter extends CommonAdapter<Reserve> {
    public ReserveListAdapter(Context context, List<Reserve> datas) {
        super(context, datas, R.layout.frag_order_list_item);
    }

    @Override
    public void convert(ViewHolder holder, Reserve item) {
        // Visibility is set again on each bind because the state check below can hide tv_three,
        // and a holder reused for another item would otherwise keep that setting.
        holder.setVisibility(R.id.tv_four, true)
                .setVisibility(R.id.tv_three, true)
                .setVisibility(R.id.tv_one_right, true);
        holder.setText(R.id.tv_one, item.getShowBigName(mContext))
                .setText(R.id.tv_two, getSpannable("预约时间：" + item.getCreate_time()) )
                .setText(R.id.tv_four, getSpannable("预约状态：" + item.getState()))
                .setText(R.id.tv_one_right,item.getReserveSrc());
        // States 1 and 2 of RESERVE_STATE show the reviewing doctor; state 0 hides the line
        // entirely.
        if (ConstantValues.RESERVE_STATE[1].equals(item.getState())) {
            holder.setText(R.id.tv_three, getSpannable("审核医生："+item.getDocname()));
        } else if(ConstantValues.RESERVE_STATE[2].equals(item.getState())){
            holder.setText(R.id.tv_three,  getSpannable("审核医生："+item.getDocname()));
        } else if(ConstantValues.RESERVE_STATE[0].equals(item.getState())){
            holder.setVisibility(R.id.tv_three, false);
        }
    }
    /**
     * Colours characters 0 to 5 with text_color, which covers labels such as "预约时间：" exactly; s
     * must be at least five characters long or setSpan throws.
     */
    private SpannableStringBuilder getSpannable(String s){
        SpannableStringBuilder style = new SpannableStringBuilder(s);
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color)), 0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
}
