/*
 * Shows analysis results as rows of a bold level label, a title and a detail text. The label
 * colour follows the level: red when isLevle1, orange when isLevle2, grey otherwise.
 */
package com.fentedex.prescribe.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.DoctorEnjoinAnalysisEntity;

public class DoctorEnjoinAnalysisAdapter extends BaseQuickAdapter<DoctorEnjoinAnalysisEntity.ResultDataBean, BaseViewHolder> {
    public DoctorEnjoinAnalysisAdapter() {
        super(R.layout.gxy_jzgx_item_recy_doctor_enjoin_analysis);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorEnjoinAnalysisEntity.ResultDataBean item) {
        TextView tv = helper.getView(R.id.tv_level);
        TextViewUtils.setTextViewBold(tv);
        if(item.isLevle1()){
            tv.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_RED_BB2020));
        } else if(item.isLevle2()){
            tv.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_ORANGE_FD8624));
        } else {
            // Every branch sets a colour, so a recycled row never keeps the previous item's level
            // colour.
            tv.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_666666));
        }
        tv.setText(item.getLvl_name());
        helper.setText(R.id.tv_msg,item.getTitle());
        helper.setText(R.id.tv_desc,item.getDetail());
    }
}
