/*
 * Shows Material date and time pickers on the activity's support fragment manager and reports the
 * user's choice to an Observer as a formatted string. Date picks arrive as UTC-midnight
 * milliseconds and are formatted in UTC as yyyy-MM-dd. chooseDateOrTime opens a 24-hour time
 * picker only after a date is confirmed, then appends the time to that date. Only positive-button
 * listeners are registered, so the observer is never called when a picker is dismissed. The public
 * formatDate helpers format in the device's default time zone and locale.
 */
package com.ralvomex.xlibs.widget.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DialogDate2 {

    /**
     * Shows a date picker and passes the confirmed day to the observer as yyyy-MM-dd, with no time
     * part.
     */
    public static void chooseDate(FragmentActivity activity, Observer<String> observer) {
        // 创建日期选择器实例
        MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText("选择日期") // 设置标题
                .build(); // 构建日期选择器实例

        // 为确认按钮添加点击事件监听器
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long selection) {
                // 用户选择了日期，selection 是选定日期的时间戳（毫秒）
                String date = formatUtcDate(selection, "yyyy-MM-dd");
                observer.onChanged(date);
            }
        });

        datePicker.show(activity.getSupportFragmentManager(), "1"); // 显示日期选择器
    }

    /**
     * Two-step selection: the date picker's confirm button opens a time picker, and only
     * confirming that second picker produces a result of the form "yyyy-MM-dd HH:mm:00".
     */
    public static void chooseDateOrTime(FragmentActivity activity, Observer<String> observer) {
        // 创建日期选择器实例
        MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText("选择日期") // 设置标题
                .build(); // 构建日期选择器实例

        // 为确认按钮添加点击事件监听器
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public void onPositiveButtonClick(Long selection) {
                // 用户选择了日期，selection 是选定日期的时间戳（毫秒）
                String date = formatUtcDate(selection, "yyyy-MM-dd");

                // The time picker is built inside the date callback, so the date string formatted
                // above is captured and combined with the chosen time.
                MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                        .setTitleText("选择时间")
                        .setTimeFormat(TimeFormat.CLOCK_24H)
                        .build();

                timePicker.addOnPositiveButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int hour = timePicker.getHour();
                        int minute = timePicker.getMinute();
                        String formattedHour = String.format(Locale.getDefault(), "%02d", hour);
                        String formattedMinute = String.format(Locale.getDefault(), "%02d", minute);
                        // Seconds are always ":00"; for example, hour 9 and minute 5 give "<date>
                        // 09:05:00".
                        observer.onChanged(date + " " + formattedHour + ":" + formattedMinute + ":00");
                    }
                });
                timePicker.show(activity.getSupportFragmentManager(), "1");

            }
        });
        datePicker.show(activity.getSupportFragmentManager(), "1"); // 显示日期选择器
    }


    /**
     * Same 24-hour time picker as chooseDateOrTime, but the result carries no date and no seconds.
     */
    public static void chooseTime(FragmentActivity activity, Observer<String> observer) {
        MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                .setTitleText("选择时间")
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .build();

        timePicker.addOnPositiveButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = timePicker.getHour();
                int minute = timePicker.getMinute();
                String formattedHour = String.format(Locale.getDefault(), "%02d", hour);
                String formattedMinute = String.format(Locale.getDefault(), "%02d", minute);
                // For example, hour 9 and minute 5 produce "09:05".
                observer.onChanged(formattedHour + ":" + formattedMinute);
            }
        });
        timePicker.show(activity.getSupportFragmentManager(), "1");
    }


    /**
     * Wraps the milliseconds in a Date and delegates. Unlike formatUtcDate it uses the default
     * time zone, so a UTC-midnight value shows as the previous day in zones west of UTC.
     */
    public static String formatDate(long selection, String format) {
        return formatDate(new Date(selection), format);
    }

    // MaterialDatePicker selections are UTC midnight, so they are formatted in UTC.
    private static String formatUtcDate(long selection, String pattern) {
        SimpleDateFormat formater = new SimpleDateFormat(pattern, Locale.getDefault());
        formater.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formater.format(new Date(selection));
    }

    /**
     * A null date gives null, and an exception thrown during formatting also yields null. An
     * invalid pattern, however, throws from the SimpleDateFormat constructor, which sits outside
     * the try block.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        String fomat = null;
        SimpleDateFormat formater = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            fomat = formater.format(date);
        } catch (Exception e) {
        }
        return fomat;
    }
}
