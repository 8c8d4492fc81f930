/*
 * Fills each item_blood_detail row from a BloodDetail through CommonAdapter's convert. pageType is
 * fixed at construction and picks the info-text colour for all rows.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.BloodDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * The patients of a red- or yellow-light blood-pressure notice: avatar, name, sex, age and the
 * readings.
 */
public class BloodDetailAdapter extends CommonAdapter<BloodDetail> {
    private final String pageType;
    /**
     * Built once and shared by every row. A failed or empty avatar URL shows the default patient
     * picture, and RoundedBitmapDisplayer(200) rounds the corners with that radius.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.ic_patient_default).showImageForEmptyUri(R.drawable.ic_patient_default)
            .displayer(new RoundedBitmapDisplayer(200)).build();

    public BloodDetailAdapter(Context context, List<BloodDetail> data, String pageType) {
        super(context, data, R.layout.item_blood_detail);
        this.pageType = pageType;
    }

    @Override
    public void convert(ViewHolder holder, BloodDetail item) {
        // Gender 1 shows 男, 2 shows 女 and any other value shows nothing, so age 45 with an unknown
        // gender gives "  45岁". The colour is #F04848 only when pageType equals "redLight";
        // anything else, null included, gives #F55900.
        holder.setImageView(R.id.iv_head, item.getAvator(), options)
                .setText(R.id.tv_name, item.getRealName())
                .setText(R.id.tv_sex_age, (item.getGender() == 1 ? "男" : item.getGender() == 2 ? "女" : "") + "  " + item.getAge() + "岁")
                .setText(R.id.tv_info, item.getInfo())
                .setTextColor(R.id.tv_info, "redLight".equals(pageType) ? "#F04848" : "#F55900");
    }
}
