/*
 * Shows a list of tip strings, one row each, by setting the string as-is on the row's tv_content
 * view. No formatting, trimming or click handling is applied.
 */
package com.fentedex.prescribe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.prescribe.R;

public class OpenPrescribeTipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public OpenPrescribeTipAdapter(Context context) {
        super(R.layout.gxy_jzgx_item_open_prescribe_tip, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        TextView tvbContent = baseViewHolder.getView(R.id.tv_content);
        tvbContent.setText(item);
    }
}
