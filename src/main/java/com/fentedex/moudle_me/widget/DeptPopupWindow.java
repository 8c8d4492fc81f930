/*
 * A bottom popup that lists BaseDataEntity.Sd_Pept items by getNaSdca(). A tap on a row reports
 * that item to the listener and closes the popup; the cancel text only closes it. The listener is
 * read at click time, so setListener may be called after construction.
 */
package com.fentedex.moudle_me.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.R;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.popup.BasePopupWindow;
import com.fentedex.moudle_me.entity.BaseDataEntity;

import java.util.List;

public class DeptPopupWindow extends BasePopupWindow {


    private RecyclerView rv_popup;
    private TextView tv_cancel;
    private SelectListener listener;

    public DeptPopupWindow(Context context, List<BaseDataEntity.Sd_Pept> data) {
        super(context, R.layout.gxy_jzgx_layout_popup_list, R.id.rv_popup);
        // The base constructor provides the inflated view used for these lookups.
        rv_popup = view.findViewById(R.id.rv_popup);
        RecyclerViewUtils.initLinearV(context, rv_popup, R.color.GXY_JZGX_COLOR_WHITE_F2F2F2, R.dimen.gxy_jzgx_dip2);
        BaseQuickAdapter<BaseDataEntity.Sd_Pept, BaseViewHolder> adapter = new BaseQuickAdapter<BaseDataEntity.Sd_Pept, BaseViewHolder>(R.layout.gxy_jzgx_item_pop_list_layout, data) {
            @Override
            protected void convert(BaseViewHolder helper, BaseDataEntity.Sd_Pept item) {
                // Each row shows getNaSdca() of its item.
                helper.setText(R.id.tv_title, item.getNaSdca());
            }
        };
        rv_popup.setAdapter(adapter);

        tv_cancel = view.findViewById(R.id.tv_popup_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (listener != null) {
                    // position indexes the same list the adapter shows, so the reported item
                    // matches the tapped row; the popup closes even when no listener is set.
                    listener.selectString(data.get(position));
                }
                dismiss();
            }
        });
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void selectString(BaseDataEntity.Sd_Pept pept);

    }

}
