/*
 * Binds each RecordsVo into one row of the gxy_jzgx_item_follow_record layout for a
 * BaseQuickAdapter list. Each row shows the name, visit number, plan date and table name, and the
 * task status code becomes a styled label. The adapter is built with no initial data, so rows
 * appear only after items are handed to the library's data methods. The Context passed in is kept
 * and used for every drawable, color and string lookup.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.RecordsVo;

public class FollowRecordHistoryAdapter extends BaseQuickAdapter<RecordsVo, BaseViewHolder> {
    private Context mContext;

    public FollowRecordHistoryAdapter(Context context) {
        super(R.layout.gxy_jzgx_item_follow_record, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsVo bean) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTimes = helper.getView(R.id.tvTimes);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvStartDate = helper.getView(R.id.tv_start_date);
        TextView tvFollowTable = helper.getView(R.id.tv_follow_table);

        String nmVisitRec = bean.getNmVisitRec();
        // An empty or null name is shown blank.
        tvName.setText(nmVisitRec);
        // String.valueOf turns the visit number into text, so a value of 3 shows as "3".
        tvTimes.setText(String.valueOf(bean.getNoVisit()));

        String fgStatTask = bean.getFgStatTask();
        // Codes "1" to "5" each pick a background, a text color and a string resource. "4" and "5"
        // share the f3f5f9 background and gray text and differ only in their string. Any other
        // code, null included, sets nothing, so a recycled row keeps the label of the item it
        // showed before.
        if (TextUtils.equals(fgStatTask, "1")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f1feff_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GREEN_01C7D0));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_no_start_follow));
        } else if (TextUtils.equals(fgStatTask, "2")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_fff6f5_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_ORANGE_FF701E));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_wait_follow));
        } else if (TextUtils.equals(fgStatTask, "3")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_7395C7));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_over_follow));
        } else if (TextUtils.equals(fgStatTask, "4")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_939393));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_late_date));
        } else if (TextUtils.equals(fgStatTask, "5")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_939393));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_canceled));
        }

        String dtmVisitPlan = bean.getDtmVisitPlan();
        // As with the name, an empty plan date is shown blank.
        tvStartDate.setText(dtmVisitPlan);

        String nmVisitTable = bean.getNmVisitTable();
        // The table name is written only when it is non-empty. Otherwise the view keeps its
        // current text, which in a recycled row is the previous item's.
        if (!TextUtils.isEmpty(nmVisitTable)) {
            tvFollowTable.setText(nmVisitTable);
        }
    }
}
