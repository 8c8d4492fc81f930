/*
 * Binds one blood-pressure reading per DayBloodInfo into a CommonAdapter row. It shows the time as
 * HH:mm, high/low pressure, heart rate and input source name. A level of "1" selects white
 * backgrounds and any other level selects gray. The grade picks an icon through BloodUtil.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.DayBloodInfo;
import com.fentedex.doctor.zlg.utils.BloodUtil;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;

import java.util.List;

public class OnceBloodDataAdapter extends CommonAdapter<DayBloodInfo> {
    public OnceBloodDataAdapter(Context context, List<DayBloodInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DayBloodInfo item) {
        // createtime must be a numeric millisecond string; null or non-digits throw from
        // Long.parseLong.
        String time = DateTimeUtil.getDataByTimeMills(Long.parseLong(item.getCreatetime()), "HH:mm");
        String high = item.getHigh();
        String low = item.getLow();
        String rate = item.getRate();

        // TextUtils.equals accepts null, so a missing level falls to the gray branch.
        if (TextUtils.equals("1", item.getLevel())) {
            holder.setBackground(R.id.llItemRoot, R.color.white);
            holder.setBackground(R.id.tv_input_type, R.drawable.shape_bt_white_gray_radius_5dp);
        } else {
            holder.setBackground(R.id.llItemRoot, R.color.color_f9f9f9);
            holder.setBackground(R.id.tv_input_type, R.drawable.shape_bg_gray_radius_5dp);
        }

        // Non-positive values show as "-": high "0" and low "80" display "-/80". A non-numeric
        // value throws.
        high = Integer.valueOf(high) <= 0 ? "-" : high;
        low = Integer.valueOf(low) <= 0 ? "-" : low;
        int avatarRes = BloodUtil.getImage(item.getGrade());

        // A result of 0 means no icon, so the view keeps its current image.
        if (avatarRes != 0) {
            holder.setImageView(R.id.iv_avg, avatarRes);
        }

        holder.setText(R.id.tv_bp, high + "/" + low);
        holder.setText(R.id.tv_rate, rate);
        holder.setText(R.id.tv_time, time);
        holder.setText(R.id.tv_input_type, item.resourceName);

    }
}
