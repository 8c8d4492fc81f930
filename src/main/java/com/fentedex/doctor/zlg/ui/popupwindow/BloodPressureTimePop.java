/*
 * Popup for choosing a time range, either through three preset buttons (30 days, 3 months, 6
 * months) or through a custom start and end picked on a date wheel. A preset fills tv_before and
 * tv_after with yyyy-MM-dd dates counted back from today, highlights its button, reports type 1 to
 * 3 with its label to OnDateListener, and dismisses. Tapping a date label shows the wheel and
 * records in dateType which label the wheel's confirm button will overwrite. The range confirm
 * reports type 4 with a dotted start-end string and refuses spans longer than 365 days. The
 * constructor must look up the views before initDateWheelView, setDateTime and addListener use
 * them.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SizeUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description: 血压时间选择窗口
 **/
public class BloodPressureTimePop extends BasePopupWindowWRAP {
    /**
     * These are the three preset buttons, the start and end date labels, the range confirm button
     * and the wheel's own confirm button.
     */
    private TextView tv_thirtyDays, tv_threeMonths, tv_sixMonths, tv_before, tv_after, tv_confirm, tv_dataConfirm;
    private int type;//1是近30天，2近3个月，3近6个月
    private WheelDatePicker wv_date;
    private String date;
    /**
     * Holds the last wheel value and starts as today; getSelectDateTime normalizes it before it is
     * shown.
     */
    private String dateSelect;
    /**
     * Optional; every place that calls it checks for null first.
     */
    private OnDateListener onDateListener;
    private LinearLayout pop_wheel_view;
    /**
     * Stays 0 until a date label is tapped; 1 sends the wheel's value to tv_before and 2 sends it
     * to tv_after.
     */
    private int dateType = 0;

    /**
     * dateTime must not be null, because setDateTime switches on it. Any text other than the three
     * preset labels leaves the date labels with their layout text.
     */
    public BloodPressureTimePop(Context context, String dateTime) {
        super(context, R.layout.pop_blood_pressure_time, R.id.llRoot);

        pop_wheel_view = view.findViewById(R.id.pop_wheel_view);
        tv_thirtyDays = view.findViewById(R.id.tv_thirtyDays);
        tv_threeMonths = view.findViewById(R.id.tv_threeMonths);
        tv_sixMonths = view.findViewById(R.id.tv_sixMonths);
        tv_before = view.findViewById(R.id.tv_before);
        tv_after = view.findViewById(R.id.tv_after);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_dataConfirm = view.findViewById(R.id.tv_dataConfirm);
        // The wheel stays hidden until a date label is tapped.
        pop_wheel_view.setVisibility(View.GONE);

        initDateWheelView(context);

        // Widens the popup to the screen again; the height stays wrap-content from the parent
        // class.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setDateTime(dateTime);
        // The highlight starts on the option dateTime names, or on the 30-day option otherwise.
        type = "近3个月".equals(dateTime) ? 2 : "近6个月".equals(dateTime) ? 3 : 1;
        // Runs after type is set so that the highlight matches the chosen preset.
        setView();
        addListener();
    }

    public void setOnDateListener(OnDateListener onDateListener) {
        this.onDateListener = onDateListener;
    }

    private void addListener() {
        tv_thirtyDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the preset that is already active skips the restyle and the date reset,
                // but it still notifies and dismisses.
                if (type != 1) {
                    type = 1;
                    setView();
                    setDateTime("近30天");
                }
                // The listener gets the preset's type code together with its label text, here 1
                // and "近30天".
                if (onDateListener != null)
                    onDateListener.onDateListener(1, "近30天");
                dismiss();
            }
        });
        tv_threeMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the 30-day button, with type 2 and a 90-day start.
                if (type != 2) {
                    type = 2;
                    setView();
                    setDateTime("近3个月");
                }
                if (onDateListener != null)
                    onDateListener.onDateListener(2, "近3个月");
                dismiss();
            }
        });
        tv_sixMonths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow again, with type 3 and a 180-day start.
                if (type != 3) {
                    type = 3;
                    setView();
                    setDateTime("近6个月");
                }
                if (onDateListener != null)
                    onDateListener.onDateListener(3, "近6个月");
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the span check is skipped and the popup simply closes.
                if (onDateListener != null) {
                    String startDate = tv_before.getText().toString();
                    String endDate = tv_after.getText().toString();
                    // dateDiff returns 0 when the end is before the start or when parsing fails,
                    // so those pairs pass this check. A start 366 days before the end gives 366
                    // and is rejected, while 365 passes.
                    if (dateDiff(startDate, endDate, "yyyy-MM-dd") > 365) {
                        DisplayUtil.showToast("最长可查找时间跨度为365天的数据");
                        // Returning early keeps the popup open so the dates can be changed.
                        return;
                    }
                    // The labels hold yyyy-MM-dd; the reported value uses dots instead and joins
                    // start and end with a dash.
                    String startDate1 = DateTimeUtil.FormatDate("yyyy-MM-dd", "yyyy.MM.dd", startDate);
                    String endDate1 = DateTimeUtil.FormatDate("yyyy-MM-dd", "yyyy.MM.dd", endDate);
                    String value = startDate1 + "-" + endDate1;
                    onDateListener.onDateListener(4, value);
                }
                dismiss();
            }
        });
        tv_before.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing the wheel does not move it to the tapped label's date; it keeps its last
                // position and selection.
                pop_wheel_view.setVisibility(View.VISIBLE);
                dateType = 1;
            }
        });
        tv_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_wheel_view.setVisibility(View.VISIBLE);
                dateType = 2;
            }
        });
        tv_dataConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While dateType is still 0, this button only hides the wheel.
                if (dateType == 1)
                    tv_before.setText(getSelectDateTime());
                if (dateType == 2)
                    tv_after.setText(getSelectDateTime());
                pop_wheel_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Styles the button matching type as selected and greys the other two; any other type leaves
     * the styling as it is.
     */
    private void setView() {
        switch (type) {
            case 1:
                tv_thirtyDays.setBackgroundResource(R.drawable.main_bg_not_edge_b);
                tv_thirtyDays.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_threeMonths.setBackgroundResource(R.drawable.gray_big_round_rect_gray);
                tv_threeMonths.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                tv_sixMonths.setBackgroundResource(R.drawable.gray_big_round_rect_gray);
                tv_sixMonths.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                break;
            case 2:
                tv_threeMonths.setBackgroundResource(R.drawable.main_bg_not_edge_b);
                tv_threeMonths.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_thirtyDays.setBackgroundResource(R.drawable.gray_big_round_rect_gray);
                tv_thirtyDays.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                tv_sixMonths.setBackgroundResource(R.drawable.gray_big_round_rect_gray);
                tv_sixMonths.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                break;
            case 3:
                tv_sixMonths.setBackgroundResource(R.drawable.main_bg_not_edge_b);
                tv_sixMonths.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_threeMonths.setBackgroundResource(R.drawable.gray_big_round_rect_gray);
                tv_threeMonths.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                tv_thirtyDays.setBackgroundResource(R.drawable.gray_big_round_rect_gray);
                tv_thirtyDays.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                break;
            default:
                break;
        }
    }

    /**
     * Sets the start label to 30, 90 or 180 days before today and the end label to today; any
     * other text changes nothing.
     */
    private void setDateTime(String dateTime) {
        switch (dateTime) {
            case "近30天":
                tv_before.setText(getOldDate(-30));
                tv_after.setText(DateTimeUtil.getNowDate());
                break;
            case "近3个月":
                tv_before.setText(getOldDate(-90));
                tv_after.setText(DateTimeUtil.getNowDate());
                break;
            case "近6个月":
                tv_before.setText(getOldDate(-180));
                tv_after.setText(DateTimeUtil.getNowDate());
                break;
            default:
                break;
        }
    }

    /**
     * Styles the wheel, picks its starting date, and wires listeners that track the selection and
     * the scroll state.
     */
    private void initDateWheelView(Context context) {
        wv_date = view.findViewById(R.id.wv_date);
        wv_date.setPadding(0, 0, SizeUtil.dip2px(context, 8), 0);
        wv_date.setBackgroundColor(Color.WHITE);
        wv_date.setTextColor(0xFF484848);
        wv_date.setCurrentTextColor(0xFF484848);
        wv_date.setLabelColor(0xFF484848);
        wv_date.setTextSize(SizeUtil.sp2px(context, 22));
        wv_date.setItemSpace(SizeUtil.dip2px(context, 15));
        // The substrings below expect yyyy-MM-dd text: the year is at 0–3, the month at 5–6 and
        // the day at 8–9.
        String currentDate = DateTimeUtil.getNowDate();
        // An empty date and the placeholder "请选择日期" both start the wheel at today.
        if (!StrUtils.isEmpty(date)) {
            if ("请选择日期".equals(date)) {
                wv_date.setCurrentDate(Integer.parseInt(currentDate.substring(0, 4)),
                        Integer.parseInt(currentDate.substring(5, 7)),
                        Integer.parseInt(currentDate.substring(8, 10)));
            } else {
                wv_date.setCurrentDate(Integer.parseInt(date.substring(0, 4)),
                        Integer.parseInt(date.substring(5, 7)),
                        Integer.parseInt(date.substring(8, 10)));
            }
        } else {
            wv_date.setCurrentDate(Integer.parseInt(currentDate.substring(0, 4)),
                    Integer.parseInt(currentDate.substring(5, 7)),
                    Integer.parseInt(currentDate.substring(8, 10)));
        }
        // dateSelect starts as today whatever date the wheel started on; only onWheelSelected
        // changes it later.
        dateSelect = currentDate;

        wv_date.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {
                // A non-zero state is treated as moving. tv_dataConfirm is disabled until the
                // wheel returns to state 0.
                if (state != 0) {
                    // The confirm button is disabled while the wheel is moving, so a half-scrolled
                    // value can't be written to a label.
                    tv_dataConfirm.setEnabled(false);
                } else {
                    tv_dataConfirm.setEnabled(true);
                }
            }

            @Override
            public void onWheelSelected(int position, String data) {
                // data must parse as yyyy-MM-dd in getSelectDateTime, otherwise the confirmed
                // label is set to an empty string.
                dateSelect = data;
            }
        });
    }

    /**
     * Parses dateSelect with yyyy-MM-dd and formats it again, so the label gets zero-padded text.
     * A parse failure is printed and yields an empty string.
     */
    private String getSelectDateTime() {
        StringBuilder stringBuilder = new StringBuilder();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            stringBuilder.append(simpleDateFormat.format(simpleDateFormat.parse(dateSelect)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 返回距今interval天的日期，格式为yyyy-MM-dd
     *
     * @param interval 相对今天的天数偏移
     **/
    public static String getOldDate(int interval) {
        // Calendar is lenient by default, so a day of month out of range rolls into earlier
        // months: day 5 with interval -30 becomes -25, which resolves to 30 days before today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + interval);
        Date dt1 = null;
        try {
            // The format-and-parse round trip drops the time of day before the final format.
            dt1 = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(dt1);
    }

    /**
     * 计算date2与date1相差的天数；相差0天时返回1，date2早于date1或解析失败时返回0
     *
     * @param date1 开始日期
     * @param date2 结束日期
     * @param sdf   日期格式，如"yyyy-MM-dd"
     */
    public long dateDiff(String date1, String date2, String sdf) {
        // Both strings are parsed in the default time zone. d1 is the end (date2) and d2 is the
        // start (date1), so a later end gives a positive diff.
        SimpleDateFormat format = new SimpleDateFormat(sdf);
        long days = 0;
        try {
            Date d1 = format.parse(date2);
            Date d2 = format.parse(date1);
            long diff = d1.getTime() - d2.getTime();
            // The day length is 86,400,000 ms, which fits in an int, and the long diff keeps the
            // division in long. Integer division truncates toward zero.
            days = diff / (1000 * 60 * 60 * 24);
            // 计算差多少小时
            long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            // 计算差多少分钟
            long minutes = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60)) / (1000 * 60);
            // 计算差多少秒//输出结果
            long seconds = (diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60)) / 1000;
            // The hour, minute and second parts are only printed to standard output and have no
            // effect on the return value.
            System.out.println("时间相差：" + days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒。");

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // Whole days of 1 or more are returned as they are, a zero-day gap counts as 1, and a
        // negative gap gives 0. Equal dates give 1, and an end one day before the start gives 0.
        if (days >= 1) {
            return days;
        } else if (days == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Receives type 1 to 3 with the preset label, or type 4 with the custom range string.
     */
    public interface OnDateListener {
        void onDateListener(int type, String value);
    }
}
