/*
 * Fills each follow-up task row with the person's name, a sex-and-age line, the visit count and a
 * colour-coded status badge. The list library calls convert for every row it binds, and the views
 * are taken from the holder. The context given at construction supplies the format strings,
 * drawables and colours. The task status code picks the badge text, the badge colour and a
 * matching background for the row's leading item view.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.FollowUpTaskRecordVo;

/**
 * 月数据
 */
public class FollowUpMonthAdapter extends BaseQuickAdapter<FollowUpTaskRecordVo, BaseViewHolder> {
    private Context mContext;

    public FollowUpMonthAdapter(Context context) {
        // The null list gives the adapter an empty starting dataset; rows appear once data is
        // supplied through the base adapter.
        super(R.layout.gxy_jzgx_item_follow_legacy_child, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowUpTaskRecordVo item) {
        TextView tvItem = helper.getView(R.id.tvItem);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvSex = helper.getView(R.id.tvSex);
        TextView tvTimes = helper.getView(R.id.tvTimes);
        TextView tvState = helper.getView(R.id.tvState);
        //姓名
        String nmPern = item.getNmPern();
        tvName.setText(nmPern);
        //性别、年龄
        String nmSex = item.getNmSex();
        int age = item.getAge();
        // Sex and age share one format string, so an empty or null sex clears the whole line even
        // when an age is known. Example: sex present and age 62 fill both placeholders.
        if (!TextUtils.isEmpty(nmSex)) {
            tvSex.setText(String.format(mContext.getResources().getString(R.string.gxy_jzgx_follow_per_info), nmSex, age));
        } else {
            tvSex.setText("");
        }
        //随访次数
        int noVisit = item.getNoVisit();
        // The count is always formatted, so a value of 0 still shows as a count rather than a
        // blank.
        tvTimes.setText(String.format(mContext.getResources().getString(R.string.gxy_jzgx_cur_follow_times), noVisit));

        String fgStatTask = item.getFgStatTask();
        // Codes "1" to "5" each set the badge background, the item background, the text colour and
        // the text together. Any other value, null included, matches no branch, so the badge keeps
        // whatever this row last displayed. TextUtils.equals accepts null without throwing.
        if (TextUtils.equals(fgStatTask, "1")) {
            //未开始
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f1feff_r4));
            tvItem.setBackground(mContext.getDrawable(R.drawable.bg_solid_f1feff_left_r6));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GREEN_01C7D0));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_no_start_follow));
        } else if (TextUtils.equals(fgStatTask, "2")) {
            //待随访
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_fff6f5_r4));
            tvItem.setBackground(mContext.getDrawable(R.drawable.bg_solid_fff6f5_left_r6));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_ORANGE_FF701E));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_wait_follow));
        } else if (TextUtils.equals(fgStatTask, "3")) {
            //随访结束
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvItem.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_left_r6));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_7395C7));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_over_follow));
        } else if (TextUtils.equals(fgStatTask, "4")) {
            //过期
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvItem.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_left_r6));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_939393));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_late_date));
        } else if (TextUtils.equals(fgStatTask, "5")) {
            //作废
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvItem.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_left_r6));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_939393));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_canceled));
        }
    }
}
