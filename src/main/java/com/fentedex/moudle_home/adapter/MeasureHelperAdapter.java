/*
 * Binds entries given as string maps: "title" goes to a bold heading, and "desc" goes to an
 * AutoSplitTextView with 10dp line and paragraph spacing.
 */
package com.fentedex.moudle_home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.widget.AutoSplitTextView;
import com.fentedex.moudle_home.R;

import java.util.Map;

public class MeasureHelperAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public MeasureHelperAdapter() {
        super(R.layout.item_recy_measure_helper_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        TextView title = helper.getView(R.id.tv_title);
        //设置加粗
        TextViewUtils.setTextViewBold(title);
        // Maps without a "title" or "desc" key pass null to the views.
        title.setText(item.get("title"));
        AutoSplitTextView desc = helper.getView(R.id.tv_desc);
        desc.setMText(item.get("desc"));
        // Spacing is applied after the text on every bind.
        desc.setLineSpacingDP(10);
        desc.setParagraphSpacingDP(10);
    }
}
