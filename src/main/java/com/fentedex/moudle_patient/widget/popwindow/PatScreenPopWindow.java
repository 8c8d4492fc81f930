/*
 * Shows a full-screen patient filter with three groups of selectable tags: a fixed quick-filter
 * row, a project row filled by the project-list request, and a list of label groups whose child
 * labels belong to projects. Construction starts a chained load: taskDate fills the project row,
 * then taskLabelList fetches the groups and passes them through parseChildTag into the adapter.
 * The fgChecked flags on the LabelVo objects are the shared selection state. Click handlers flip
 * these flags and re-render, and on confirm getSelected(List) turns them into the name lists
 * handed to ConfirmListener. Picking a quick filter clears every other selection and confirms at
 * once.
 */
package com.fentedex.moudle_patient.widget.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.bean.ProjectListVo;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.popup.BasePopupWindow;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.adapter.PatScreenPopAdapter;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.LabelVo;
import com.fentedex.moudle_patient.bean.PeripheryLabelVo;
import com.fentedex.moudle_patient.widget.TagCloudView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class PatScreenPopWindow extends BasePopupWindow {
    private LinearLayout ll_project;
    private LinearLayout llQuick;
    private TagCloudView tag_all;
    private TagCloudView tag_project;
    private ImageView iv_project;
    private ImageView ivQuick;
    private TextView tv_reset;
    private TextView tv_confirm;
    private ImageView imageView;
    /**
     * Adapter over the label groups; its item data is the list that parseChildTag and resetAll
     * change in place.
     */
    private final PatScreenPopAdapter patScreenPopAdapter;

    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        /**
         * all is the name of the checked quick filter or null; project holds at most one project
         * name; step holds checked child labels of that project's group, and other holds those of
         * every other group.
         */
        void onConfirm(String all, List<String> project, List<String> other, List<String> step);
    }

    /**
     * Names of child labels tied to the chosen project; getSelected(List) clears and rebuilds it
     * on confirm, and the child-label handler may append to it between confirms.
     */
    private List<String> stepList = new ArrayList<>();

    /**
     * Both requests cast the context to RxAppCompatActivity, so it must be one; imageView is the
     * arrow turned back to 0 on dismiss.
     */
    public PatScreenPopWindow(Context context, ImageView imageView) {
        super(context, R.layout.gxy_jzgx_popwindow_pat_screen, R.id.ll_root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.imageView = imageView;
        ll_project = view.findViewById(R.id.ll_project);
        llQuick = view.findViewById(R.id.llQuick);
        tag_all = view.findViewById(R.id.tag_all);
        tag_project = view.findViewById(R.id.tag_project);
        iv_project = view.findViewById(R.id.iv_project);
        ivQuick = view.findViewById(R.id.ivQuick);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(context, recyclerView);
        patScreenPopAdapter = new PatScreenPopAdapter();
        recyclerView.setAdapter(patScreenPopAdapter);
        patScreenPopAdapter.setOnActionClickListener(new PatScreenPopAdapter.OnActionClickListener() {
            // Child-label click clears the quick filters and toggles the tapped child. It then
            // appends the child's name to stepList once for each checked project tag whose idLabel
            // equals the child's idLabel.
            @Override
            public void onTagClick(int parentPosition, int childPosition, boolean fgChecked) {
                reset();
                PeripheryLabelVo peripheryLabelVo = patScreenPopAdapter.getData().get(parentPosition);
                List<LabelVo> labelList = peripheryLabelVo.labelList;
                LabelVo labelVo = labelList.get(childPosition);
                labelVo.fgChecked = !labelVo.fgChecked;
                patScreenPopAdapter.notifyDataSetChanged();

                List<LabelVo> projectLabelVoList = tag_project.labelVos;
                for (int i = 0; i < projectLabelVoList.size(); i++) {
                    LabelVo labelVoChild = projectLabelVoList.get(i);
                    if (labelVoChild.fgChecked && TextUtils.equals(labelVo.idLabel, labelVoChild.idLabel)) {
                        stepList.add(labelVo.nmLabel);
                    }
                }
            }

            // Expand arrow of a group flips isExpand on the data item and redraws the whole list
            // so the adapter reflects it.
            @Override
            public void onExpand(int parentPosition) {
                PeripheryLabelVo peripheryLabelVo = patScreenPopAdapter.getData().get(parentPosition);
                peripheryLabelVo.isExpand = !peripheryLabelVo.isExpand;
                patScreenPopAdapter.notifyDataSetChanged();
            }
        });
        tv_reset = view.findViewById(R.id.tv_reset);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        // The quick row is filled before any request, so it is usable even if the loads fail; the
        // project row and groups appear only after taskDate succeeds.
        tag_all.setTags(getAllLabelVo());
        setListener();
        taskDate();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }


    /**
     * Re-runs the chained load, which replaces the project tags with new unchecked ones and, if
     * the label request returns items, replaces the groups too, so earlier selections are not
     * carried over.
     */
    public void setTaskData() {
        taskDate();
    }

    private void setListener() {
        // Collapses or expands the quick row and turns its arrow (180 when hidden, 0 when shown);
        // an INVISIBLE row matches neither branch and is left alone.
        llQuick.setOnClickListener(view -> {
            if (tag_all.getVisibility() == View.VISIBLE) {
                tag_all.setVisibility(View.GONE);
                ivQuick.setRotation(180);
            } else if (tag_all.getVisibility() == View.GONE) {
                tag_all.setVisibility(View.VISIBLE);
                ivQuick.setRotation(0);
            }
        });
        // Same collapse toggle for the project row and its arrow.
        ll_project.setOnClickListener(view -> {
            if (tag_project.getVisibility() == View.VISIBLE) {
                tag_project.setVisibility(View.GONE);
                iv_project.setRotation(180);
            } else if (tag_project.getVisibility() == View.GONE) {
                tag_project.setVisibility(View.VISIBLE);
                iv_project.setRotation(0);
            }
        });
        // Reset clears every flag in all three sections but keeps the popup open and calls no
        // listener.
        tv_reset.setOnClickListener(view -> {
            resetAll();
            AppUtils.mobclickAgent("hmtc_ysapp_70013");
        });
        // Builds projectList, otherList and stepList before dismissing; the listener receives
        // these field lists themselves, so the next confirm clears and refills the same instances.
        tv_confirm.setOnClickListener(view -> {
            List<LabelVo> labelVos = tag_project.labelVos;
            getSelected(labelVos);
            dismiss();
            if (confirmListener != null) {
                String all = getSelected();
                confirmListener.onConfirm(all, projectList, otherList, stepList);
            }
            AppUtils.mobclickAgent("hmtc_ysapp_70012");
        });

        tag_all.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            // Quick filter click reads the old flag before resetAll, because resetAll clears it
            // too. Toggling from that saved value lets a second tap uncheck the filter. Example:
            // VIP checked, tap VIP, wasChecked is true, all flags are cleared, VIP is set false,
            // and onConfirm(null, [], [], []) follows.
            @Override
            public void onTagClick(int position) {
                List<LabelVo> labelVos = tag_all.labelVos;
                LabelVo labelVo = labelVos.get(position);
                boolean wasChecked = labelVo.fgChecked;
                resetAll();
                labelVo.fgChecked = !wasChecked;
                tag_all.setTags(labelVos);
                String all = getSelected();
                ArrayList<String> emptyProjects = new ArrayList<>();
                ArrayList<String> emptyOthers = new ArrayList<>();
                ArrayList<String> emptySteps = new ArrayList<>();

                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm(all, emptyProjects, emptyOthers, emptySteps);
                }
                // With every project tag now unchecked, parseChildTag sets showChildTag true on
                // each group that matches a project.
                List<PeripheryLabelVo> data = patScreenPopAdapter.getData();
                parseChildTag(data);
            }

            @Override
            public void onTagShowLabel(boolean showLabel) {
            }
        });

        tag_project.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            // Project click first clears the quick filters. It keeps at most one project checked:
            // the tapped tag toggles and all others are cleared.
            @Override
            public void onTagClick(int position) {
                reset();
                List<LabelVo> labelVos = tag_project.labelVos;

                for (int i = 0; i < labelVos.size(); i++) {
                    LabelVo labelVo = labelVos.get(i);
                    if (i == position) {
                        labelVo.fgChecked = !labelVo.fgChecked;
                    } else {
                        labelVo.fgChecked = false;
                    }
                }
                tag_project.setTags(labelVos);
                // parseChildTag then sets showChildTag false on the group of the checked project
                // and true on groups of unchecked ones.
                List<PeripheryLabelVo> data = patScreenPopAdapter.getData();
                parseChildTag(data);
            }

            @Override
            public void onTagShowLabel(boolean showLabel) {
            }
        });
    }

    /**
     * Returns the name of the first checked quick filter, or null if none is checked; the click
     * handlers leave at most one checked.
     */
    private String getSelected() {
        List<LabelVo> list = tag_all.labelVos;
        String label = null;
        for (LabelVo labelVo : list
        ) {
            if (labelVo.fgChecked) {
                label = labelVo.nmLabel;
                break;
            }
        }

        return label;
    }

    /**
     * Filled only by getSelected(List) and passed to the listener on confirm.
     */
    List<String> projectList = new ArrayList<>();
    List<String> otherList = new ArrayList<>();

    /**
     * Uses the first checked project as the key: groups whose idProj equals its idLabel add
     * checked children to stepList, and every other group adds them to otherList. Example: project
     * P checked, group P has child A checked, group Q has B checked, giving projectList [P],
     * stepList [A], otherList [B]. Groups with a null or empty labelList add nothing.
     */
    private void getSelected(List<LabelVo> list) {
        projectList.clear();
        stepList.clear();
        otherList.clear();
        String tempId = "";
        for (LabelVo labelVo : list
        ) {
            if (labelVo.fgChecked) {
                tempId = labelVo.idLabel;
                projectList.add(labelVo.nmLabel);
                break;
            }
        }
        List<PeripheryLabelVo> data = patScreenPopAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            PeripheryLabelVo peripheryLabelVo = data.get(i);
            List<LabelVo> labelList = peripheryLabelVo.labelList;
            if (TextUtils.equals(tempId, peripheryLabelVo.idProj)) {
                if (labelList != null && labelList.size() > 0) {
                    for (int childIndex = 0; childIndex < labelList.size(); childIndex++) {
                        LabelVo labelVo = labelList.get(childIndex);
                        if (labelVo.fgChecked) {
                            stepList.add(labelVo.nmLabel);
                        }
                    }
                }
            } else {
                if (labelList != null && labelList.size() > 0) {
                    for (int childIndex = 0; childIndex < labelList.size(); childIndex++) {
                        LabelVo labelVo = labelList.get(childIndex);
                        if (labelVo.fgChecked) {
                            otherList.add(labelVo.nmLabel);
                        }
                    }
                }
            }

        }
    }

    /**
     * Fixed quick-filter labels (all patients, patients without labels, VIP); they carry no
     * idLabel, so only their names reach the listener.
     */
    private List<LabelVo> getAllLabelVo() {
        List<LabelVo> list = new ArrayList<>();
        LabelVo all = new LabelVo();
        all.nmLabel = "全部患者";
        LabelVo no = new LabelVo();
        no.nmLabel = "无标签患者";
        LabelVo vip = new LabelVo();
        vip.nmLabel = "VIP";
        list.add(all);
        list.add(no);
        list.add(vip);
        return list;
    }

    /**
     * Clears only the quick filters, leaving project and child selections, and re-renders that
     * row.
     */
    private void reset() {
        if (!EmptyUtils.isEmpty(tag_all.labelVos)) {
            for (LabelVo labelVo : tag_all.labelVos
            ) {
                labelVo.fgChecked = false;
            }
            tag_all.setTags(tag_all.labelVos);
        }
    }

    /**
     * Clears quick, project and child-label flags and redraws all three sections; a tag row that
     * EmptyUtils deems empty is skipped.
     */
    private void resetAll() {
        if (!EmptyUtils.isEmpty(tag_all.labelVos)) {
            for (LabelVo labelVo : tag_all.labelVos
            ) {
                labelVo.fgChecked = false;
            }
            tag_all.setTags(tag_all.labelVos);
        }
        if (!EmptyUtils.isEmpty(tag_project.labelVos)) {
            for (LabelVo labelVo : tag_project.labelVos
            ) {
                labelVo.fgChecked = false;
            }
            tag_project.setTags(tag_project.labelVos);
        }

        List<PeripheryLabelVo> data = patScreenPopAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            PeripheryLabelVo peripheryLabelVo = data.get(i);
            List<LabelVo> labelList = peripheryLabelVo.labelList;
            if (!EmptyUtils.isEmpty(labelList)) {
                for (LabelVo labelVo : labelList
                ) {
                    labelVo.fgChecked = false;
                }
            }
        }
        patScreenPopAdapter.notifyDataSetChanged();
    }

    /**
     * Also turns the anchor arrow back whenever the popup closes, including the dismisses inside
     * the click handlers.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (imageView != null) {
            imageView.setRotation(0);
        }
    }

    /**
     * 查询标签列表
     */
    private void taskLabelList() {
        // A result EmptyUtils deems empty returns before parseChildTag, so the adapter keeps any
        // earlier groups; failures are ignored.
        HttpReqHelper.reqHttpResBean(((RxAppCompatActivity) mContext),
                PatientApiServiceUtils.createService().queryLabelList("0"), new HttpReqCallback<List<PeripheryLabelVo>>() {
                    @Override
                    public void onSuccess(List<PeripheryLabelVo> list) {
                        if (EmptyUtils.isEmpty(list)) {
                            return;
                        }
                        parseChildTag(list);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg, boolean isNetError) {
                    }
                });
    }

    /**
     * Syncs groups to the project selection: a group matching a checked project gets showChildTag
     * false, and one matching an unchecked project gets true. Inside the loop, every group whose
     * showChildTag is true has its children unchecked on each pass over the project tags. The list
     * then becomes the adapter's data, whether it was just fetched or already held.
     */
    private void parseChildTag(List<PeripheryLabelVo> list) {
        List<LabelVo> projectLabelVoList = tag_project.labelVos;
        for (int i = 0; i < projectLabelVoList.size(); i++) {
            LabelVo labelVo = projectLabelVoList.get(i);
            for (int j = 0; j < list.size(); j++) {
                PeripheryLabelVo peripheryLabelVo = list.get(j);
                if (TextUtils.equals(labelVo.idLabel, peripheryLabelVo.idProj)) {
                    peripheryLabelVo.showChildTag = !labelVo.fgChecked;
                }
                if (peripheryLabelVo.showChildTag) {
                    List<LabelVo> tempChildTagList = peripheryLabelVo.labelList;
                    for (int childIndex = 0; childIndex < tempChildTagList.size(); childIndex++) {
                        LabelVo labelVoChild = tempChildTagList.get(childIndex);
                        labelVoChild.fgChecked = false;
                    }
                }
            }
        }
        patScreenPopAdapter.setNewData(list);
    }

    /**
     * 查询项目名称
     */
    private void taskDate() {
        // Runs the project request first and starts the label request only from its success, so
        // groups are always matched against a loaded project row; an empty result or a failure
        // stops the chain.
        HttpReqHelper.reqHttpResBean(((RxAppCompatActivity) mContext),
                PatientApiServiceUtils.createService().queryProjectList(), new HttpReqCallback<List<ProjectListVo>>() {
                    @Override
                    public void onSuccess(List<ProjectListVo> list) {
                        if (EmptyUtils.isEmpty(list)) {
                            return;
                        }
                        // Each project becomes an unchecked tag whose idLabel is the project id,
                        // the key that parseChildTag and getSelected compare against idProj.
                        List<LabelVo> tagList = new ArrayList<>();
                        for (ProjectListVo id : list
                        ) {
                            LabelVo labelVo = new LabelVo();
                            labelVo.nmLabel = id.nmProjTag;
                            labelVo.idLabel = id.idProjTag;
                            tagList.add(labelVo);
                        }
                        tag_project.setTags(tagList);
                        taskLabelList();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg, boolean isNetError) {
                    }
                });
    }
}
