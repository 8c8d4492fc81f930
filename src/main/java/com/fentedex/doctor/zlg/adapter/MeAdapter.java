/*
 * Builds the rows of the doctor's "me" menu from Function entries: icon, title, a tip dot showing
 * the count, an optional separator block, and a divider line under every row but the last.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.Function;
import com.fentedex.common.widget.TipView;

import java.util.List;

/**
 * 医生的我
 */
public class MeAdapter extends CommonAdapter<Function> {
    /**
     * Holds the same list given to super; used to find the last position.
     */
    private List<Function> mData;

    public MeAdapter(Context context, List<Function> datas) {
        super(context, datas, R.layout.frag_me_item);
        this.mData = datas;
    }

    @Override
    public void convert(ViewHolder vh, Function function) {
        // Reset to hidden before isSeparate may show it, so a row keeps no separator from an
        // earlier bind.
        vh.setVisibility(R.id.rl_separate, false);
        vh.setImageView(R.id.iv_icon, function.getImageSrc())
                .setText(R.id.tv_title, function.getTitle());
        TipView tipView = (TipView) vh.getView(R.id.tipv_dot);
        tipView.setText(function.getCount());

        if(function.isSeparate()){
            vh.setVisibility(R.id.rl_separate, true);
        }
        // The final row hides its divider line; every other row shows it.
        if(vh.getPosition() == mData.size() -1){
            vh.setVisibility(R.id.v_line, false);
        }else{
            vh.setVisibility(R.id.v_line, true);
        }
    }
}
