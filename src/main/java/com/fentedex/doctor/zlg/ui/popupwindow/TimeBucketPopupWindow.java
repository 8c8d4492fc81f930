/*
 * Lets the user pick a start and an end time of day on four wheels, and keeps each choice as a
 * two-digit hour or minute string. The constructor looks up the widgets and wires the buttons,
 * then attaches the wheel listeners. setTimeData moves the wheels and the stored strings together,
 * and each wheel selection overwrites only its own string. The confirm listener is only told that
 * confirm was pressed, so the caller reads getStartTime and getEndTime to get the "HH:mm" values.
 * Cancel dismisses the window.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelHourPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelMinutePicker;
import com.fentedex.doctor.zlg.R;

/**
 * 选择时间段
 */

public class TimeBucketPopupWindow extends BasePopupWindow {
    private TextView              tv_confirm;
    private TextView              tv_cancel;
    private WheelHourPicker       wp_hour_start;
    private WheelHourPicker       wp_hour_end;
    private WheelMinutePicker     wv_minute_start;
    private WheelMinutePicker     wv_minute_end;
    /**
     * The four selections start at "00", so the getters return "00:00" for any part that was
     * neither set by setTimeData nor scrolled.
     */
    private String                hourStartSelect  = "00";
    private String                minuteStartSelect = "00";
    private String                hourEndSelect     = "00";
    private String                minuteEndSelect   = "00";
    private OnConfirmListener     confirmListener;

    /**
     * The listener must be non-null, because the confirm click calls it without a check.
     */
    public TimeBucketPopupWindow(Context context, OnConfirmListener confirmListener) {
        super(context, R.layout.popupwindow_time_bucket, R.id.ll_root);
        this.confirmListener = confirmListener;
        // The widgets must be found before initTimeWheelView, which attaches listeners to them.
        initTextView(context.getApplicationContext());
        initTimeWheelView();
    }

    private void initTextView(Context context) {
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        wp_hour_start = (WheelHourPicker) view.findViewById(R.id.wp_hour_start);
        wp_hour_end = (WheelHourPicker) view.findViewById(R.id.wp_hour_end);
        wv_minute_start = (WheelMinutePicker) view.findViewById(R.id.wv_minute_start);
        wv_minute_end = (WheelMinutePicker) view.findViewById(R.id.wv_minute_end);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does not dismiss here; the listener decides whether the window closes.
                confirmListener.onConfirm();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    //开始时间、结束时间
    public void setTimeData(int sh, int sm, int eh, int em) {
        // Positions the wheels first, then stores the matching padded strings, so the getters
        // agree with what is shown even before any scrolling.
        wp_hour_start.setCurrentHour(sh);
        wv_minute_start.setCurrentMinute(sm);
        wp_hour_end.setCurrentHour(eh);
        wv_minute_end.setCurrentMinute(em);
        // Pads values below ten to two digits to match the wheel text: 7 becomes "07", while 12
        // stays "12".
        hourStartSelect = sh < 10 ? "0" + sh : String.valueOf(sh);
        minuteStartSelect = sm < 10 ? "0" + sm : String.valueOf(sm);
        hourEndSelect = eh < 10 ? "0" + eh : String.valueOf(eh);
        minuteEndSelect = em < 10 ? "0" + em : String.valueOf(em);
    }

    public String getStartTime() {
        // Joins the two padded parts; for example, hour "08" and minute "30" give "08:30".
        return hourStartSelect + ":" + minuteStartSelect;
    }

    public String getEndTime() {
        return hourEndSelect + ":" + minuteEndSelect;
    }

    //初始化时间滚动控件
    private void initTimeWheelView() {

        wp_hour_start.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int position, String data) {
                // Wheel data may arrive as one digit, so "5" is padded to "05" and the stored part
                // keeps two digits.
                if (data.trim().length() < 2) {
                    data = "0" + data;
                }
                // Only the start hour changes; the other three selections keep their last values.
                hourStartSelect = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        wv_minute_start.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int position, String data) {
                if (data.trim().length() < 2) {
                    data = "0" + data;
                }
                minuteStartSelect = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

        wp_hour_end.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int position, String data) {
                if (data.trim().length() < 2) {
                    data = "0" + data;
                }
                hourEndSelect = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        wv_minute_end.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int position, String data) {
                if (data.trim().length() < 2) {
                    data = "0" + data;
                }
                minuteEndSelect = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

    }

    /**
     * The callback has no arguments; the receiver reads the chosen times through getStartTime and
     * getEndTime.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
