// Stand-in for the maker's picker library (com.jzgx.picker): date and time wheels (NumberPickers) in a dialog.
package com.jzgx.picker.picker.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jzgx.picker.picker.pickerview.listener.CustomListener;
import com.jzgx.picker.picker.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

/** A dialog with the caller's layout (or OK / Cancel buttons) above one wheel per field that type shows. */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Dialog dialog;
    private final FrameLayout container;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private final View root;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          int layoutRes, CustomListener customListener, boolean[] type) {
        this.listener = listener;
        this.start = start;
        this.end = end;
        Calendar now = date != null ? date : Calendar.getInstance();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(0xFFFFFFFF);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, column, false);
            column.addView(custom);
            if (customListener != null) customListener.customLayout(custom);
        } else {
            LinearLayout buttons = new LinearLayout(context);
            Button cancel = new Button(context), ok = new Button(context);
            cancel.setText(android.R.string.cancel);
            ok.setText(android.R.string.ok);
            cancel.setOnClickListener(v -> dismiss());
            ok.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
            buttons.addView(ok, new LinearLayout.LayoutParams(0, -2, 1));
            column.addView(buttons);
        }
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(context);
            int min = i == 0 ? 1900 : i == 1 || i == 2 ? 1 : 0;
            int max = i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? 31 : i == 3 ? 23 : 59;
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheels[i] = wheel;
            if (type == null || type.length <= i || type[i]) row.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        }
        column.addView(row);
        root = column;
        container = new FrameLayout(context);
        container.addView(column, new FrameLayout.LayoutParams(-1, -2));
        dialog = new Dialog(context);
        dialog.setContentView(container, new ViewGroup.LayoutParams(-1, -2));
    }

    /** Hands the wheels' values to the listener, held within the range when one was given. */
    public void returnData() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1, wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        picked.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (start != null && picked.before(start)) picked = (Calendar) start.clone();
        if (end != null && picked.after(end)) picked = (Calendar) end.clone();
        if (listener == null) return;
        listener.onTimeSelect(picked.getTime(), root);
        listener.onTimeSelect(String.format(Locale.US, "%04d", picked.get(Calendar.YEAR)), two(picked.get(Calendar.MONTH) + 1),
                two(picked.get(Calendar.DAY_OF_MONTH)), two(picked.get(Calendar.HOUR_OF_DAY)), two(picked.get(Calendar.MINUTE)),
                two(picked.get(Calendar.SECOND)), root);
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /** Sets the wheels (year, month 1-12, day, hour, minute, second) as a user would turn them. */
    public void setPicked(int... values) {
        for (int i = 0; i < values.length && i < 6; i++) wheels[i].setValue(values[i]);
    }

    /** The content in the dialog's frame (its layout parameters are a FrameLayout's). */
    public ViewGroup getDialogContainerLayout() {
        return (ViewGroup) root;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
