/*
 * Shows a list of strings. Tapping one writes it into the given TextView, passes it to the
 * optional SelectListener, and dismisses the popup; the cancel button only dismisses. The adapter
 * and the click handler index the same data list, so positions match.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;

import java.util.List;

public class ListPopupWindow extends BasePopupWindow {
    private ListView lv_popup;
    private TextView tv_cancel;
    private SelectListener listener;
    public ListPopupWindow(Context context, final TextView v, final List<String> data) {
        super(context, R.layout.popup_list, R.id.lv_popup);
        lv_popup = (ListView) view.findViewById(R.id.lv_popup);
        lv_popup.setAdapter(new CommonAdapter<String>(context, data, R.layout.popup_list_item) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.tv_list_popup, item);
            }
        });
        tv_cancel = (TextView) view.findViewById(R.id.tv_popup_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is set before the listener runs, so the listener sees the updated
                // TextView. The listener stays null until setListener is called.
                v.setText(data.get(position));
                if (listener != null) {
                    listener.selectString(data.get(position));
                }
                dismiss();
            }
        });
    }
    
    /**
     * May be called after construction; the click handler reads the field at tap time.
     */
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }
    
    public interface SelectListener {
        void selectString(String str);
    }
}
