/*
 * Binds each project item's nmProjTag into a single description TextView.
 */
package com.fentedex.moudle_home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.bean.ProjectListVo;
import com.fentedex.moudle_home.R;

public class MeasureFilterAdapter extends BaseQuickAdapter<ProjectListVo, BaseViewHolder> {
    public MeasureFilterAdapter() {
        super(R.layout.item_recy_measure_filter_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectListVo item) {
        helper.setText(R.id.tv_desc,item.nmProjTag);
    }
}
