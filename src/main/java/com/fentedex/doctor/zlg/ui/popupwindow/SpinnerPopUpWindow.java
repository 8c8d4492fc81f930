/*
 * Shows a wrap-sized dropdown list of period labels and reports the tapped label together with its
 * length in days. The constructor fills a ListView through CommonAdapter. The item listener
 * reports only once showAsDropDown(anchor, listener) has stored a listener; taps before that are
 * ignored.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;

import java.util.List;

/**
 * 时间选择弹出框
 */

public class SpinnerPopUpWindow extends BasePopupWindowWRAP {
    private ListView lv_content;
    private OnClickListener mOnClickListener;
    /**
     * The same list backs the adapter and the click lookup, so position i names the tapped label.
     */
    private List<String> mData;

    public SpinnerPopUpWindow(Context context, List<String> data) {
        super(context, R.layout.pop_spinner, R.id.ll_root);
        mData = data;
        lv_content = (ListView) view.findViewById(R.id.lv_content);
        lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mOnClickListener != null) {
                    String conStr = "";
                    // Known labels map to day counts, e.g. "半月" gives "15" and "一年" gives "365";
                    // any other label leaves conStr empty but is still reported.
                    switch (mData.get(i)) {
                        case "一周":
                            conStr = "7";
                            break;
                        case "半月":
                            conStr = "15";
                            break;
                        case "一月":
                            conStr = "30";
                            break;
                        case "三月":
                            conStr = "90";
                            break;
                        case "半年":
                            conStr = "180";
                            break;
                        case "一年":
                            conStr = "365";
                            break;
                    }
                    mOnClickListener.OnClick(conStr, mData.get(i));
                }
            }
        });
        lv_content.setAdapter(new CommonAdapter<String>(context, data, R.layout.popup_spinner_item) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText(R.id.tv_list_popup, s);
            }

        });
    }

    public void showAsDropDown(View anchor, OnClickListener onClickListener) {
        // The listener is stored after the popup is shown and replaces any earlier one.
        super.showAsDropDown(anchor);
        this.mOnClickListener = onClickListener;
    }

    /**
     * data is the day count as a string, or empty; data1 is the tapped label.
     */
    public interface OnClickListener {
        void OnClick(String data, String data1);
    }

}
