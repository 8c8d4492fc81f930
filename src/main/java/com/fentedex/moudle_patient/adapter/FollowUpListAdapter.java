/*
 * Binds each FollowUpRecordsVo into a row of the gxy_jzgx_item_follow_plan layout. Each row shows
 * the plan name and its start and end dates, plus a status label and arrow icon chosen from
 * fgVisitStatus.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.FollowUpRecordsVo;

public class FollowUpListAdapter extends BaseQuickAdapter<FollowUpRecordsVo, BaseViewHolder> {
    private Context mContext;

    public FollowUpListAdapter(Context context) {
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

        // Three codes are matched: "0" gives the blue gxy_jzgx_ing_follow style, "1" the orange
        // gxy_jzgx_follow_paused style and "-1" the green gxy_jzgx_no_start_follow style.
        // Everything else, null included, is shown as gray gxy_jzgx_finish_follow. The arrow is
        // hidden only for "-1". Every branch sets the arrow's visibility, so a recycled row never
        // keeps an earlier arrow state.
        String fgVisitStatus = bean.getFgVisitStatus();
        if (TextUtils.equals(fgVisitStatus, "0")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_ecf4ff_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_3181F9));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_ing_follow));
            ivArrow.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(fgVisitStatus, "1")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_fff6f5_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_ORANGE_FF5A5A));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_follow_paused));
            ivArrow.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(fgVisitStatus, "-1")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f1feff_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GREEN_01C7D0));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_no_start_follow));
            ivArrow.setVisibility(View.GONE);
        } else {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_939393));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_finish_follow));
            ivArrow.setVisibility(View.VISIBLE);
        }

        String dtmPlanStart = bean.getDtmPlanStart();
        // Empty start or end dates are shown blank.
        tvStartDate.setText(dtmPlanStart);
        String dtmPlanEnd = bean.getDtmPlanEnd();
        tvEndDate.setText(dtmPlanEnd);
    }
}
