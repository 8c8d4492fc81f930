/*
 * Lists past service records; each row shows the service type, cost and patient name, and some
 * rows also get a date header. The first row always gets the header. Any later row gets it when
 * DateTimeUtil.isDateEqual reports its create_time as not equal to the previous row's, so headers
 * group correctly only if the data arrives ordered by that time. The detail button opens
 * ServiceHistoryDetailsActivity with the record as the hisServiceListVo extra.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.historyservice.HisServiceListVo;
import com.fentedex.doctor.zlg.modules.main.me.servicehistory.ServiceHistoryDetailsActivity;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;

import java.text.ParseException;
import java.util.List;

public class ServiceHistoryListAdapter extends CommonAdapter<HisServiceListVo> {
    public ServiceHistoryListAdapter(Context context, List<HisServiceListVo> data) {
        super(context, data, R.layout.item_his_service_list);
    }

    @Override
    public void convert(ViewHolder holder, final HisServiceListVo item) {
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvMoneyAll = holder.getView(R.id.tv_moneyAll);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvPatients = holder.getView(R.id.tv_patients);
        TextView tvDetail = holder.getView(R.id.tv_detail);
        LinearLayout llTag = holder.getView(R.id.ll_tag);
        LinearLayout llContent = holder.getView(R.id.ll_content);

        if (mPosition == 0) {
            llTag.setVisibility(View.VISIBLE);
            tvDate.setText(item.finish_time);
            tvMoneyAll.setText("¥" + item.getMonthcost());
        } else {
            try {
                // Grouping compares create_time, yet the header text shows finish_time and the
                // row's month total, so each group's header comes from its first row.
                if (DateTimeUtil.isDateEqual(getmData().get(mPosition - 1).create_time, getmData().get(mPosition).create_time)) {
                    llTag.setVisibility(View.GONE);
                } else {
                    llTag.setVisibility(View.VISIBLE);
                    tvDate.setText(item.finish_time);
                    tvMoneyAll.setText("¥" + item.getMonthcost());
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tvTitle.setText(item.getAskTypeText());
        tvMoney.setText("¥" + item.getCost());
        tvPatients.setText(item.getName());
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ServiceHistoryDetailsActivity.class)
                        .putExtra("hisServiceListVo", item));
            }
        });
    }
}
