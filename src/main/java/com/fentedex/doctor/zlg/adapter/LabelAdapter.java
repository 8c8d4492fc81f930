/*
 * Shows chat labels by name, one row per Label.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Label;

import java.util.List;

/**
 * 聊天的-标签
 */
public class LabelAdapter extends CommonAdapter<Label> {
    public LabelAdapter(Context context, List<Label> datas) {
        super(context, datas, R.layout.item_labels);
    }

    @Override
    public void convert(ViewHolder vh, Label label) {
        vh.setText(R.id.tv_label_name,label.getName());
    }

    /**
     * Each row's view type is the label's own getType value rather than one shared type.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }
}
