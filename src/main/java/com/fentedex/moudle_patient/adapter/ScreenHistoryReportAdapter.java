/*
 * Binds screening history rows: each row shows the screening time, name, sex and age, result text,
 * a suspect or non-suspect mark, and a capsule telling whether the record came from a doctor
 * measurement or a self test. Every text view is set even when its value is empty, so a reused row
 * never keeps the previous record's text.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.HistoryScreenRecordVo;

/**
 * 筛查列表的数据展示
 */
public class ScreenHistoryReportAdapter extends BaseQuickAdapter<HistoryScreenRecordVo, BaseViewHolder> {
    /**
     * Context passed in by the constructor; it hides the base class field of the same name and
     * supplies strings, colors and drawables.
     */
    private Context mContext;

    public ScreenHistoryReportAdapter(Context context) {
        // A null list starts the adapter with no rows; data is supplied later.
        super(R.layout.gxy_jzgx_item_screen_history_report, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryScreenRecordVo item) {
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvSexAge = helper.getView(R.id.tvSexAge);
        TextView tvContent = helper.getView(R.id.tvContent);
        ImageView ivScreened = helper.getView(R.id.ivScreened);
        ImageView ivNoneScreen = helper.getView(R.id.ivNoneScreen);
        TextView tvState = helper.getView(R.id.tvState);

        String dtmScreen = item.getDtmScreen();
        // The timestamp arrives as a string and is parsed as a long; text that is not a number
        // would throw NumberFormatException.
        if (!TextUtils.isEmpty(dtmScreen)) {
            tvDate.setText(DateUtils.getDateYMD(Long.parseLong(dtmScreen), "yyyy-MM-dd HH:mm"));
        } else {
            tvDate.setText("");
        }

        String nmPern = item.getNmPern();
        if (!TextUtils.isEmpty(nmPern)) {
            tvName.setText(nmPern);
        } else {
            tvName.setText("");
        }

        String nmSex = item.getNmSex();
        int age = item.getAge();
        // The format string takes sex and then age, so a missing sex still prints the age with an
        // empty sex part.
        if (!TextUtils.isEmpty(nmSex)) {
            tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), nmSex, age));
        } else {
            tvSexAge.setText(String.format(mContext.getString(R.string.gxy_jzgx_follow_per_info), "", age));
        }

        String resultScreen = item.getResultScreen();
        if (!TextUtils.isEmpty(resultScreen)) {
            tvContent.setText(resultScreen);
        } else {
            tvContent.setText("");
        }

        int fgSuspect = item.getFgSuspect();
        // Flag 0 shows the non-suspect mark, 1 shows the suspect mark, and any other value hides
        // both.
        if (fgSuspect == 0) {
            //非疑似
            ivScreened.setVisibility(View.GONE);
            ivNoneScreen.setVisibility(View.VISIBLE);
        } else if (fgSuspect == 1) {
            //疑似
            ivScreened.setVisibility(View.VISIBLE);
            ivNoneScreen.setVisibility(View.GONE);
        } else {
            ivScreened.setVisibility(View.GONE);
            ivNoneScreen.setVisibility(View.GONE);
        }

        // Only code "301" is shown as doctor measured, in green; any other code, null included,
        // falls to the blue self-test style.
        if (TextUtils.equals(item.getCdDynBizSd(), "301")) {
            tvState.setText("医测");
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GREEN_38BABD));
            tvState.setBackground(mContext.getDrawable(R.drawable.capsule_solid_e9fdf3_r40));
        } else {
            tvState.setText("自测");
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_1BB6FF));
            tvState.setBackground(mContext.getDrawable(R.drawable.capsule_solid_e9f6fd_r40));
        }

    }
}
