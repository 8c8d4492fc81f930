/*
 * Lists past prescriptions, one card per HistoryPrescribeVo, showing the date, the patient name
 * with sex and age, the department, a diagnosis line and a medicine block. Diagnoses are joined
 * with "、". Medicines go one per line, each as name, two spaces, then spec.
 */
package com.fentedex.prescribe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.prescribe.R;
import com.fentedex.prescribe.entity.DiagInfoVo;
import com.fentedex.prescribe.entity.HistoryPrescribeVo;
import com.fentedex.prescribe.entity.OrdPresInfoVo;

public class HistoryPrescribeAdapter extends BaseQuickAdapter<HistoryPrescribeVo, BaseViewHolder> {

    /**
     * Context from the constructor, used here to fetch the sex/age format string.
     */
    private Context mContext;

    public HistoryPrescribeAdapter(Context context) {
        super(R.layout.gxy_jzgx_item_history_prescribe, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HistoryPrescribeVo item) {
        TextView tvDate = baseViewHolder.getView(R.id.tv_date);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvArea = baseViewHolder.getView(R.id.tv_area);
        TextView tvDiagnosis = baseViewHolder.getView(R.id.tv_diagnosis);
        TextView tvMedicInfo = baseViewHolder.getView(R.id.tv_medic_info);
        tvDate.setText(item.getDtmPres());
        tvName.setText(String.format(mContext.getString(R.string.gxy_jzgx_sex_age), item.getNmPern() + "  " + item.getNmSex(), item.getAge()));
        tvArea.setText(item.getNmDeptPhy());
        StringBuilder diagnosis = new StringBuilder();
        if (item.getDhmtcMedDiagInfoVOList() != null) {
            for (DiagInfoVo diag : item.getDhmtcMedDiagInfoVOList()) {
                // The separator is added only once the builder is non-empty, so diagnoses A and B
                // give "A、B" with no leading mark.
                diagnosis.append(diagnosis.length() > 0 ? "、" : "").append(diag.getNmDeptDiag());
            }
        }
        // A null list leaves the builder empty, which clears any text left over from a recycled
        // row.
        tvDiagnosis.setText(diagnosis);
        StringBuilder medic = new StringBuilder();
        if (item.getDhmtcMedOrdPresInfoVOList() != null) {
            for (OrdPresInfoVo ord : item.getDhmtcMedOrdPresInfoVOList()) {
                medic.append(medic.length() > 0 ? "\n" : "").append(ord.getNmOrditem()).append("  ").append(ord.getMediSpec());
            }
        }
        tvMedicInfo.setText(medic);
    }
}
