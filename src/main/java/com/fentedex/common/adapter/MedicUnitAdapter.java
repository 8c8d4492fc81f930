/*
 * Lists medicine units from dictionary entries, one name per row, and hides the divider line under
 * the last data row.
 */
package com.fentedex.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.R;
import com.fentedex.common.bean.DicChildVo;

public class MedicUnitAdapter extends BaseQuickAdapter<DicChildVo, BaseViewHolder> {
    private Context mContext;
    
    public MedicUnitAdapter(Context context) {
        super(R.layout.gxy_jzgx_pop_medic_unit_item,null);
        this.mContext = context;
    }
    
    @Override
    protected void convert(BaseViewHolder helper, DicChildVo item) {
        int position = helper.getAdapterPosition();
        TextView textView = helper.getView(R.id.tvUnit);
        View view = helper.getView(R.id.viewLine);
        String content = item.getNaSdca();
        // An empty name clears the text, so a recycled row does not keep the text it was last
        // bound with.
        textView.setText(content);
        // Header views shift adapter positions, so the header count is subtracted first: with one
        // header and three items, the third item is at position 3, 3 - 1 = 2 equals size - 1, and
        // its line is hidden.
        view.setVisibility(position - getHeaderLayoutCount() == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }
}
