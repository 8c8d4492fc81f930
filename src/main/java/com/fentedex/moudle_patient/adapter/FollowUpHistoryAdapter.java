/*
 * Binds each FollowUpRecordsVo into a row of the gxy_jzgx_item_follow_plan layout, which
 * FollowUpListAdapter also uses. Each row shows the plan name, its start and end dates and a
 * status label. Here the label does not depend on any status code.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.FollowUpRecordsVo;

public class FollowUpHistoryAdapter extends BaseQuickAdapter<FollowUpRecordsVo, BaseViewHolder> {
    private Context mContext;

    public FollowUpHistoryAdapter(Context context) {
        super(R.layout.gxy_jzgx_item_follow_plan, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowUpRecordsVo bean) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvStartDate = helper.getView(R.id.tv_start_date);
        TextView tvEndDate = helper.getView(R.id.tv_end_date);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);

        String nmVisitPlan = bean.getNmVisitPlan();
        tvName.setText(nmVisitPlan);

        // Every row first gets the gray finished style and the gxy_jzgx_finish_follow text. A
        // non-empty fgAlwaysName then replaces only the text and keeps the gray background and
        // color.
        tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
        tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_939393));
        tvState.setText(mContext.getString(R.string.gxy_jzgx_finish_follow));

        String fgAlwaysName = bean.getFgAlwaysName();
        if (!TextUtils.isEmpty(fgAlwaysName))
            tvState.setText(fgAlwaysName);

        String dtmPlanStart = bean.getDtmPlanStart();
        tvStartDate.setText(dtmPlanStart);
        String dtmPlanEnd = bean.getDtmPlanEnd();
        tvEndDate.setText(dtmPlanEnd);
    }
}
