/*
 * Shows one row per patient, with the patient's name and two week icons. The last-week image
 * resource comes from getLastWeekResId(), and the this-week image is picked from two mipmap images
 * by isThisWeek().
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.util.Log;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.SpecificationItemVo;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

public class SpecificationAdapter extends CommonAdapter<SpecificationItemVo> {

    public SpecificationAdapter(Context context, List<SpecificationItemVo> data) {
        super(context, data, R.layout.item_specification_pat);
    }

    @Override
    public void convert(ViewHolder holder, SpecificationItemVo item) {
        Log.e("TAG",String.valueOf(item.nmPatient));
        // When StrUtils.isEmpty reports the name empty, an empty string is shown instead.
        holder.setText(R.id.tv_patName, StrUtils.isEmpty(item.nmPatient) ? "" : item.nmPatient);
        holder.setImageView(R.id.iv_lastWeek, item.getLastWeekResId());
        holder.setImageView(R.id.iv_thisWeek, item.isThisWeek() ? R.mipmap.icon_specification_bg : R.mipmap.icon_not_specification_bg);
    }
}
