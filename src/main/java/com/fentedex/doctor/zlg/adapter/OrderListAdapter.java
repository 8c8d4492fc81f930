/*
 * Binds each Order into three lines, showing order time, display name and booking state.
 * getSpannable colors the leading label of each line with text_color.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Order;

import java.util.List;

public class OrderListAdapter extends CommonAdapter<Order> {

	public OrderListAdapter(Context context, List<Order> list) {
		super(context, list, R.layout.frag_order_list_item);
	}

	@Override
	public void convert(ViewHolder holder, Order order) {

		// setText returns the holder, so the three lines chain.
		holder.setText(R.id.tv_one, getSpannable("下单时间：" + order.getCreate_time()))
				.setText(R.id.tv_two, getSpannable(order.getShowName()))
				.setText(R.id.tv_three, getSpannable("预约状态：" + order.getState()));

	}

	/**
	 * Colors the first 5 characters, exactly the length of "下单时间：" and "预约状态：". Any input shorter
	 * than 5, including showName, is colored in full.
	 */
	private SpannableStringBuilder getSpannable(String s) {
		SpannableStringBuilder builder = new SpannableStringBuilder(s);
		// The exclusive span flags keep text inserted at either edge of the range uncolored.
		builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color)), 0, Math.min(5, builder.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

}
