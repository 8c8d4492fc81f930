/*
 * Binds past medication plan entries: the drug name, the dose with its unit, the dosing time, who
 * added the plan and the stop date. For each row it also enables or disables that row's swipe menu
 * in the SwipeRecyclerView supplied at construction, following the item's update flag.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.MedicPlanBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 调药历史
 */
public class MedicHistoryPlanAdapter extends BaseQuickAdapter<MedicPlanBean, BaseViewHolder> {
    private Context mContext;
    /**
     * May be null; in that case rows bind normally and swipe menus are left as they are.
     */
    private SwipeRecyclerView mRecyclerView;

    public MedicHistoryPlanAdapter(Context context, SwipeRecyclerView recyclerView) {
        super(R.layout.gxy_jzgx_patient_item_medic_history_plan, null);
        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicPlanBean item) {
        int adapterPosition = helper.getAdapterPosition();
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDosage = helper.getView(R.id.tv_dosage);
        TextView tvMedicTime = helper.getView(R.id.tv_medic_time);
        TextView tvStopTime = helper.getView(R.id.tv_stop_time);
        TextView tvPlanBy = helper.getView(R.id.tvPlanBy);
        //药品名
        String medicName = item.getMedicName();
        tvName.setText(medicName);
        //剂量
        String howLong = item.getHowLong();
        // The dose reads as amount, then the unit if present, then a fixed resource suffix.
        // Example: amount "2" with unit "mg" gives "2mg" plus the suffix. An empty amount clears
        // the field even when a unit exists.
        if (!TextUtils.isEmpty(howLong)) {
            StringBuilder builder = new StringBuilder();
            builder.append(howLong);
            //剂量单位
            String naMedicUnit = item.getNaMedicUnit();
            if (!TextUtils.isEmpty(naMedicUnit)) {
                builder.append(naMedicUnit);
            }
            builder.append(mContext.getResources().getString(R.string.gxy_jzgx_medic_unit));
            tvDosage.setText(builder.toString());
        } else {
            tvDosage.setText("");
        }

        //服药时间
        String rtime = item.getRtime();
        // An empty time skips the update, leaving the view's current text in place.
        if (!TextUtils.isEmpty(rtime)) {
            tvMedicTime.setText(rtime);
        }

        //医患添加
        String planAddBy = item.getPlanAddBy();
        // The author line is shown only when a name exists; the format string places the name
        // inside its template.
        if (!TextUtils.isEmpty(planAddBy)) {
            tvPlanBy.setVisibility(View.VISIBLE);
            tvPlanBy.setText(String.format(mContext.getString(R.string.gxy_jzgx_plan_add_by), planAddBy));
        } else {
            tvPlanBy.setVisibility(View.GONE);
        }

        //停药时间
        long dtmEdt = item.getDtmEdt();
        // Only positive timestamps are formatted. A value of 0 or less clears the stop time.
        if (dtmEdt > 0) {
            tvStopTime.setText(DateUtils.getDateToString(dtmEdt));
        } else {
            tvStopTime.setText("");
        }

        int fgAllowUpdate = item.getFgAllowUpdate();
        // The swipe menu is keyed by the position captured at the start of binding and is enabled
        // only when the flag equals 1; any other value disables it.
        if (mRecyclerView != null) {
            //fgAllowUpdate 是否允许调药医生进行修改
            mRecyclerView.setSwipeItemMenuEnabled(adapterPosition, fgAllowUpdate == 1);
        }

    }
}
