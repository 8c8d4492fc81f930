/*
 * Binds each report row with its title and period text. Taps on the look button reach the base
 * adapter's child-click listener together with the row position.
 */
package com.fentedex.moudle_patient.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.bean.BloodPressureReportListEntity;
import com.fentedex.moudle_patient.R;

public class BpReportAdapter extends BaseQuickAdapter<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean, BaseViewHolder> {

    public BpReportAdapter() {
        super(R.layout.gxy_jzgx_item_rv_bp_report_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean item) {
        TextView tv_title= helper.getView(R.id.tv_title);
        TextView tv_time= helper.getView(R.id.tv_time);
        tv_title.setText(item.getTitle());
        tv_time.setText(item.getEarePeriod());
        helper.addOnClickListener(R.id.tv_look);

    }
}
