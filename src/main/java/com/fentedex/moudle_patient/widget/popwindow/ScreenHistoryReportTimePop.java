/*
 * A full-width popup for picking a start and an end time for filtering history reports. Taps on
 * either time row are passed to the listener, which is expected to choose a date and write it back
 * through updateTime. Confirm sends the two trimmed row texts to confirmClick. Fast repeat taps
 * are dropped. While no listener is set, every tap does nothing.
 */
package com.fentedex.moudle_patient.widget.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.widget.popup.BasePopupWindow;
import com.fentedex.moudle_patient.R;

/**
 * desc:历史报告时间筛选
 */
public class ScreenHistoryReportTimePop extends BasePopupWindow implements View.OnClickListener {

    private LinearLayout llBefore;
    private TextView tvBefore;
    private LinearLayout llAfter;
    private TextView tvAfter;
    private TextView tvConfirm;

    public ScreenHistoryReportTimePop(Context context) {
        super(context, R.layout.gxy_jzgx_pop_screen_historyreport_time, R.id.llRoot);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 控件初始化
        llBefore = view.findViewById(R.id.llBefore);
        tvBefore = view.findViewById(R.id.tvBefore);
        llAfter = view.findViewById(R.id.llAfter);
        tvAfter = view.findViewById(R.id.tvAfter);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        // 设置监听
        llBefore.setOnClickListener(this);
        llAfter.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops a tap that follows the previous one too quickly, so a double tap cannot fire
        // confirm twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.llBefore) { // 时间前面
            if (null != onDateListener) {
                onDateListener.beforeClick();
            }
        } else if (id == R.id.llAfter) { // 时间后面
            if (null != onDateListener) {
                onDateListener.afterClick();
            }
        } else if (id == R.id.tvConfirm) { // 确定
            if (null != onDateListener) {
                // 取出时间
                String before = tvBefore.getText().toString().trim();
                String after = tvAfter.getText().toString().trim();
                onDateListener.confirmClick(before, after);
            }
        }
    }

    /**
     * A type of 0 writes the start row, and any other value writes the end row. A null or empty
     * date is ignored, so the row keeps its previous text.
     */
    public void updateTime(int type, String date) {
        if (!TextUtils.isEmpty(date)) {
            if (type == 0) { // 时间前面
                tvBefore.setText(date);
            } else { // 时间后面
                tvAfter.setText(date);
            }
        }
    }

    public interface OnDateListener {
        void beforeClick();

        void afterClick();

        void confirmClick(String before, String after);
    }

    /**
     * Stays null until setOnDateListener is called. Every branch of onClick checks it first.
     */
    private OnDateListener onDateListener;

    public void setOnDateListener(OnDateListener onDateListener) {
        this.onDateListener = onDateListener;
    }

}
