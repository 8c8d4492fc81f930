/*
 * Binds smart-recommendation entries into rows showing name, sex and age, blood pressure with a
 * level icon, and phone number. Taps on the add button are reported through an optional
 * AddListener.
 */
package com.fentedex.doctor.zlg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.CommonAdapter;
import com.fentedex.doctor.zlg.base.ViewHolder;
import com.fentedex.doctor.zlg.bean.input.SmartRecommendVo;
import com.fentedex.doctor.zlg.utils.BloodUtil;

import java.util.List;

public class RecommendAdapter extends CommonAdapter<SmartRecommendVo> {


    public interface AddListener{
        void onListener(SmartRecommendVo vo);
    }

    /**
     * Read at click time, so it may be set or replaced after rows are bound; while it is null, add
     * taps are ignored.
     */
    public AddListener addListener;

    public void setAddListener(AddListener addListener) {
        this.addListener = addListener;
    }

    public RecommendAdapter(Context context, List<SmartRecommendVo> list) {
        super(context, list, R.layout.item_smart_recommend);
    }

    @Override
    public void convert(ViewHolder helper, final SmartRecommendVo item) {

        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_sexAge = (TextView) helper.getView(R.id.tv_sexAge);
        TextView tv_bloodPressure = (TextView) helper.getView(R.id.tv_bloodPressure);
        TextView tv_phone = (TextView) helper.getView(R.id.tv_phone);
        TextView tv_add = (TextView) helper.getView(R.id.tv_add);

        tv_name.setText(item.nmPatient);
        tv_sexAge.setText(item.getSexAndAge());
        // A BloodUtil.getImage result of 0 means no level icon, and the else branch then clears
        // any icon left on a reused row. Bounds must be set because setCompoundDrawables draws the
        // drawable at its own bounds.
        if (0 != BloodUtil.getImage(item.fgExLevel)){
            Drawable drawable = mContext.getResources().getDrawable(BloodUtil.getImage(item.fgExLevel));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv_bloodPressure.setCompoundDrawables(drawable,null,null,null);
        } else {
            tv_bloodPressure.setCompoundDrawables(null,null,null,null);
        }
        tv_bloodPressure.setText(item.getBloodPressure());
        tv_phone.setText(item.comTele);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addListener!=null){
                    addListener.onListener(item);
                }
            }
        });
    }
}
