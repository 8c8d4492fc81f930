/*
 * A popup that lists DicChildVo items by their getNaSdca text and hands a tapped item to an
 * OnClickListener. refreshData swaps in a new list. A tap on the root layout dismisses the popup,
 * and the background is fully transparent.
 */
package com.fentedex.prescribe.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.bean.DicChildVo;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.popup.BasePopupWindow;
import com.fentedex.prescribe.R;

import java.util.List;

public class DicPopWindow extends BasePopupWindow {

    private RelativeLayout ll_root;
    private RecyclerView rv_dic;
    private DicPopWindow.DicAdapter mAdapter;
    private DicPopWindow.OnClickListener listener;

    public DicPopWindow(Context context) {
        super(context, R.layout.gxy_jzgx_pop_dic, R.id.ll_root);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        rv_dic = view.findViewById(R.id.rv_dic);
        ll_root = view.findViewById(R.id.ll_root);

        RecyclerViewUtils.initLinearNotLineV(context, rv_dic);
        // mAdapter is still null here, so the adapter is always created once per popup.
        if (mAdapter == null) {
            mAdapter = new DicAdapter(context);
        }
        rv_dic.setAdapter(mAdapter);
        // The popup stays open after an item tap; closing it is left to the listener or a root
        // tap.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DicChildVo childVo = mAdapter.getItem(position);
            if (listener != null) {
                listener.OnClick(childVo);
            }
        });
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    static class DicAdapter extends BaseQuickAdapter<DicChildVo, BaseViewHolder> {
        private Context mContext;

        public DicAdapter(Context context) {
            // The list starts empty and is filled only by refreshData.
            super(R.layout.gxy_jzgx_item_pop_dic, null);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, DicChildVo item) {
            TextView tv_title = holder.getView(R.id.tv_content);
            // A null or empty name is set as "" so a recycled row never keeps an older item's
            // text.
            String  content = item.getNaSdca();
            if (!TextUtils.isEmpty(content)) {
                tv_title.setText(content);

            } else {
                tv_title.setText("");
            }


        }
    }

    /**
     * A null list is ignored and the current items stay; any other list replaces them.
     */
    public void refreshData(List<DicChildVo> typeListBeans) {
        if (mAdapter != null) {
            if (typeListBeans != null) {
                mAdapter.setNewData(typeListBeans);
            }

        }
    }

    public void setListener(DicPopWindow.OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {

        void OnClick(DicChildVo item);
    }
}
