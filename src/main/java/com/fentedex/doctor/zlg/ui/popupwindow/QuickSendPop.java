/*
 * Shows a list of preset phrases. Tapping one copies it into the caller's EditText, puts the
 * cursor at its end and dismisses the popup. The same data list backs both the adapter and the
 * click handler, so list positions match data indices; the cancel image only dismisses.
 */
package com.fentedex.doctor.zlg.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;

import java.util.List;

public class QuickSendPop extends BasePopupWindow {

    private ListView lv_popup;
    private ImageView ivCancel;

    public QuickSendPop(Context context, EditText editText, List<String> data) {
        super(context, R.layout.pop_quick_send, R.id.llRoot);

        lv_popup = (ListView) view.findViewById(R.id.lv_popup);

        lv_popup.setAdapter(new CommonAdapter<String>(context, data, R.layout.item_pop_quick_send) {
            @Override
            public void convert(ViewHolder holder, String s) {
                // The position is zero-based, so adding 1 numbers rows from one; for example, the
                // first phrase "Hello" shows as "1、Hello".
                holder.setText(R.id.tvContent, (holder.getPosition() + 1) + "、" + s);
            }
        });

        ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        lv_popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // The text comes from data rather than from the row view, so the number prefix is
                // not copied into the EditText.
                editText.setText(data.get(position));
                // Setting the selection to the length puts the cursor after the last character,
                // for example at 5 for a five-character phrase.
                editText.setSelection(data.get(position).length());
                dismiss();
            }
        });
    }
}
