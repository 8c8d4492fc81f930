/*
 * Binds disease-type choices, showing the name from getNaSdca() and a selected state. The item's
 * isSelect() flag drives both the text view's selected state and the visibility of the check icon.
 * A selection change must therefore update the items and then notify the adapter.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.TpDiseaseVo;

public class CourseTypeAdapter extends BaseQuickAdapter<TpDiseaseVo, BaseViewHolder> {
    private Context mContext;

    public CourseTypeAdapter(Context context) {
        super(R.layout.gxy_jzgx_item_course_type,null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TpDiseaseVo item) {
        TextView tvType = helper.getView(R.id.tvType);
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        String naSdca = item.getNaSdca();
        if (!TextUtils.isEmpty(naSdca)) {
            tvType.setText(naSdca);
        } else {
            // An empty name clears the text, so a recycled row does not keep an earlier name.
            tvType.setText("");
        }

        if (item.isSelect()) {
            tvType.setSelected(true);
            ivSelect.setVisibility(View.VISIBLE);
        }else {
            tvType.setSelected(false);
            ivSelect.setVisibility(View.GONE);
        }
    }
}
