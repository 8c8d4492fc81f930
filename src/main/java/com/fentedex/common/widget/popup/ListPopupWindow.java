/*
 * List of strings where picking a row writes that string into the given TextView, passes it to an
 * optional SelectListener, then dismisses. The cancel button only dismisses.
 */
package com.fentedex.common.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.R;
import com.fentedex.common.utils.event.RecyclerViewUtils;

import java.util.List;

/**
 * 可修改PopupWindow的点击事件
 */
public class ListPopupWindow extends BasePopupWindow {

    private RecyclerView rv_popup;
    private TextView tv_cancel;
    private SelectListener listener;


    public ListPopupWindow(Context context, TextView textView, List<String> strings) {
        // rv_popup is also BasePopupWindow's root id, so releases outside the list's bounds
        // dismiss the popup.
        super(context, R.layout.gxy_jzgx_layout_popup_list, R.id.rv_popup);

        rv_popup = view.findViewById(R.id.rv_popup);
        RecyclerViewUtils.initLinearNotLineV(context,rv_popup);

        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.gxy_jzgx_item_pop_list_layout, strings) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {

            }
        };
        rv_popup.setAdapter(adapter);

        tv_cancel = view.findViewById(R.id.tv_popup_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {

                // strings is the list the adapter holds, so position i indexes the same string the
                // row was built from.
                textView.setText(strings.get(i));
                // The listener is optional and set after construction through setListener; the
                // TextView is updated either way.
                if(listener!=null){
                    listener.selectString(strings.get(i));
                }
                dismiss();
            }
        });

    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener{
        void selectString(String s);
    }
}
