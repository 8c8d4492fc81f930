/*
 * Drives the measurement screen's project filter by loading the project list through the model,
 * ordering it and reporting a selection to the view. initProjectFilterPopWindow must run before
 * showProjectFilterPopWindow, because it creates the popup and the adapter that both methods
 * share. When the list arrives, the default project is moved to the front, the adapter is refilled
 * and the first entry is selected automatically with isFromUser false. Tapping an entry in the
 * popup closes it and reports that entry with isFromUser true. Each selection carries a rule map
 * built by parseRules from the project's rule list.
 */
package com.fentedex.moudle_home.measure;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.ProjectListVo;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.mvp.BasePresenter;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.dialog.ShowViewDownPopupWindow;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.adapter.MeasureFilterAdapter;
import com.lihang.ShadowLayout;

import java.util.HashMap;
import java.util.List;

class StandardMeasurePresenter extends BasePresenter<StandardMeasureModel, IStandardMeasureView> {
    private final StandardMeasureModel standardMeasureModel;

    private IStandardMeasureView iStandardMeasureView;
    private BaseActivity baseActivity;

    private ShowViewDownPopupWindow showViewDownPopupWindow;
    private MeasureFilterAdapter measureFilterAdapter;

    public StandardMeasurePresenter(IStandardMeasureView iView, BaseActivity context) {
        super(iView);
        iStandardMeasureView = iView;
        baseActivity = context;
        standardMeasureModel = new StandardMeasureModel();
    }

    /**
     * 初始化筛选项目的popWindow
     */
    public void initProjectFilterPopWindow() {
        // The null check lets this method run again without rebuilding the popup, while the
        // dismiss listener below is set on every call and replaces the previous one.
        if (showViewDownPopupWindow == null) {
            View contentView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_measure_filter, null);
            RecyclerView recycler_view = contentView.findViewById(R.id.recycler_view);
            ShadowLayout shadow_layout = contentView.findViewById(R.id.shadow_layout);
            RecyclerViewUtils.initLinearV(baseActivity, recycler_view, R.color.GXY_JZGX_COLOR_GRAY_F9F9F9, R.dimen.gxy_jzgx_dip1);
            measureFilterAdapter = new MeasureFilterAdapter();
            recycler_view.setAdapter(measureFilterAdapter);
            measureFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
                showViewDownPopupWindow.dismiss();
                // Reads the entry from the adapter's current data, which is the reordered list set
                // in onSuccess.
                ProjectListVo projectListVo = measureFilterAdapter.getData().get(position);
                iStandardMeasureView.onProjectSelect(projectListVo.nmProjTag,projectListVo.idProjTag,parseRules(projectListVo),true);
            });
            showViewDownPopupWindow = new ShowViewDownPopupWindow(contentView, shadow_layout, baseActivity, new ColorDrawable(Color.TRANSPARENT));
        }
        showViewDownPopupWindow.setOnDismissListener(() -> {
            iStandardMeasureView.onProjectPopWindowDismiss();
        });
    }

    /**
     * 显示项目筛选
     */
    public void showProjectFilterPopWindow(View view) {
        // An empty list, before loading finishes or after an empty result, leaves nothing to
        // choose, so the popup is not opened.
        if (measureFilterAdapter.getData().size()==0){
            return;
        }
        if (showViewDownPopupWindow.isShowing()) {
            showViewDownPopupWindow.dismiss();
        }
        showViewDownPopupWindow.showAsDropDown(view);
    }

    /**
     * 查询项目列表
     */
    public void queryProjectList() {
        HttpReqHelper.reqHttpResBean(baseActivity, standardMeasureModel.queryProjectList(), new HttpReqCallback<List<ProjectListVo>>() {

            @Override
            public void onStart() {
                super.onStart();
                // This callback closes the dialog itself only for an empty list or a failure.
                baseActivity.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(List<ProjectListVo> projectListVos) {
                if (projectListVos != null && projectListVos.size() > 0) {
                    // 将默认项移到首位
                    ProjectListVo projectListVo = null;
                    // Only the first project flagged as default is moved. For example, in [A, B,
                    // C] with B as the default, B is removed at index 1 and reinserted at 0,
                    // giving [B, A, C]. With no default, the server's order is kept.
                    int defaultIndex = -1;
                    for (int i = 0; i < projectListVos.size(); i++) {
                        ProjectListVo proj = projectListVos.get(i);

                        if (proj.isDefaultProject()) {
                            projectListVo = proj;
                            defaultIndex = i;
                            break;
                        }
                    }
                    if (defaultIndex != -1) {
                        projectListVos.remove(defaultIndex);
                        projectListVos.add(0, projectListVo);
                    }
                    // The adapter is null if initProjectFilterPopWindow has not run, and the
                    // default is still selected below in that case.
                    if (measureFilterAdapter != null) {
                        measureFilterAdapter.setNewData(projectListVos);
                    }
                    // Index 0 holds the default project when one exists and otherwise the first
                    // project from the server.
                    ProjectListVo projectListVoDefault = projectListVos.get(0);
                    iStandardMeasureView.onProjectSelect(projectListVoDefault.nmProjTag,projectListVoDefault.idProjTag,parseRules(projectListVoDefault),false);
                } else {
                    baseActivity.dismissDelayCloseDialog();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isNeedDismissDialog) {
                // The dialog is closed whatever isNeedDismissDialog says, and the server's error
                // message is shown as a toast.
                baseActivity.dismissDelayCloseDialog();
                baseActivity.showToast(errorMsg);
            }
        });
    }

    /**
     * 解析规则,取出需要的
     *
     * @param projectListVo
     * @return
     */
    private HashMap<String, String> parseRules(ProjectListVo projectListVo) { // 解析规则
        // Keeps only seven rule codes, each stored under its own code as the key, and drops any
        // other code. A repeated code keeps its last value, and a null rule list yields an empty
        // map. For example, rules morningStart=a and other=b give {morningStart=a}.
        HashMap<String, String> ruleMap = new HashMap<>();
        List<ProjectListVo.ProjRuleListBean> projRuleList = projectListVo.projRuleList;
        if (projRuleList != null) {
            for (int i = 0; i < projRuleList.size(); i++) {
                ProjectListVo.ProjRuleListBean projRuleListBean = projRuleList.get(i);
                String cdProjIndex = projRuleListBean.cdProjIndex;
                String valueProjTag = projRuleListBean.valueProjTag;
                if ("morningStart".equals(cdProjIndex)) {
                    ruleMap.put("morningStart", valueProjTag);
                } else if ("measureRequire".equals(cdProjIndex)) {
                    ruleMap.put("measureRequire", valueProjTag);
                } else if ("measureFrequency".equals(cdProjIndex)) {
                    ruleMap.put("measureFrequency", valueProjTag);
                } else if ("beforeSleepStart".equals(cdProjIndex)) {
                    ruleMap.put("beforeSleepStart", valueProjTag);
                } else if ("morningEnd".equals(cdProjIndex)) {
                    ruleMap.put("morningEnd", valueProjTag);
                } else if ("measureDate".equals(cdProjIndex)) {
                    ruleMap.put("measureDate", valueProjTag);
                } else if ("beforeSleepEnd".equals(cdProjIndex)) {
                    ruleMap.put("beforeSleepEnd", valueProjTag);
                }
            }
        }
        return ruleMap;
    }


}
