/*
 * Binds medication reminder rows: an optional day header, the medicine name, the time, the dose
 * and a status name. The item's isShowTitle() flag alone decides whether the header shows, so the
 * grouping must be marked in the data before binding.
 */
package com.fentedex.moudle_patient.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.MedicationRemindEntity;

public class CertificationAdapter extends BaseQuickAdapter<MedicationRemindEntity.DateBean.TimeBean.ListBean, BaseViewHolder> {

    public CertificationAdapter() {
        super(R.layout.gxy_jzgx_item_recy_certification_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicationRemindEntity.DateBean.TimeBean.ListBean item) {
        FrameLayout flTitle = helper.getView(R.id.fl_title);
        TextView tvTimeTitle = helper.getView(R.id.tv_time_title);
        if (item.isShowTitle()) {
            flTitle.setVisibility(View.VISIBLE);
            tvTimeTitle.setText(item.getDay());
        } else {
            flTitle.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_medicineName, item.getMedicName());
        helper.setText(R.id.tv_time, item.getTime());
        // The dose text joins getHowLong(), the unit and "/次"; for example, 2 and "片" give "2片/次".
        helper.setText(R.id.tv_measure, item.getHowLong() + item.getNaMedicUnit() + "/次");
        helper.setText(R.id.tv_result, item.getStatusName());
    }
}
