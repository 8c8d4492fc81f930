/*
 * Binds report list rows: the result type code picks the title, the result date is reformatted
 * from a date-time string to a year-month-day display, and the organization name is prefixed with
 * a label.
 */
package com.fentedex.moudle_patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.ReportDetailVo;

/**
 * @describe：检验或者体检报告列表的适配器
 */
public class ReportAdapter extends BaseQuickAdapter<ReportDetailVo.BodyBean, ReportAdapter.ViewHolder> {
    public ReportAdapter() {
        super(R.layout.gxy_jzgx_layout_report_item);
    }

    @Override
    protected void convert(ReportAdapter.ViewHolder helper, ReportDetailVo.BodyBean item) {
        // Code "04" gives the physical exam title and any other code gives the check report title;
        // sdRstType must not be null, since equals is called on it.
        helper.tv_title.setText(item.sdRstType.equals("04") ? "体检报告" : "检查报告");
        String dateStr = "日期：" + DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日", item.dtRst);
        helper.tv_date.setText(dateStr);
        helper.tv_org.setText("机构：" + item.nmOrg);
    }


    /**
     * Holds the row's views, found once when the holder is made, so convert sets text on fields
     * instead of looking views up.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView tv_title;
        TextView tv_date;
        TextView tv_org;
        ImageView iv_logo;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_org = itemView.findViewById(R.id.tv_org);
            iv_logo = itemView.findViewById(R.id.iv_logo);
        }

    }
}
