/*
 * Renders each DoctorsRequestVo as one space-separated summary line: item name, spec, quantity
 * with base unit, usage with dose and dosage unit, frequency, then the day count. Name, spec,
 * quantity and frequency are skipped when empty. Usage and days are always appended through their
 * string resources.
 */
package com.fentedex.prescribe.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.bean.DoctorsRequestVo;
import com.fentedex.prescribe.R;

import java.text.NumberFormat;

public class DisposalConceptAdapter extends BaseQuickAdapter<DoctorsRequestVo, BaseViewHolder> {

    public DisposalConceptAdapter() {
        super(R.layout.gxy_jzgx_item_recy_disposal_concept_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorsRequestVo item) {
        StringBuilder builder = new StringBuilder();
        if(!TextUtils.isEmpty(item.getNmOrditem())) {
            builder.append(item.getNmOrditem()).append(" ");
        }
        if(!TextUtils.isEmpty(item.getMediSpec())) {
            builder.append(item.getMediSpec()).append(" ");
        }
        if(!TextUtils.isEmpty(item.getQuantity())) {
            String quantity = item.getQuantity();
            String naPdunitBas = item.getNaPdunitBas();
            String num = String.format(mContext.getString(R.string.gxy_jzgx_medic_num), quantity, naPdunitBas);
            builder.append(num).append(" ");
        }
        String naUsage = item.getNmUsage();
        String quanUnitSrv = item.getQuanUnitSrv();
        // The dose is parsed and reformatted with the default-locale NumberFormat with grouping
        // turned off. So "2.50" prints as 2.5, and "1000.0" prints as 1000 rather than 1,000.
        double aDouble = Double.parseDouble(quanUnitSrv);
        String nmDosageUnit = item.getNmDosageUnit();
        NumberFormat instance = NumberFormat.getInstance();
        instance.setGroupingUsed(false);
        String usage = String.format(mContext.getString(R.string.gxy_jzgx_usage), naUsage, instance.format(aDouble), nmDosageUnit);
        builder.append(usage).append(" ");
        if(!TextUtils.isEmpty(item.getNmFreqca())) {
            builder.append(item.getNmFreqca()).append(" ");
        }
        String daynum = item.getDaynumOrd();
        // The day count goes last, with no trailing space after it.
        String days = String.format(mContext.getString(R.string.gxy_jzgx_daynum_ord), daynum);
        builder.append(days);
        helper.setText(R.id.tv_content, builder.toString());
    }
}
