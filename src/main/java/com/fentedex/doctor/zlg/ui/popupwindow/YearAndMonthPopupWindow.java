/*
 * Lets the user pick a year and month on two wheels, and returns "year-MM" when confirm is
 * pressed. The constructor's date, or the current date when it is empty, sets the starting wheels
 * and the stored strings. Each wheel selection then replaces its own string. Confirm passes the
 * joined value to the listener and closes the window; cancel only closes it.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelMonthPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelYearPicker;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

/**
 * 选择年月
 */

public class YearAndMonthPopupWindow extends BasePopupWindow {
    private TextView              tv_confirm;
    private TextView              tv_cancel;
    private WheelYearPicker wv_year;
    private WheelMonthPicker wv_month;
    private String                selectYear;
    private String                selectMonth;
    private String                date;
    private OnClickListener       clickListener;

    public YearAndMonthPopupWindow(Context context, String date, OnClickListener clickListener) {
        super(context, R.layout.popupwindow_year_month, R.id.rl_topView);
        // date must be non-null; trimming keeps the fixed substring positions aligned.
        this.date = date.trim();
        this.clickListener = clickListener;
        initTextView();
        initDateWheelView(context);
    }

    private void initTextView() {
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        wv_year = (WheelYearPicker) view.findViewById(R.id.wv_year);
        wv_month = (WheelMonthPicker) view.findViewById(R.id.wv_month);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            // Reads a "yyyy-MM" prefix, with the year from characters 0–3 and the month from 5–6.
            // A shorter or differently laid-out string fails in substring or parseInt.
            wv_year.setCurrentYear(Integer.parseInt(date.substring(0, 4)));
            wv_month.setCurrentMonth(Integer.parseInt(date.substring(5, 7)));
            // The stored strings keep the text slices, so the month keeps its leading zero without
            // padding.
            selectYear = date.substring(0,4);
            selectMonth = date.substring(5,7);
        } else {
            wv_year.setCurrentYear(Integer.parseInt(nowDate.substring(0, 4)));
            wv_month.setCurrentMonth(Integer.parseInt(nowDate.substring(5, 7)));
            selectYear = nowDate.substring(0,4);
            selectMonth = nowDate.substring(5,7);
        }
        wv_year.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int position, String data) {
                // The year is stored as delivered, with no padding.
                selectYear = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }

            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {

            }
        });

        wv_month.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int position, String data) {
                // A one-digit month such as "3" becomes "03", so the result matches the two-digit
                // month taken from the initial date.
                if (data.length()==1){
                    data = "0"+data;
                }
                selectMonth = data;
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
            }

            @Override
            public void onWheelScrolling(float deltaX, float deltaY) {

            }
        });
    }


    private String getSelectDateTime() {
        // Joins the parts; for example, year Y and month "03" give "Y-03".
        return selectYear+"-"+selectMonth;
    }

    public interface OnClickListener {
        void OnClick(String dateTime);
    }
}
