/*
 * Lists referral records in item_roll_out_referral rows, with the direction chosen by
 * referralState. State 0 shows the requesting hospital and doctor and takes the status from
 * giveInTextAndBg; state 1 shows the receiving hospital and doctor and takes it from
 * giveOutTextAndBg. Both show the request time and the patient's name, sex and age. Any other
 * state leaves the row's views untouched.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.referral.RollListVo;

import java.util.List;

/**
 * 转入/出记录列表的
 */

public class RollReferralAdapter extends CommonAdapter<RollListVo> {
    /**
     * Starts at -1, which matches neither branch in convert; the constructor always replaces it.
     */
    private int referralState = -1;

    public RollReferralAdapter(Context context, List<RollListVo> data, int referralState) {
        super(context, data, R.layout.item_roll_out_referral);
        this.referralState = referralState;
    }

    @Override
    public void convert(ViewHolder holder, RollListVo item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvSex = holder.getView(R.id.tv_sex);
        TextView tvAge = holder.getView(R.id.tv_age);
        TextView tvState = holder.getView(R.id.tv_state);
        TextView tvDoctorName = holder.getView(R.id.tv_doctorName);
        TextView tvDoctorHospital = holder.getView(R.id.tv_doctorHospital);
        TextView tvTime = holder.getView(R.id.tv_time);
        // State 0 describes the other side as the requester, using the nmHosReq and NmDocReq
        // fields.
        if (referralState == 0) {
            tvName.setText(item.nmPern);
            tvSex.setText(item.nmSex);
            tvAge.setText(item.getAgeOrBod());
            tvDoctorHospital.setText(item.nmHosReq);
            tvDoctorName.setText(item.getNmDocReq());
            tvTime.setText(item.getDtmReq());
            // The pair holds a background resource in first and the label text in second. On null,
            // the state view is cleared.
            if(item.giveInTextAndBg() != null){
                tvState.setText(item.giveInTextAndBg().second);
                tvState.setBackgroundResource(item.giveInTextAndBg().first);
            }else{
                tvState.setText("");
                tvState.setBackgroundResource(0);
            }
        }else if(referralState == 1){
            tvName.setText(item.nmPern);
            tvSex.setText(item.nmSex);
            tvAge.setText(item.getAgeOrBod());
            tvDoctorHospital.setText(item.nmHosRec);
            tvDoctorName.setText(item.getNmDocRec());
            tvTime.setText(item.getDtmReq());
            // Same pattern as the state 0 branch: a null pair clears the text, and background
            // resource 0 removes the background.
            if(item.giveOutTextAndBg() != null){
                tvState.setText(item.giveOutTextAndBg().second);
                tvState.setBackgroundResource(item.giveOutTextAndBg().first);
            }else{
                tvState.setText("");
                tvState.setBackgroundResource(0);
            }
        }
    }
}
