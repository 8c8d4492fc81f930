/*
 * Binds each FollowUpTasksVo into a row of the gxy_jzgx_item_follow_detail layout and sends the
 * row's two actions back to a FollowUpDetailPresenter. Binding fills the name, visit number, plan
 * date and table name. It shows or hides the cancel button by comparing the plan date with today's
 * date through DateUtils, and styles the status label from the task status code. Tapping the
 * plan-date area asks the presenter to open a calendar dialog for that item and position, and
 * tapping cancel asks it to open a cancel dialog for the item. Both taps do nothing when the
 * presenter is null.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.FollowUpTasksVo;
import com.fentedex.moudle_patient.presenter.FollowUpDetailPresenter;

public class FollowUpDetailAdapter extends BaseQuickAdapter<FollowUpTasksVo, BaseViewHolder> {
    private Context mContext;
    private FollowUpDetailPresenter mPresenter;

    public FollowUpDetailAdapter(Context context, FollowUpDetailPresenter presenter) {
        super(R.layout.gxy_jzgx_item_follow_detail, null);
        this.mContext = context;
        this.mPresenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowUpTasksVo bean) {
        // The position is read once, at bind time, and captured by the date click listener below.
        // The presenter therefore receives the index the row had when it was last bound.
        int adapterPosition = helper.getAdapterPosition();

        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTimes = helper.getView(R.id.tvTimes);
        TextView tvState = helper.getView(R.id.tvState);
        LinearLayout llPlanDate = helper.getView(R.id.ll_plan_date);
        TextView tvStartDate = helper.getView(R.id.tv_start_date);
        TextView tvFollowTable = helper.getView(R.id.tv_follow_table);
        TextView tvCancelFollow = helper.getView(R.id.tv_cancel_follow);


        String nmVisitRec = bean.getNmVisitRec();
        // An empty name leaves the view's current text in place. The table name below behaves the
        // same way.
        if (!TextUtils.isEmpty(nmVisitRec)) {
            tvName.setText(nmVisitRec);
        }

        tvTimes.setText(String.valueOf(bean.getNoVisit()));

        String fgStatTask = bean.getFgStatTask();
        // This raw code is written first, but the status block further down sets the label text on
        // every path, because its last branch is a plain else.
        if (!TextUtils.isEmpty(fgStatTask)) {
            tvState.setText(fgStatTask);
        }

        String dtmVisitPlan = bean.getDtmVisitPlan();
        // Cancel visibility is decided only when a plan date exists. Without one, the date is
        // cleared and the view is hidden.
        if (!TextUtils.isEmpty(dtmVisitPlan)) {
            tvStartDate.setText(dtmVisitPlan);

            // the cancel action is shown only when the planned date passes the comparison with today
            boolean canCancel = DateUtils.isDateTextAfter(dtmVisitPlan, DateUtils.getNowDate("yyyy-MM-dd"));
            if (canCancel) {
                tvCancelFollow.setVisibility(View.VISIBLE);
            } else {
                tvCancelFollow.setVisibility(View.GONE);
            }
        } else {
            tvStartDate.setText("");
            tvCancelFollow.setVisibility(View.GONE);
        }

        String nmVisitTable = bean.getNmVisitTable();
        if (!TextUtils.isEmpty(nmVisitTable)) {
            tvFollowTable.setText(nmVisitTable);
        }

        // The same status code is read again. "1" to "4" each get their own style, with "4" here
        // using the orange FF5A5A text on the fff6f5 background. Any other value, null or "5"
        // included, falls into the else and shows gxy_jzgx_canceled in gray.
        String status = bean.getFgStatTask();
        if (TextUtils.equals(status, "1")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f1feff_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GREEN_01C7D0));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_no_start_follow));
        } else if (TextUtils.equals(status, "2")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_fff6f5_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_ORANGE_FF701E));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_wait_follow));
        } else if (TextUtils.equals(status, "3")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_7395C7));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_over_follow));
        } else if (TextUtils.equals(status, "4")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_fff6f5_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_ORANGE_FF5A5A));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_late_date));
        } else {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_939393));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_canceled));
        }

        // New listeners are set on each bind, replacing those from the row's previous item, so a
        // tap acts on the bean most recently bound to this row.
        llPlanDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.initCalendarViewDialog(bean, adapterPosition);
                }
            }
        });

        // The cancel listener is attached even when the button is GONE. It only fires once the
        // date check above has made the button visible.
        tvCancelFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.initCancelTaskDialog(bean);
                }
            }
        });


    }
}
