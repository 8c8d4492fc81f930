// Stand-in for the maker's picker library (com.jzgx.picker): date and time wheels (NumberPickers) in a dialog.
package com.jzgx.picker.materialCalendarview;

import android.app.Dialog;
import android.content.Context;
import android.widget.CalendarView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** A dialog with a month calendar; picking a day hands it on as yyyy-MM-dd, its month counted from 0 (the caller adds one). */
public class MaterialCalendarViewDialog extends Dialog {
    private OnRangeTimesListener listener;

    private MaterialCalendarViewDialog(Context context) {
        super(context);
        CalendarView calendar = new CalendarView(context);
        calendar.setOnDateChangeListener((view, year, month, day) -> {
            if (listener != null) {
                listener.OnRangeTimes(Collections.singletonList(String.format(Locale.US, "%04d-%02d-%02d", year, month, day)));
            }
        });
        setContentView(calendar);
    }

    public static MaterialCalendarViewDialog getSingleMaterialCalendarViewDialog(Context context) {
        return new MaterialCalendarViewDialog(context);
    }

    public void setListener(OnRangeTimesListener listener) {
        this.listener = listener;
    }

    public interface OnRangeTimesListener {
        void OnRangeTimes(List<String> time);
    }
}
