// Stand-in for the maker's picker library (com.jzgx.picker): date and time wheels (NumberPickers) in a dialog.
package com.jzgx.picker.picker.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
