/*
 * Binds each ReferralDoctorVo into an item_referral_doctor_list row for choosing a doctor to refer
 * to. Each row shows the doctor's name, title, hospital, expertise, an avatar loaded through
 * Universal Image Loader and, if enabled, a cost. Three flags shape the row: isShowImageView
 * switches the check mark and which of the two expertise lines is shown, isShowMajor hides both
 * expertise lines, and showCost is fixed at construction.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.referral.ReferralDoctorVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 转诊 找医生
 */

public class ReferralDoctorListAdapter extends CommonAdapter<ReferralDoctorVo> {
    private boolean isShowImageView = true;
    private boolean isShowMajor = true;
    /**
     * The default doctor drawable stands in while loading, for an empty URI and on failure; a
     * corner radius of 200 px makes typical avatar sizes render as circles.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_doc_default)
            .showImageForEmptyUri(R.drawable.ic_doc_default)
            .showImageOnFail(R.drawable.ic_doc_default)
            .cacheInMemory(true)
            .displayer(new RoundedBitmapDisplayer(200))
            .build();
    private boolean showCost = false;

    /**
     * Cost is hidden unless the three-argument constructor asks for it.
     */
    public ReferralDoctorListAdapter(Context context, List<ReferralDoctorVo> data) {
        this(context, data, false);
    }

    public ReferralDoctorListAdapter(Context context, List<ReferralDoctorVo> data, boolean showCost) {
        super(context, data, R.layout.item_referral_doctor_list);
        this.showCost = showCost;
    }

    /**
     * Refreshes at once, so every visible row switches between check mode and plain mode.
     */
    public void setShowImageView(boolean showImageView) {
        isShowImageView = showImageView;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, ReferralDoctorVo item) {
        ImageView ivCheck = holder.getView(R.id.iv_elect);
        ImageView ivHead = holder.getView(R.id.iv_head);
        TextView tvDocName = holder.getView(R.id.tv_docName);
        LinearLayout llGoodAt1 = holder.getView(R.id.ll_goodAt1);
        LinearLayout llGoodAt2 = holder.getView(R.id.ll_goodAt2);
        TextView tvProfessional = holder.getView(R.id.tv_professional);
        TextView tvDocHospital = holder.getView(R.id.tv_docHospital);
        TextView tvGoodAt1 = holder.getView(R.id.tv_goodAt1);
        TextView tvGoodAt2 = holder.getView(R.id.tv_goodAt2);
        TextView tvCost = holder.getView(R.id.tv_cost);

        if (item.isElect) {
            ivCheck.setImageResource(R.mipmap.check_img_selected);
        } else {
            ivCheck.setImageResource(R.mipmap.check_img);
        }
        // In check mode the expertise sits in llGoodAt1 beside the check mark; otherwise the check
        // is hidden and llGoodAt2 takes the expertise instead.
        if (isShowImageView) {
            ivCheck.setVisibility(View.VISIBLE);
            llGoodAt1.setVisibility(View.VISIBLE);
            llGoodAt2.setVisibility(View.GONE);
        } else {
            ivCheck.setVisibility(View.GONE);
            llGoodAt1.setVisibility(View.GONE);
            llGoodAt2.setVisibility(View.VISIBLE);
        }
        // This must run after the block above, because it overrides whichever expertise line that
        // block made visible.
        if(!isShowMajor){
            llGoodAt1.setVisibility(View.GONE);
            llGoodAt2.setVisibility(View.GONE);
        }

        tvDocName.setText(item.nmDoctor);
        tvProfessional.setText(item.getProfessional());
        tvDocHospital.setText(item.hospital);
        // Both expertise views get the same text, so whichever one the flags leave visible shows
        // it; for example, a major of "内科" gives "擅长：内科".
        StringBuffer sbMajor = new StringBuffer("擅长：");
        sbMajor.append(item.getMajor());
        tvGoodAt1.setText(sbMajor);
        tvGoodAt2.setText(sbMajor);

        tvDocName.setText(item.nmDoctor);
        tvDocHospital.setText(item.hospital);

        // A null or empty avatar URI falls back to the default drawable set in options.
        ImageLoader.getInstance().displayImage(item.getAvator(), ivHead, options);

        if(showCost){
            tvCost.setVisibility(View.VISIBLE);
            // The cost value is appended after "¥ ", so a cost of 50 shows as "¥ 50".
            tvCost.setText("¥ "+item.cost);
        }else{
            tvCost.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setShowImageView this does not refresh, so rows already shown keep their expertise
     * lines until they are bound again.
     */
    public void setShowMajor(boolean showMajor) {
        isShowMajor = showMajor;
    }
}
