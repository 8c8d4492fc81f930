/*
 * Feeds a grouped RecyclerView in which each FollowUpLegacyRecordsVo is a group. The group has a
 * header row showing its planning date and one child row for each LegacyFollowUpTasksVo in its
 * task list; no group has a footer. mGroups holds the very list handed to refreshData, not a copy.
 * addData and clear change that same list and then call notifyDataChanged. getGroupCount and
 * getChildrenCount return 0 for a null or empty list, and the bind methods use the resulting
 * positions to look up the group and child.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.FollowUpLegacyRecordsVo;
import com.fentedex.moudle_patient.bean.LegacyFollowUpTasksVo;
import com.jzgx.group.adapter.GroupedRecyclerViewAdapter;
import com.jzgx.group.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FollowUpLegacyAdapter extends GroupedRecyclerViewAdapter {
    private Context mContext;
    /**
     * It starts as an empty list, so addData and clear can run before any refreshData call.
     */
    private List<FollowUpLegacyRecordsVo> mGroups = new ArrayList<>();

    public FollowUpLegacyAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Replaces the group list by reference. Later addData or clear calls therefore modify the list
     * object the caller passed in, and a null argument is accepted here and by getGroupCount.
     */
    public void refreshData(List<FollowUpLegacyRecordsVo> mGroups) {
        this.mGroups = mGroups;
        notifyDataChanged();
    }

    /**
     * Appends the given groups after the current ones. mGroups must be non-null at this point,
     * since the call goes straight to addAll.
     */
    public void addData(List<FollowUpLegacyRecordsVo> mGroups) {
        this.mGroups.addAll(mGroups);
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        if (mGroups != null && mGroups.size() > 0) {
            return mGroups.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose task list is null or empty reports 0 children, which leaves only its
        // header row.
        List<LegacyFollowUpTasksVo> childList = mGroups.get(groupPosition).getLegacyFollowUpTasks();
        if (childList != null && childList.size() > 0) {
            return childList.size();
        }
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Each group shows a header, and it is the only place the group's planning date appears.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    public void clear() {
        mGroups.clear();
        notifyDataChanged();
    }

    /**
     * Returns null only when mGroups is null. Otherwise it indexes straight into the group and its
     * task list, so both positions must be in range.
     */
    public LegacyFollowUpTasksVo getChildItem(int groupPosition, int childPosition) {
        if (null != mGroups) {
            return mGroups.get(groupPosition).getLegacyFollowUpTasks().get(childPosition);
        }
        return null;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.gxy_jzgx_item_follow_legacy_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.gxy_jzgx_item_follow_legacy_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // These guards skip binding, rather than fail, when the list or the group entry is null.
        if (mGroups == null) return;
        FollowUpLegacyRecordsVo group = mGroups.get(groupPosition);
        if (group == null) return;

        holder.setText(R.id.tvDate, group.getPlanningDate());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        if (mGroups == null) return;
        FollowUpLegacyRecordsVo group = mGroups.get(groupPosition);
        if (group == null) return;
        List<LegacyFollowUpTasksVo> childList = group.getLegacyFollowUpTasks();
        if (childList == null) return;
        LegacyFollowUpTasksVo child = childList.get(childPosition);

        String nmPern = child.getNmPern();
        holder.setText(R.id.tvName, nmPern);

        String nmSex = child.getNmSex();
        int age = child.getAge();
        // The sex and age line is filled only when sex is present, else cleared. The resource's placeholders must
        // take a String and then an int, in that order, or String.format throws.
        if (!TextUtils.isEmpty(nmSex)) {
            String tips = mContext.getResources().getString(R.string.gxy_jzgx_follow_per_info);
            String format = String.format(tips, nmSex, age);
            holder.setText(R.id.tvSex, format);
        } else {
            holder.setText(R.id.tvSex, "");
        }

        // Unlike the sex line, the visit-count line is always set, by formatting
        // gxy_jzgx_cur_follow_times with getNoVisit.
        String times = mContext.getResources().getString(R.string.gxy_jzgx_cur_follow_times);
        String timesFormat = String.format(times, child.getNoVisit());
        holder.setText(R.id.tvTimes, timesFormat);


        // tvItem is styled together with tvState, and each status also picks a matching _left_r6
        // background for it.
        TextView tvState = holder.itemView.findViewById(R.id.tvState);
        TextView tvItem = holder.itemView.findViewById(R.id.tvItem);

        String fgStatTask = child.getFgStatTask();

        // Codes "1" to "5" each set both backgrounds, the text color and the string. "4" and "5"
        // share the gray styling and differ only in text. Any other code changes neither view, so
        // a recycled child keeps its earlier look.
        if (TextUtils.equals(fgStatTask, "1")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f1feff_r4));
            tvItem.setBackground(mContext.getDrawable(R.drawable.bg_solid_f1feff_left_r6));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GREEN_01C7D0));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_no_start_follow));
        } else if (TextUtils.equals(fgStatTask, "2")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_fff6f5_r4));
            tvItem.setBackground(mContext.getDrawable(R.drawable.bg_solid_fff6f5_left_r6));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_ORANGE_FF701E));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_wait_follow));
        } else if (TextUtils.equals(fgStatTask, "3")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvItem.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_left_r6));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_7395C7));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_over_follow));
        } else if (TextUtils.equals(fgStatTask, "4")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvItem.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_left_r6));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_939393));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_late_date));
        } else if (TextUtils.equals(fgStatTask, "5")) {
            tvState.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_r4));
            tvItem.setBackground(mContext.getDrawable(R.drawable.bg_solid_f3f5f9_left_r6));
            tvState.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_GRAY_939393));
            tvState.setText(mContext.getString(R.string.gxy_jzgx_canceled));
        }
    }
}
