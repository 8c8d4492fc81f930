/*
 * Shows a full-width, bottom-anchored picker with a date wheel and a time wheel, and reports the
 * chosen value when confirm is tapped. Every constructor runs initRootView first, because the
 * other init methods look up their widgets inside the inflated view it stores. The two wheel
 * listeners keep dateSelect and timeSelect current, and they disable confirm while a wheel is
 * still moving. getSelectDateTime joins the two values as "yyyy-MM-dd" plus a space plus the time
 * text. The listener gets that string alone, or the string together with the popLinearLayout view
 * passed to the constructor.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.aigestudio.wheelpicker.widget.curved.WheelTimePicker;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.OnBaseOperationListener;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTimePopupWindow extends PopupWindow {

    private View view;
    private TextView tv_confirm, tv_cancel;
    private WheelDatePicker wv_date;
    private WheelTimePicker wv_time;
    /**
     * Initial time as "hour:minute" text, trimmed; the constructors that take no time leave it
     * null.
     */
    private String time;
    /**
     * Initial date; the constructors that take no date leave it null, and the date wheel then
     * falls back to today.
     */
    private String date;
    /**
     * Current wheel selections, seeded during init and replaced by each onWheelSelected callback;
     * both are read only when confirm is tapped.
     */
    private String dateSelect, timeSelect;

    private OnBaseOperationListener onBaseOperationListener;


    /**
     * time must be non-null because it is trimmed at once.
     */
    public DateTimePopupWindow(Context context, String time) {
        this.time = time.trim();
        initRootView(context);
        initTextView();
        initDateWheelView(context);
        initTimeWheelView(context);
    }

    public DateTimePopupWindow(Context context, OnBaseOperationListener onBaseOperationListener, String time) {
        this(context, time);
        // The listener is assigned after this(...) returns, which is early enough because it is
        // read only when confirm is clicked.
        this.onBaseOperationListener = onBaseOperationListener;
    }

    public DateTimePopupWindow(Context context, OnBaseOperationListener onBaseOperationListener) {
        this(context);
        this.onBaseOperationListener = onBaseOperationListener;
    }


    public DateTimePopupWindow(Context context) {
        initRootView(context);
        initTextView();
        initDateWheelView(context);
        initTimeWheelView(context);
    }

    public DateTimePopupWindow(Context context, OnBaseOperationListener onBaseOperationListener, View popLinearLayout, String date) {
        this(context, popLinearLayout, date);
        this.onBaseOperationListener = onBaseOperationListener;
    }


    /**
     * Wires confirm to the two-argument listener callback, so the caller gets popLinearLayout back
     * with the result.
     */
    public DateTimePopupWindow(Context context, View popLinearLayout, String date) {
        this.date = date.trim();
        initRootView(context);
        initTextView(popLinearLayout);
        initDateWheelView(context);
        initTimeWheelView(context);
    }

    private void initRootView(Context context) {
        view = View.inflate(context, R.layout.wheel_view_date_time, null);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Tapping the area above the wheels closes the popup.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top edge of the wheel container, measured in the same coordinates as the
                // touch y.
                int height = view.findViewById(R.id.pop_wheel_view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning false leaves the touch unconsumed, so child views still receive it.
                return false;
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP avoids a second dismiss for the matching ACTION_DOWN
                // of the back key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
    }

    private void initTextView() {
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBaseOperationListener != null) {
                    onBaseOperationListener.onBaseOperationListener(getSelectDateTime());
                }
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initTextView(View popLinearLayout) {
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBaseOperationListener != null) {
                    onBaseOperationListener.onBaseOperationListener(getSelectDateTime(), popLinearLayout);
                }
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initDateWheelView(Context context) {
        wv_date = (WheelDatePicker) view.findViewById(R.id.wv_date);
        wv_date.setPadding(0, 0, SizeUtil.dip2px(context, 8), 0);
        wv_date.setBackgroundColor(Color.WHITE);
        wv_date.setTextColor(0xff484848);
        wv_date.setCurrentTextColor(0xff484848);
        wv_date.setLabelColor(0xff484848);
        wv_date.setTextSize(SizeUtil.sp2px(context, 22));
        wv_date.setItemSpace(SizeUtil.dip2px(context, 15));
        String nowDate = DateTimeUtil.getNowDate();
        // Uses the passed date unless it is empty or the placeholder prompt text; otherwise it
        // uses today.
        dateSelect = (!StrUtils.isEmpty(date) && !"请选择日期".equals(date)) ? date : nowDate;
        // Reads fixed offsets 0-4, 5-7 and 8-10, so either source string must put the year, month
        // and day at those positions, as "yyyy-MM-dd" does.
        wv_date.setCurrentDate(
                Integer.parseInt(dateSelect.substring(0, 4)),
                Integer.parseInt(dateSelect.substring(5, 7)),
                Integer.parseInt(dateSelect.substring(8, 10))
        );

        wv_date.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {
                // A non-zero state means the wheel is still scrolling, so confirm stays disabled
                // until it settles on a value.
                if (state != 0) {
                    tv_confirm.setEnabled(false);
                } else {
                    tv_confirm.setEnabled(true);
                }
            }

            @Override
            public void onWheelSelected(int position, String data) {
                // Stores the wheel's own text; getSelectDateTime normalizes it later.
                dateSelect = data;
            }
        });
    }

    private void initTimeWheelView(Context context) {
        wv_time = (WheelTimePicker) view.findViewById(R.id.wv_time);
        wv_time.setPadding(SizeUtil.dip2px(context, 8), 0, 0, 0);
        wv_time.setBackgroundColor(Color.WHITE);
        wv_time.setTextColor(0xff484848);
        wv_time.setCurrentTextColor(0xff484848);
        wv_time.setLabelColor(0xff484848);
        wv_time.setTextSize(SizeUtil.sp2px(context, 22));
        wv_time.setItemSpace(SizeUtil.dip2px(context, 15));
        wv_time.setDigitType(2);
        // For example, "08:30" splits into hour 8 and minute 30.
        if (!StrUtils.isEmpty(time)) {
            timeSelect = time;
            wv_time.setCurrentTime(Integer.valueOf(time.split(":")[0]), Integer.valueOf(time.split(":")[1]));
        } else {
            // Takes characters 11 to 15 of the current time string; in this branch the wheel
            // position is not set from it.
            timeSelect = DateTimeUtil.getNowTime().substring(11, 16);
        }
        wv_time.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {
                if (state != 0) {
                    tv_confirm.setEnabled(false);
                } else {
                    tv_confirm.setEnabled(true);
                }
            }

            @Override
            public void onWheelSelected(int position, String data) {
                timeSelect = data;
            }
        });
    }

    /**
     * Replaces any listener passed to a constructor.
     */
    public void setOnBaseOperationListener(OnBaseOperationListener onBaseOperationListener) {
        this.onBaseOperationListener = onBaseOperationListener;
    }

    private String getSelectDateTime() {
        StringBuilder time = new StringBuilder();
        // Parsing and then formatting with the same pattern rewrites the date in two-digit form,
        // because numeric fields parse one or two digits. On a ParseException the date part is
        // skipped and the result starts with the space.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            time.append(fmt.format(fmt.parse(dateSelect)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        time.append(" ").append(timeSelect);
        return time.toString();
    }

    /**
     * Hiding a wheel does not change the result, which still contains both the date part and the
     * time part.
     */
    public void goneWvTimeView() {
        wv_time.setVisibility(View.GONE);
    }

    public void goneWvDateView() {
        wv_date.setVisibility(View.GONE);
    }
}
