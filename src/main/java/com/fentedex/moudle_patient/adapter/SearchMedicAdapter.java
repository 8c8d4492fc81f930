package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.RecordsBean;

/**
 * 搜索药品列表的adapter
 */
public class SearchMedicAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    private Context mContext;

    public SearchMedicAdapter(Context context) {
        // Starts with no data; items are supplied later.
        super(R.layout.gxy_jzgx_patient_item_search_medic, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean medicScriptVo) {
        TextView tvMedicName = helper.getView(R.id.tv_medic_name);
        String nmMedicine = medicScriptVo.getNmMedicine();
        // A null or empty name is shown as blank, so the view does not keep text it already holds.
        tvMedicName.setText(nmMedicine);
    }
}
