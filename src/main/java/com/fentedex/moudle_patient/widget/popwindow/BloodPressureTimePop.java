/*
 * A popup for choosing the date range of blood pressure records to view. Three quick-range buttons
 * fill the start and end fields and report at once, while the confirm button checks a custom range
 * picked through a time picker dialog before reporting. The constructor starts in day mode with
 * quick range 1, and setDayOrMonth can switch to month mode and relabel the buttons. Every handler
 * shares the timeType and type fields and reads the dates back out of the text of tv_before and
 * tv_after. Results go to OnDateListener, with dates converted from yyyy-MM-dd to yyyy.MM.dd and
 * joined by "-".
 */
package com.fentedex.moudle_patient.widget.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TimeUtils;
import com.fentedex.common.utils.ToastUtils;
import com.fentedex.common.widget.popup.BasePopupWindow;
import com.fentedex.moudle_patient.R;
import com.jzgx.picker.Utils.PickerUtils;
import com.jzgx.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.jzgx.picker.picker.pickerview.view.TimePickerView;

import java.util.Date;

/**
 * @desc 功能描述： 查看血压时间选择
 */
public class BloodPressureTimePop extends BasePopupWindow {
    /**
     * These exact strings are the keys getTimeDistance switches on, so a label passed to
     * setDateTime must be one of them or its offset falls to 0.
     */
    public static final String THIRTY_DAYS = "近30天";
    public static final String THREE_MONTHS = "近3个月";
    public static final String SIX_MONTHS = "近6个月";
    public static final String ONE_YEARS = "近1年";

    private OnDateListener onDateListener;
    private TextView tv_range_hint;
    private TextView tv_thirtyDays;
    private TextView tv_threeMonths;
    private TextView tv_sixMonths;
    private TextView tv_before;
    private TextView tv_after;
    private TextView tv_confirm;
    private FrameLayout fl_date;
    /**
     * Holds only the most recently built picker, replaced on every showTimeDialog call, so the
     * picker's own finish and cancel buttons can reach it.
     */
    private TimePickerView timePickerView;

    /**
     * 0 和 1 按天选择，其他按月选择
     */
    private int timeType;
    /**
     * 当前选中的快捷范围 1  2  3
     */
    private int type;

    /**
     * In month mode (timeType other than 0 or 1) the labels shift one step up, so the three
     * buttons read 3 months, 6 months and 1 year. The given type is then highlighted and the dates
     * are reset from dayOrMonth. For example, setDayOrMonth(SIX_MONTHS, 2, 2) highlights the
     * middle button and sets the start 180 days back. The dates stay in yyyy-MM-dd form even in
     * month mode until the picker rewrites them.
     */
    public void setDayOrMonth(String dayOrMonth, int timeType, int type) {
        this.timeType = timeType;
        this.type = type;
        if (timeType == 0 || timeType == 1) {
            tv_range_hint.setText(mContext.getResources().getString(R.string.gxy_jzgx_blood_pressure_max_days));
            tv_thirtyDays.setText(THIRTY_DAYS);
            tv_threeMonths.setText(THREE_MONTHS);
            tv_sixMonths.setText(SIX_MONTHS);
        } else {
            tv_range_hint.setText(mContext.getResources().getString(R.string.gxy_jzgx_blood_pressure_max_months));
            tv_thirtyDays.setText(THREE_MONTHS);
            tv_threeMonths.setText(SIX_MONTHS);
            tv_sixMonths.setText(ONE_YEARS);
        }
        updateView();
        setDateTime(dayOrMonth);
    }

    /**
     * The view and mContext fields come from the base class. timeType is left at its default of 0,
     * so the popup opens in day mode with the first button highlighted.
     */
    public BloodPressureTimePop(Context context, String dayOrMonth) {
        super(context, R.layout.gxy_jzgx_pop_blood_pressure_time, R.id.llRoot);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        tv_range_hint = view.findViewById(R.id.tv_range_hint);
        tv_thirtyDays = view.findViewById(R.id.tv_thirtyDays);
        tv_threeMonths = view.findViewById(R.id.tv_threeMonths);
        tv_sixMonths = view.findViewById(R.id.tv_sixMonths);
        tv_before = view.findViewById(R.id.tv_before);
        tv_after = view.findViewById(R.id.tv_after);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        fl_date = view.findViewById(R.id.fl_date);
        type = 1;
        tv_range_hint.setText(mContext.getResources().getString(R.string.gxy_jzgx_blood_pressure_max_days));
        updateView();
        addListener();
        setDateTime(dayOrMonth);
    }

    private void addListener() {
        // Picks the label that matches this button in the current mode. Dates are recomputed only
        // when the selection changes. If this button is already selected, whatever the fields hold
        // is reported as it stands, including dates picked by hand.
        tv_thirtyDays.setOnClickListener(view -> {
            String time;
            if (timeType == 2) {
                time = THREE_MONTHS;
            } else {
                time = THIRTY_DAYS;
            }
            if (type != 1) {
                //type = 1
                type = 1;
                updateView();
                setDateTime(time);
            }
            if (onDateListener != null) {
                // type = 1
                String startTime = tv_before.getText().toString().trim();
                String endTime = tv_after.getText().toString().trim();
                // The listener receives yyyy.MM.dd text, while the fields keep the yyyy-MM-dd form
                // that setDateTime and the confirm check use.
                startTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy.MM.dd", startTime);
                endTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy.MM.dd", endTime);
                // Index 1 matches this button, and type has just been set to the same value.
                onDateListener.onDateListener(1, time, startTime + "-" + endTime, type);
            }
            if (timeType == 0) {
                AppUtils.mobclickAgent("hmtc_ysapp_12008");
            } else if (timeType == 1) {
                AppUtils.mobclickAgent("hmtc_ysapp_12013");
            } else if (timeType == 2) {
                AppUtils.mobclickAgent("hmtc_ysapp_12018");
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
        // Same flow as the first button with index and type 2, meaning 6 months in month mode and
        // 3 months otherwise.
        tv_threeMonths.setOnClickListener(view -> {
            String time;
            if (timeType == 2) {
                time = SIX_MONTHS;
            } else {
                time = THREE_MONTHS;
            }
            if (type != 2) {
                // type = 2
                type = 2;
                updateView();
                setDateTime(time);
            }
            if (onDateListener != null) {
                // type = 2
                String startTime = tv_before.getText().toString().trim();
                String endTime = tv_after.getText().toString().trim();
                startTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy.MM.dd", startTime);
                endTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy.MM.dd", endTime);
                onDateListener.onDateListener(2, time, startTime + "-" + endTime, type);
            }
            if (timeType == 0) {
                AppUtils.mobclickAgent("hmtc_ysapp_12009");
            } else if (timeType == 1) {
                AppUtils.mobclickAgent("hmtc_ysapp_12014");
            } else if (timeType == 2) {
                AppUtils.mobclickAgent("hmtc_ysapp_12019");
            }
            dismiss();
        });
        // Same flow with index and type 3, meaning 1 year in month mode and 6 months otherwise.
        tv_sixMonths.setOnClickListener(view -> {
            String time;
            if (timeType == 2) {
                time = ONE_YEARS;
            } else {
                time = SIX_MONTHS;
            }
            if (type != 3) {
                //type = 3
                type = 3;
                updateView();
                setDateTime(time);
            }
            if (onDateListener != null) {
                // type = 3
                String startTime = tv_before.getText().toString().trim();
                String endTime = tv_after.getText().toString().trim();
                startTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy.MM.dd", startTime);
                endTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy.MM.dd", endTime);
                onDateListener.onDateListener(3, time, startTime + "-" + endTime, type);
            }
            if (timeType == 0) {
                AppUtils.mobclickAgent("hmtc_ysapp_12010");
            } else if (timeType == 1) {
                AppUtils.mobclickAgent("hmtc_ysapp_12015");
            } else if (timeType == 2) {
                AppUtils.mobclickAgent("hmtc_ysapp_12020");
            }
            dismiss();
        });
        // With no listener, the analytics event and the range check are skipped and the popup just
        // closes.
        tv_confirm.setOnClickListener(view -> {
            if (onDateListener != null) {
                if (timeType == 0) {
                    AppUtils.mobclickAgent("hmtc_ysapp_12011");
                } else if (timeType == 1) {
                    AppUtils.mobclickAgent("hmtc_ysapp_12016");
                } else if (timeType == 2) {
                    AppUtils.mobclickAgent("hmtc_ysapp_12021");
                }

                String startTime = tv_before.getText().toString().trim();
                String endTime = tv_after.getText().toString().trim();
                // A dateDiff of 0 is rejected as a start after the end. Over 365 is rejected with
                // the mode's limit message. Each rejection returns before dismiss, so the popup
                // stays open for correction. Month mode parses with yyyy-MM but keeps the same 365
                // bound.
                if(timeType == 0 || timeType == 1) {
                    long dateDiff = TimeUtils.dateDiff(startTime, endTime, "yyyy-MM-dd");
                    if(dateDiff == 0) {
                        ToastUtils.showShort("开始时间不能大于结束时间");
                        return;
                    }
                    if (dateDiff > 365) {
                        ToastUtils.showShort(R.string.gxy_jzgx_blood_pressure_max_days);
                        return;
                    }
                }else{
                    long dateDiff = TimeUtils.dateDiff(startTime, endTime, "yyyy-MM");
                    if(dateDiff == 0) {
                        ToastUtils.showShort("开始时间不能大于结束时间");
                        return;
                    }
                    if (dateDiff > 365) {
                        ToastUtils.showShort(R.string.gxy_jzgx_blood_pressure_max_months);
                        return;
                    }
                }

                // Index 4 marks a custom range. The date label is empty, and type still carries
                // the last quick selection.
                startTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy.MM.dd", startTime);
                endTime = DateUtils.formatDate("yyyy-MM-dd", "yyyy.MM.dd", endTime);

                // type = 4
                onDateListener.onDateListener(4, "", startTime + "-" + endTime, type);
            }
            dismiss();
        });

        // The fast-click guard stops a double tap from building two pickers. Day mode shows the
        // year, month and day columns with spacer weight 1.5, while month mode shows only year and
        // month with weight 2.
        tv_before.setOnClickListener(view -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            if(timeType == 0 || timeType == 1) {
                showTimeDialog(new boolean[]{true, true, true, false, false, false}, 1.5f, tv_before);
            }else {
                showTimeDialog(new boolean[]{true, true, false, false, false, false}, 2f, tv_before);
            }
        });

        tv_after.setOnClickListener(view -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }

            if(timeType == 0 || timeType == 1) {
                showTimeDialog(new boolean[]{true, true, true, false, false, false}, 1.5f, tv_after);
            }else {
                showTimeDialog(new boolean[]{true, true, false, false, false, false}, 2f, tv_after);
            }
        });
    }


    /**
     * A new picker is built on each call, and its six flags choose which columns are visible. The
     * flag at index 2, the day column, also decides the text format written to the target field.
     */
    private void showTimeDialog(boolean type[], float weightValue, final TextView textView) {
        timePickerView = PickerUtils.getInstance().getTimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }

            @Override
            public void onTimeSelect(String year, String month, String day, String hour, String minute, String seconds, View v) {
                String time;
                // Writes year-month-day when the day column is shown and year-month otherwise.
                // This is the text the confirm check later parses with the matching pattern.
                if(type[2]) {
                    time = year + "-" + month + "-" + day;
                }else {
                    time = year + "-"  + month;
                }
                textView.setText(time);
            }
        }, null, null, null, R.layout.lib_picker_simple_pickerview_custom_time, view -> {
            //所有自定义控件要初始化
            TextView tv_finish = view.findViewById(R.id.tv_finish);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            View view_start = view.findViewById(R.id.view_start);
            View view_end = view.findViewById(R.id.view_end);
            // Both spacer views share one LayoutParams object. If the layout gave none, a 0-wide,
            // 1-high param carrying the weight is created instead.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_start.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(
                        0, 1,
                        weightValue);
            } else {
                layoutParams.weight = weightValue;
            }
            view_start.setLayoutParams(layoutParams);
            view_end.setLayoutParams(layoutParams);
            // returnData makes the picker call onTimeSelect, which writes the chosen time into the
            // field, before the dialog is dismissed.
            tv_finish.setOnClickListener(v -> {
                if (timePickerView != null) {
                    timePickerView.returnData();
                    timePickerView.dismiss();
                }
            });
            tv_cancel.setOnClickListener(v -> {
                if (timePickerView != null) {
                    timePickerView.dismiss();
                }
            });
        }, type).isDialog(true).build();
        // Clears the container's side margins and makes the dialog window full width at the bottom
        // with a slide animation. The cast assumes the container sits in a FrameLayout.
        ViewGroup viewGroup = timePickerView.getDialogContainerLayout();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        viewGroup.setLayoutParams(params);
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setWindowAnimations(com.jzgx.picker.R.style.lib_picker_picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        // Shows the picker only if it is not already on screen.
        if (!timePickerView.isShowing()) {
            timePickerView.show();
        }
    }

    /**
     * Highlights the selected quick button with a blue background and white text and greys the
     * other two. A type outside 1 to 3 leaves the styling as it was.
     */
    private void updateView() {
        // type = 1
        if (type == 1) {
            tv_thirtyDays.setBackgroundResource(R.drawable.bg_shape_4a8ef4_r61);
            tv_thirtyDays.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
            tv_threeMonths.setBackgroundResource(R.drawable.bg_shape_ececec_r61);
            tv_threeMonths.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_sixMonths.setBackgroundResource(R.drawable.bg_shape_ececec_r61);
            tv_sixMonths.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
        } else if (type == 2) {
            tv_threeMonths.setBackgroundResource(R.drawable.bg_shape_4a8ef4_r61);
            tv_threeMonths.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
            tv_thirtyDays.setBackgroundResource(R.drawable.bg_shape_ececec_r61);
            tv_thirtyDays.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_sixMonths.setBackgroundResource(R.drawable.bg_shape_ececec_r61);
            tv_sixMonths.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
        } else if (type == 3) {
            tv_sixMonths.setBackgroundResource(R.drawable.bg_shape_4a8ef4_r61);
            tv_sixMonths.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
            tv_threeMonths.setBackgroundResource(R.drawable.bg_shape_ececec_r61);
            tv_threeMonths.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            tv_thirtyDays.setBackgroundResource(R.drawable.bg_shape_ececec_r61);
            tv_thirtyDays.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
        }
    }


    /**
     * Sets the start to today offset by getTimeDistance's value and the end to today, both as
     * yyyy-MM-dd.
     */
    private void setDateTime(String time) {
        tv_before.setText(TimeUtils.getOldDate(getTimeDistance(time), "yyyy-MM-dd"));
        tv_after.setText(DateUtils.getNowDate("yyyy-MM-dd"));
    }

    /**
     * Turns a label into a negative day count, treating a month as 30 days: 3 months gives -90, 6
     * months -180 and 1 year -365. An unknown label gives 0, and a null label throws
     * NullPointerException from the String switch.
     */
    public static int getTimeDistance(String dateParam) {
        int time = 0;
        switch (dateParam) {
            case THIRTY_DAYS:
                time = -30;
                break;
            case THREE_MONTHS:
                time = -90;
                break;
            case SIX_MONTHS:
                time = -180;
                break;
            case ONE_YEARS:
                time = -365;
                break;
            default:
                break;
        }
        return time;
    }

    /**
     * Without a listener, the quick buttons only set the dates and close, and confirm closes
     * without checking.
     */
    public void setOnDateListener(OnDateListener onDateListener) {
        this.onDateListener = onDateListener;
    }

    /**
     * Index 1 to 3 is the quick button pressed and 4 is the confirmed custom range. The date is
     * the label constant, or empty for index 4.
     */
    public interface OnDateListener {
        /***
         *
         * @param index 1 2 3 4
         * @param date  近30天 近3个月 近6个月 近1年
         * @param time 开始时间-结束时间，格式 yyyy.MM.dd
         * @param type 1 2 3
         */
        void onDateListener(int index, String date, String time, int type);
    }
}
