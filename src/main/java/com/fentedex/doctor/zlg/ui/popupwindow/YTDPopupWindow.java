/*
 * Lets the user pick a date plus an hour and minute, and hands back "date HH:mm" when confirm is
 * pressed. The constructor's date string decides the starting wheel position and the stored date.
 * The wheel listeners then overwrite the stored date, hour or minute as the user scrolls. Confirm
 * pads the hour and minute, passes the joined string to the listener and closes the window; cancel
 * just closes it. goneWvTimeView and goneWvDateView only hide wheels, so the returned string still
 * holds both parts.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.aigestudio.wheelpicker.widget.curved.WheelHourPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelMinutePicker;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

/**
 * 选择年月日时分
 */

public class YTDPopupWindow extends BasePopupWindow {
    private TextView              tv_confirm;
    private TextView              tv_cancel;
    private LinearLayout          llTimes;
    private WheelDatePicker       wv_date;
    private WheelHourPicker       wpHour;
    private WheelMinutePicker     wvMinute;
    /**
     * Hour and minute start at "00"; dateSelect gets its first value in initDateWheelView.
     */
    private String                hourSelect  = "00";
    private String                minuteSelect = "00";
    private String                dateSelect;
    private String                date;
    private OnClickListener       clickListener;

    public YTDPopupWindow(Context context, String date, OnClickListener clickListener) {
        super(context, R.layout.popupwindow_ytd, R.id.rl_topView);
        // date must not be null. It is trimmed so that surrounding spaces do not shift the fixed
        // substring positions used below.
        this.date = date.trim();
        this.clickListener = clickListener;
        // The widgets are looked up first, because both init methods attach listeners to them.
        initTextView();
        initDateWheelView(context);
        initTimeWheelView(context);
    }

    private void initTextView() {
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        llTimes = (LinearLayout) view.findViewById(R.id.ll_times);

        wv_date = (WheelDatePicker) view.findViewById(R.id.wv_date);
        wpHour = (WheelHourPicker) view.findViewById(R.id.wp_hour);
        wvMinute = (WheelMinutePicker) view.findViewById(R.id.wv_minute);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be non-null; it receives the string built by getSelectDateTime
                // before the window closes.
                clickListener.OnClick(getSelectDateTime());
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    //初始化日期滚动控件
    private void initDateWheelView(Context context) {
        String nowDate = DateTimeUtil.getNowDate();
        if (!StrUtils.isEmpty(date)) {
            // The placeholder text shown before any choice puts the wheel at a fixed early date
            // instead of being parsed.
            if("请选择日期".equals(date)){
                wv_date.setCurrentDate(1950,1,1);
                dateSelect = "1950-01-01";
            }else{
                // Expects "yyyy-MM-dd": the year comes from characters 0–3, the month from 5–6 and
                // the day from 8–9. parseInt drops any leading zero in the month and day.
                wv_date.setCurrentDate(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)),
                        Integer.parseInt(date.substring(8, 10)));
                dateSelect = date;
            }
        } else {
            // With an empty date the current date is used, sliced at the same positions.
            wv_date.setCurrentDate(Integer.parseInt(nowDate.substring(0, 4)), Integer.parseInt(nowDate.substring(5, 7)),
                    Integer.parseInt(nowDate.substring(8, 10)));
            dateSelect = nowDate;
        }
        wv_date.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int position, String data) {
                // Passes the wheel's text through the "yyyy-MM-dd" pattern on both sides before
                // storing it.
                dateSelect = DateTimeUtil.FormatDate("yyyy-MM-dd", "yyyy-MM-dd", data);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
    }

    //初始化时间滚动控件
    private void initTimeWheelView(Context context) {

        wpHour.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int position, String data) {
                // The hour is stored as delivered, possibly one digit; padding happens in
                // getSelectDateTime.
                hourSelect = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });
        wvMinute.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {
            }

            @Override
            public void onWheelSelected(int position, String data) {
                minuteSelect = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }
        });

    }

    private String getSelectDateTime() {
        // Pads the hour and minute and writes them back to the fields, so hour "9" and minute "5"
        // with dateSelect D give "D 09:05".
        if (hourSelect.trim().length() < 2) {
            hourSelect = "0" + hourSelect;
        }
        if (minuteSelect.trim().length() < 2) {
            minuteSelect = "0" + minuteSelect;
        }
        return dateSelect + " " + hourSelect + ":" + minuteSelect;
    }

    /**
     * Hides the hour and minute row; getSelectDateTime still appends their current values.
     */
    public void goneWvTimeView(){
        llTimes.setVisibility(View.GONE);
    }
    public void goneWvDateView(){
        wv_date.setVisibility(View.GONE);
    }

    public interface OnClickListener {
        void OnClick(String dateTime);
    }
}
