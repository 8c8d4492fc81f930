// Stand-in for the maker's picker library (com.jzgx.picker): date and time wheels (NumberPickers) in a dialog.
package com.jzgx.picker.picker.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);

    /** The picked fields, zero-padded to two digits (the year to four). */
    void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v);
}
