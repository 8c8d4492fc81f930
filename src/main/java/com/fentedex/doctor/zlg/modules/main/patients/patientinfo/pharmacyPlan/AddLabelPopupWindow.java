/*
 * Builds a popup holding a label-name input and an add button, sets it to resize when the soft
 * keyboard opens, and hands taps on the add button to the caller's listener, which can read the
 * entered text through the public etLabelName field.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.pharmacyPlan;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ui.popupwindow.BasePopupWindow;

public class AddLabelPopupWindow extends BasePopupWindow {
    public EditText etLabelName;
    public TextView tvAddLabel;

    public AddLabelPopupWindow(Context context, View.OnClickListener listener) {
        super(context, R.layout.popup_add_label, R.id.et_label_name);

        //避免键盘挡住输入框
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //找到控件
        etLabelName = (EditText) view.findViewById(R.id.et_label_name);
        tvAddLabel = (TextView) view.findViewById(R.id.tv_add_label);
        tvAddLabel.setOnClickListener(listener);
    }
}
