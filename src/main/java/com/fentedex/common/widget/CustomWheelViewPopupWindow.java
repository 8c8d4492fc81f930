/*
 * The constructor inflates widget_pop_wheel through BasePopupWindow, fills the wheel with the
 * given strings, selects the first, and routes both buttons to onClick. onClick always dismisses
 * first; only the confirm button, with a listener set, reports the wheel's current position and
 * text.
 */
package com.fentedex.common.widget;

import android.app.Activity;
import android.view.View;

import com.fentedex.common.R;
import com.fentedex.common.widget.popup.BasePopupWindow;
import com.fentedex.common.widget.wheel.Wheel;

import java.util.List;

/**
 * 单列滚轮选择弹窗（底部）：点确定后关闭并回调所选项的序号和文字，取消或点空白处只关闭
 */
public class CustomWheelViewPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private final Wheel<String> wheel;
    private final OnWheelSelectListener listener;

    @SuppressWarnings("unchecked")
    public CustomWheelViewPopupWindow(Activity activity, List<String> list, OnWheelSelectListener listener) {
        super(activity, R.layout.widget_pop_wheel, R.id.w_wheel_root);
        this.listener = listener;
        // view is inherited from BasePopupWindow; the cast is unchecked because the wheel type is
        // generic.
        wheel = (Wheel<String>) view.findViewById(R.id.w_wheel);
        wheel.setData(list);
        // Each new popup starts on the first item.
        wheel.setSelectedItemPosition(0);
        view.findViewById(R.id.w_wheel_cancel).setOnClickListener(this);
        view.findViewById(R.id.w_wheel_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.w_wheel_confirm && listener != null) {
            int position = wheel.getSelectedItemPosition();
            // A negative position is skipped, so the listener only ever gets a position of 0 or
            // more.
            if (position >= 0) {
                listener.onSelect(position, wheel.getSelectedItemData());
            }
        }
    }

    public interface OnWheelSelectListener {
        /**
         * @param position 所选项在列表中的序号
         * @param text     所选项文字
         */
        void onSelect(int position, String text);
    }
}
