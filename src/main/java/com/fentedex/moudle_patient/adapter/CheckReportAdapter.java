/*
 * Shows a two-level list of follow-up records. Each FollowUpLegacyRecordsVo is a group whose
 * header shows its planning date, and the entries of its getLegacyFollowUpTasks() are children
 * that each show an image and a text. Counts come from mGroups, which refreshData replaces and
 * clear empties; both then call notifyDataChanged so the grouped base adapter recomputes its
 * positions. No group has a footer.
 */
package com.fentedex.moudle_patient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.utils.GlideUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.bean.FollowUpLegacyRecordsVo;
import com.fentedex.moudle_patient.bean.LegacyFollowUpTasksVo;
import com.jzgx.group.adapter.GroupedRecyclerViewAdapter;
import com.jzgx.group.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CheckReportAdapter extends GroupedRecyclerViewAdapter {

    private Context mContext;

    /**
     * refreshData stores the caller's list itself, so clear() empties that same list.
     */
    private List<FollowUpLegacyRecordsVo> mGroups = new ArrayList<>();

    public CheckReportAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * A null list is accepted, and getGroupCount then returns 0.
     */
    public void refreshData(List<FollowUpLegacyRecordsVo> records) {
        mGroups = records;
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
        // mGroups is non-null whenever getGroupCount has reported groups. A null task list counts
        // as zero children.
        List<LegacyFollowUpTasksVo> legacyFollowUpTasks
                = mGroups.get(groupPosition).getLegacyFollowUpTasks();
        if (legacyFollowUpTasks != null && legacyFollowUpTasks.size() > 0) {
            return legacyFollowUpTasks.size();
        }
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    public void clear() {
        if (mGroups != null) {
            mGroups.clear();
        }
        this.notifyDataChanged();
    }

    /**
     * Positions must come from the current data, and the group's task list must be non-null.
     */
    public LegacyFollowUpTasksVo getChildItem(int groupPosition, int childPosition) {
        if (mGroups != null) {
            return mGroups.get(groupPosition).getLegacyFollowUpTasks().get(childPosition);
        }
        return null;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.gxy_jzgx_item_check_report_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // No layout is given because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.gxy_jzgx_item_check_report_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // An early return leaves a recycled header showing its previous text.
        if (mGroups == null) {
            return;
        }
        FollowUpLegacyRecordsVo itemsBean = mGroups.get(groupPosition);
        if (itemsBean == null) {
            return;
        }
        holder.setText(R.id.tvType, itemsBean.getPlanningDate());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        if (mGroups == null) {
            return;
        }
        FollowUpLegacyRecordsVo itemsBean = mGroups.get(groupPosition);
        if (itemsBean == null) {
            return;
        }
        List<LegacyFollowUpTasksVo> legacyFollowUpTasks = itemsBean.getLegacyFollowUpTasks();
        if (legacyFollowUpTasks == null) {
            return;
        }
        LegacyFollowUpTasksVo legacyFollowUpTasksVo = legacyFollowUpTasks.get(childPosition);
        // The value of getNmSex() is used as the thumbnail image URL. When it is empty, Glide shows
        // the default image, which also replaces a load still pending from the row's last bind.
        String icon = legacyFollowUpTasksVo.getNmSex();
        int defaultImage;
        if(ProjectConfig.isNetLessee()){
            defaultImage = R.drawable.gxy_jzgx_ic_image_default2;
        }else {
            defaultImage = R.drawable.gxy_jzgx_ic_image_default;
        }
        ImageView ivReport = (ImageView) holder.get(R.id.ivReport);
        GlideUtils.loadImageUrl(mContext, icon, ivReport,defaultImage);
        // The child text comes from getNmPern().
        String groupName = legacyFollowUpTasksVo.getNmPern();
        holder.setText(R.id.tvContent, groupName);
    }
}
