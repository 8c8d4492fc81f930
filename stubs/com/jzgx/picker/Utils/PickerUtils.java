// Stand-in for the maker's picker library (com.jzgx.picker): date and time wheels (NumberPickers) in a dialog.
package com.jzgx.picker.Utils;

import android.content.Context;

import com.jzgx.picker.picker.pickerview.builder.TimePickerBuilder;
import com.jzgx.picker.picker.pickerview.listener.CustomListener;
import com.jzgx.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.jzgx.picker.picker.pickerview.view.TimePickerView;

import java.util.Calendar;

public class PickerUtils {
    private static final PickerUtils INSTANCE = new PickerUtils();

    public static PickerUtils getInstance() {
        return INSTANCE;
    }

    /** Year, month and day, set at date (else today), within start and end when given. */
    public TimePickerView showPickerYMD(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        TimePickerView view = new TimePickerBuilder(context, listener).setDate(date).setRangDate(start, end)
                .setType(new boolean[]{true, true, true, false, false, false}).build();
        view.show();
        return view;
    }

    /** Hour and minute. */
    public TimePickerView showPickerHS(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end) {
        TimePickerView view = new TimePickerBuilder(context, listener).setDate(date).setRangDate(start, end)
                .setType(new boolean[]{false, false, false, true, true, false}).build();
        view.show();
        return view;
    }

    public TimePickerBuilder getTimePickerBuilder(Context context, OnTimeSelectListener listener, Calendar date, Calendar start,
                                                  Calendar end, int layoutRes, CustomListener customListener, boolean[] type) {
        return new TimePickerBuilder(context, listener).setDate(date).setRangDate(start, end)
                .setLayoutRes(layoutRes, customListener).setType(type);
    }
}
