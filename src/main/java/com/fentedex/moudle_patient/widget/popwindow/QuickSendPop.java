/*
 * Shows a list of quick phrases, each numbered from 1 with a 、 separator. Tapping one replaces the
 * EditText's text, puts the cursor at its end and closes the popup, while ivCancel closes it
 * without change.
 */
package com.fentedex.moudle_patient.widget.popwindow;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.popup.BasePopupWindow;
import com.fentedex.moudle_patient.R;

import java.util.List;

public class QuickSendPop extends BasePopupWindow {
    private RecyclerView lv_popup;
    private ImageView ivCancel;
    private BaseQuickAdapter adapter;

    public QuickSendPop(Context context, final EditText text, List<String> data) {
        super(context, R.layout.gxy_jzgx_pop_quick_send, R.id.llRoot);
        lv_popup = view.findViewById(R.id.lv_popup);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.gxy_jzgx_item_rv_pop_quick_send, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // getLayoutPosition is zero-based, so the first row shows 1、 before its text.
                helper.setText(R.id.tvContent, helper.getLayoutPosition() + 1 + "、" + item);
            }
        };
        lv_popup.setAdapter(adapter);
        RecyclerViewUtils.initLinearHaveLineV(mContext, lv_popup);
        ivCancel = view.findViewById(R.id.ivCancel);

        ivCancel.setOnClickListener(view -> {
            dismiss();
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The item is read from the adapter's current data, so phrases set through setData are
            // the ones inserted.
            CharSequence msg = (CharSequence) adapter.getData().get(position);
            text.setText(msg);
            text.setSelection(msg.length());
            dismiss();
        });
    }

    /**
     * Replaces the phrases shown.
     */
    public void setData(List<String> data) {
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

}
