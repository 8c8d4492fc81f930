/*
 * Lists the current medication plan with the same dose, time and author fields as the history
 * list, plus Modify and Stop actions. Modify turns the item into JSON with Gson and opens the edit
 * screen through PatentIntent. Stop passes the item and its row position to the MedicPlanCallback
 * registered by the host. The update flag governs the Modify link, its divider and the row's swipe
 * menu together.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.MedicPlanBean;
import com.fentedex.moudle_patient.callback.MedicPlanCallback;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 当前调药方案
 */
public class MedicPlanAdapter extends BaseQuickAdapter<MedicPlanBean, BaseViewHolder> {
    private Context mContext;
    private SwipeRecyclerView mRecyclerView;
    /**
     * Optional; while it is unset the stop button does nothing.
     */
    private MedicPlanCallback medicPlanCallback;

    public MedicPlanAdapter(Context context, SwipeRecyclerView recyclerView) {
        super(R.layout.gxy_jzgx_patient_item_medic_plan, null);
        this.mContext = context;
        this.mRecyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicPlanBean item) {
        // The position is captured once at bind time, and the stop click later reports this value.
        int position = helper.getAdapterPosition();
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDosage = helper.getView(R.id.tv_dosage);
        TextView tvMedicTime = helper.getView(R.id.tv_medic_time);
        TextView tvModify = helper.getView(R.id.tvModify);
        TextView tvLine = helper.getView(R.id.tvLine);
        TextView tvStopPlan = helper.getView(R.id.tv_stop_plan);
        TextView tvPlanBy = helper.getView(R.id.tvPlanBy);

        //药品名
        String medicName = item.getMedicName();
        tvName.setText(medicName);

        //fgAllowUpdate 是否允许调药医生进行修改
        int fgAllowUpdate = item.getFgAllowUpdate();
        //0:不允许修改  1:允许修改
        tvModify.setVisibility(fgAllowUpdate == 1 ? View.VISIBLE : View.GONE);
        // The modify link, its separator and the swipe menu all follow the same flag, so a plan
        // that may not be edited offers none of them.
        tvLine.setVisibility(fgAllowUpdate == 1 ? View.VISIBLE : View.GONE);

        if (mRecyclerView != null) {
            mRecyclerView.setSwipeItemMenuEnabled(position, fgAllowUpdate == 1);
        }

        //剂量
        String howLong = item.getHowLong();
        // An empty amount blanks the dose; otherwise the unit is appended only if present,
        // followed by the fixed suffix string.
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
        // When the time is empty the view is not touched and keeps its current text.
        if (!TextUtils.isEmpty(rtime)) {
            tvMedicTime.setText(rtime);
        }

        //医患添加
        String planAddBy = item.getPlanAddBy();
        if (!TextUtils.isEmpty(planAddBy)) {
            tvPlanBy.setVisibility(View.VISIBLE);
            tvPlanBy.setText(String.format(mContext.getString(R.string.gxy_jzgx_plan_add_by), planAddBy));
        } else {
            tvPlanBy.setVisibility(View.GONE);
        }


        //"修改"
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item travels as a JSON string, so the edit screen gets a copy of its fields
                // as they were at the moment of the click.
                PatentIntent.openEditMecidPlanActivity(new Gson().toJson(item));
            }

        });

        //停药
        tvStopPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows bind and be tapped before any callback has been
                // registered.
                if (medicPlanCallback != null) {
                    medicPlanCallback.stopPlan(item, position);
                }
            }
        });

    }

    /**
     * The click handler reads this field when it fires, so a callback set after binding still
     * takes effect.
     */
    public void setMedicPlanCallback(MedicPlanCallback medicPlanCallback) {
        this.medicPlanCallback = medicPlanCallback;
    }


}
