/*
 * Wheel picker for height or weight, where setData fills the wheel with labelled values and
 * preselects one. Confirm dismisses and then passes the selected label to OnPickListener; cancel
 * only dismisses. One StringBuilder field is cleared and reused for every label.
 */
package com.fentedex.common.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentedex.common.R;
import com.fentedex.common.widget.wheel.Wheel;

import java.util.ArrayList;
import java.util.List;

public class PickerPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private StringBuilder builder = new StringBuilder();
    private Wheel<String> wheel;
    private OnPickListener onPickListener;

    public PickerPopupWindow(Context context) {
        this(context, false);
    }

    public PickerPopupWindow(Context context, boolean isTime) {
        super(context, R.layout.gxy_jzgx_popup_picker, R.id.pop_photo_choice);
        wheel = (Wheel<String>) (view.findViewById(R.id.wheel));
        TextView btnCancel = view.findViewById(R.id.tvCancel);
        TextView btnConfirm = view.findViewById(R.id.tvConfirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tvCancel) {
            dismiss();
        } else if (i == R.id.tvConfirm) {
            dismiss();
            // Reports the wheel's current selection only if both a listener and the wheel are
            // present.
            if (onPickListener != null && wheel != null) {
                onPickListener.onPick(wheel.getSelectedItemData());
            }
        }
    }

    public void setOnActionListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }


    public interface OnPickListener {
        void onPick(String str);
    }

    /**
     * @param type   //0：身高 1：体重
     * @param height
     */
    public void setData(int type, String height, String sex) {
        // The capacity of 1 is only a starting size; the list grows as labels are added.
        List<String> data = new ArrayList<>(1);
        int position = 0;
        if (type == 0) {
            //身高
            for (int i = 50; i < 301; i++) {
                builder.delete(0, builder.length());
                builder.append(i);
                builder.append("cm");
                data.add(builder.toString());
            }
            if (!TextUtils.isEmpty(height)) {
                String split = height.replace("cm", "");
                // For example, "170cm" maps to index 120. Text that is not an integer once "cm" is
                // removed makes parseInt throw.
                position = Integer.parseInt(split) - 50;
            } else {
                // With no stored height, the defaults are index 120 (170cm) for "男", 110 (160cm)
                // for "女", and 115 (165cm) otherwise.
                if (TextUtils.equals(sex, "男")) {
                    position = 120;
                } else if (TextUtils.equals(sex, "女")) {
                    position = 110;
                } else {
                    position = 115;
                }
            }
        } else if (type == 1) {
            //体重
            for (int i = 10; i < 201; i++) {
                builder.delete(0, builder.length());
                builder.append(i);
                builder.append("kg");
                data.add(builder.toString());

                if (i < 200) {
                    builder.delete(0, builder.length());
                    builder.append(i + 0.5);
                    builder.append("kg");
                    data.add(builder.toString());
                }
            }
            if (!TextUtils.isEmpty(height)) {
                String split = height.replace("kg", "");
                // For example, "65.5kg" gives (65.5 − 10) × 2 = 111, the index of "65.5kg". The
                // int cast drops any fraction finer than a half step.
                position = (int) ((Double.parseDouble(split) - 10) * 2);
            } else {
                // With no stored weight, the defaults are index 110 (65kg) for "男", 90 (55kg) for
                // "女", and 100 (60kg) otherwise.
                if (TextUtils.equals(sex, "男")) {
                    position = 110;
                } else if (TextUtils.equals(sex, "女")) {
                    position = 90;
                } else {
                    position = 100;
                }
            }

        } else {
            // Any other type loads no labels, but position is still set to 100.
            position = 100;
        }
        wheel.setData(data);
        wheel.setSelectedItemPosition(position);
    }

}
