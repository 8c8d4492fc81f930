/*
 * Binds each blood-sugar record row from a BSRecordDataVo.RecordsBean, filling time, value, unit,
 * an index label and an optional state icon. Rows are grouped by date: a row shows its date only
 * when it is first in the list or its date differs from the row above. This grouping works only
 * when records with the same date sit next to each other in the data.
 */
package com.fentedex.moudle_patient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.model.bean.BSRecordDataVo;

/**
 * 血糖记录适配器
 */
public class BSRecordAdapter extends BaseQuickAdapter<BSRecordDataVo.RecordsBean, BaseViewHolder> {

    public BSRecordAdapter() {
        super(R.layout.gxy_jzgx_item_rv_bs_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, BSRecordDataVo.RecordsBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        ImageView ivState = helper.getView(R.id.iv_state);

        tvTime.setText(item.getItemDate());
        tvNum.setText(item.getQuanIndex() + "");
        tvUnit.setText(item.unitHealthrIndex);

        //第一个Item显示日期
        if (helper.getLayoutPosition() == 0) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(item.getDtIndex());
        } else {
            //没有日期都显示为空
            if (EmptyUtils.isEmpty(item.getDtIndex())) {
                tvDate.setVisibility(View.GONE);
            } else {
                // The position is at least 1 here, so the previous index is valid. For example,
                // rows dated A, A, B show a date on rows 0 and 2 only.
                BSRecordDataVo.RecordsBean lastBean = getData().get(helper.getLayoutPosition() - 1);
                if (item.getDtIndex().equals(lastBean.getDtIndex())) {
                    tvDate.setVisibility(View.GONE);
                } else {
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(item.getDtIndex());
                }
            }
        }
        if (item.isSugar()) {
            tvIndex.setText(item.getNmScopeIndex() + "血糖");
        } else {
            tvIndex.setText("糖化血红蛋白");
        }
        // A state icon of 0 means there is no drawable, so the view is hidden instead of keeping a
        // recycled row's old icon.
        if (item.getStateIcon() != 0) {
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(item.getStateIcon());
        } else {
            ivState.setVisibility(View.GONE);
        }
    }
}
