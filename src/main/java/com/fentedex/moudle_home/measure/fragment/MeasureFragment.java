/*
 * Shows a paged list of patients' standard-measurement records under a header with three filter
 * tabs (all, below standard last week, below standard this week) and three counts. Outside team
 * mode the header also has a helper hint and a one-tap reminder button. loadData does nothing; the
 * host calls taskData, which stores the project id, host activity and visibility so that tab
 * clicks and load-more can repeat the same request. currentQuery selects the tab and is sent as
 * queryWeek, and currentPage advances after each successful page. setRules must supply the rule
 * map before the helper hint can open MeasureHelperActivity.
 */
package com.fentedex.moudle_home.measure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.PatentIntent;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TextEllipsizeMoreUtils;
import com.fentedex.common.utils.TextViewUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.CustomLoadMoreView;
import com.fentedex.moudle_home.R;
import com.fentedex.moudle_home.adapter.StandardMeasureAdapter;
import com.fentedex.moudle_home.api.HomeApiServiceUtils;
import com.fentedex.moudle_home.entity.MeasureRemindResultEntity;
import com.fentedex.moudle_home.entity.StandardMeasurementVo;
import com.fentedex.moudle_home.measure.StandardMeasureActivity;
import com.fentedex.moudle_home.measure.helper.MeasureHelperActivity;
import com.jzgx.router.config.ModuleBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasureFragment extends LazyLoadFragment {
    private static final String KEY_IS_TEAM = "isTeam";
    private static final String KEY_ID_ORG = "idOrg";
    /**
     * Read from the arguments in initView; true hides the reminder button and helper hint, sends
     * queryFlag 1, and with an empty idOrg skips the request.
     */
    private boolean isTeam;//是否是团队入口
    private LinearLayout ll_all;
    private LinearLayout ll_lastWeek;
    private LinearLayout ll_thisWeek;
    private TextView tv_helper_hint;
    private View v_all;
    private View v_lastWeek;
    private View v_thisWeek;
    private TextView tv_total;
    private TextView tv_no_standard_lastWeek;//上周未达标数
    private TextView tv_no_standard_currWeek;//本周未达标数
    private StandardMeasureAdapter standardMeasureAdapter;
    private RecyclerView recycler_view;
    private Button but_save;
    /**
     * Filled only by setRules and null until then, in which case tapping the helper hint shows a
     * failure toast.
     */
    private Map<String, String> ruleMap;
    /**
     * Decides whether the loading dialog and the failure toast appear; updated by
     * setCurrentVisiable and by every taskData call.
     */
    private boolean isCurrentVisiable;
    /**
     * 0 is all, 1 is below standard last week, 2 is below standard this week; sent as queryWeek
     * and mirrored by the tab indicators in setShowView.
     */
    private int currentQuery = 0;//当前查询
    private String idOrg;//机构id
    /**
     * This and standardMeasureActivity are kept from the last taskData call so that tab clicks and
     * load-more can reuse them; before the first call both are null.
     */
    private String idProjTag;//项目id
    private StandardMeasureActivity standardMeasureActivity;

    /**
     * @param isTeam 是否是团队入口
     * @param idOrg  机构或者团队ID
     */
    public static MeasureFragment getInstance(boolean isTeam, String idOrg) {
        // The arguments go into a Bundle so that initView can read them back, including after the
        // fragment is recreated.
        MeasureFragment measureFragment = new MeasureFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_TEAM, isTeam);
        bundle.putString(KEY_ID_ORG, idOrg);
        measureFragment.setArguments(bundle);
        return measureFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_measure;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // If no arguments were set, isTeam stays false and idOrg stays null.
        Bundle mBundle = getArguments();
        if (null != mBundle) {
            isTeam = mBundle.getBoolean(KEY_IS_TEAM);
            idOrg = mBundle.getString(KEY_ID_ORG);
        }
        // The header is inflated without a parent and attached to the adapter below, so its views
        // are looked up on this view, while the list and the button come from the fragment layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_measure_page_header, null);

        tv_helper_hint = (TextView) view.findViewById(R.id.tv_helper_hint);

        ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
        ll_lastWeek = (LinearLayout) view.findViewById(R.id.ll_lastWeek);
        ll_thisWeek = (LinearLayout) view.findViewById(R.id.ll_thisWeek);

        v_all = view.findViewById(R.id.v_all);
        v_lastWeek = view.findViewById(R.id.v_lastWeek);
        v_thisWeek = view.findViewById(R.id.v_thisWeek);

        tv_total = (TextView) view.findViewById(R.id.tv_total);
        tv_no_standard_lastWeek = (TextView) view.findViewById(R.id.tv_no_standard_lastWeek);
        tv_no_standard_currWeek = (TextView) view.findViewById(R.id.tv_no_standard_currWeek);

        View viewLineTop = view.findViewById(R.id.view_line_top);

        TextViewUtils.setTextViewBold(tv_total, tv_no_standard_lastWeek, tv_no_standard_currWeek);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        but_save = (Button) findViewById(R.id.but_save);

        //列表初始化
        RecyclerViewUtils.initLinearNotLineV(mContext, recycler_view);
        standardMeasureAdapter = new StandardMeasureAdapter(isTeam);
        standardMeasureAdapter.addHeaderView(view);
        // Keeps the header visible together with the empty view.
        standardMeasureAdapter.setHeaderAndEmpty(true);
        recycler_view.setAdapter(standardMeasureAdapter);
        standardMeasureAdapter.setLoadMoreView(CustomLoadMoreView.getBuilder(standardMeasureAdapter, mContext).setLoadEndText("没有更多患者").build());
        // Load-more reuses the stored project id, activity and visibility, shows no dialog and
        // does not reset the page, so it fetches currentPage as advanced by the previous success.
        standardMeasureAdapter.setOnLoadMoreListener(() -> taskData(idProjTag, standardMeasureActivity, isCurrentVisiable, false, false), recycler_view);
        // Team mode hides the reminder button and helper hint and shows the top divider instead.
        if (isTeam) {
            but_save.setVisibility(View.GONE);
            tv_helper_hint.setVisibility(View.GONE);
            viewLineTop.setVisibility(View.VISIBLE);
        } else {
            String str = getResources().getString(R.string.gxy_jzgx_measure_helper_item_desc);
            TextEllipsizeMoreUtils.ellipsizeMore_MeasureHelper(mContext, tv_helper_hint, str, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF, R.color.GXY_JZGX_COLOR_ORANGE_F56513, () -> {
                // Returns early when OneClickUtils.isFastClick() reports true.
                if (OneClickUtils.isFastClick()) {
                    return;
                }
                if (null == ruleMap) {
                    showToast("规则获取失败");
                    return;
                }
                // All seven rule values must be non-empty; any missing one shows the same failure
                // toast as a null map.
                if (TextUtils.isEmpty(ruleMap.get("morningStart")) ||
                        TextUtils.isEmpty(ruleMap.get("measureRequire")) ||
                        TextUtils.isEmpty(ruleMap.get("measureFrequency")) ||
                        TextUtils.isEmpty(ruleMap.get("beforeSleepStart")) ||
                        TextUtils.isEmpty(ruleMap.get("morningEnd")) ||
                        TextUtils.isEmpty(ruleMap.get("measureDate")) ||
                        TextUtils.isEmpty(ruleMap.get("beforeSleepEnd"))) {
                    showToast("规则获取失败");
                    return;
                }
                // Each rule is passed as an extra under the same key it has in ruleMap.
                Intent intent = new Intent(mContext, MeasureHelperActivity.class);
                intent.putExtra("morningStart", ruleMap.get("morningStart"));
                intent.putExtra("measureRequire", ruleMap.get("measureRequire"));
                intent.putExtra("measureFrequency", ruleMap.get("measureFrequency"));
                intent.putExtra("beforeSleepStart", ruleMap.get("beforeSleepStart"));
                intent.putExtra("morningEnd", ruleMap.get("morningEnd"));
                intent.putExtra("measureDate", ruleMap.get("measureDate"));
                intent.putExtra("beforeSleepEnd", ruleMap.get("beforeSleepEnd"));
                startActivity(intent);
            });
        }
    }

    @Override
    public void setListener() {
        //查询全部
        ll_all.setOnClickListener(v -> {
            // Tapping the tab that is already selected does nothing; otherwise the page resets to
            // 1, the indicator moves and a fresh request shows the dialog.
            if (currentQuery == 0) {
                return;
            }
            currentPage = 1;
            currentQuery = 0;
            setShowView();
            taskData(idProjTag, standardMeasureActivity, isCurrentVisiable, true, false);
        });
        //上周未达标
        ll_lastWeek.setOnClickListener(v -> {
            if (currentQuery == 1) {
                return;
            }
            currentPage = 1;
            currentQuery = 1;
            setShowView();
            taskData(idProjTag, standardMeasureActivity, isCurrentVisiable, true, false);
        });
        //本周未达标
        ll_thisWeek.setOnClickListener(v -> {
            if (currentQuery == 2) {
                return;
            }
            currentPage = 1;
            currentQuery = 2;
            setShowView();
            taskData(idProjTag, standardMeasureActivity, isCurrentVisiable, true, false);
        });
        //一键发送提醒
        but_save.setOnClickListener(v -> taskSave());
        //列表
        standardMeasureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Position 0 holds the blank placeholder record that taskData puts at the head of page
            // 1, so taps there are ignored.
            if (position <= 0) {
                return;
            }
            StandardMeasurementVo.StandardMeasurementListBean.RecordsBean recordsBean = standardMeasureAdapter.getData().get(position);
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("idPern", recordsBean.idPern);
            bundle.put("patientData", recordsBean.getNameSexAge());
            // The cast requires the fragment to be hosted by StandardMeasureActivity, which
            // supplies the project name.
            bundle.put("nmProjTag", ((StandardMeasureActivity) getActivity()).getProjectName());
            PatentIntent.openPatientBPActivity(bundle);
        });

    }

    /**
     * Exactly one of the three indicator views is visible, matching currentQuery; a value outside
     * 0 to 2 leaves them unchanged.
     */
    private void setShowView() {
        if (currentQuery == 0) {
            v_all.setVisibility(View.VISIBLE);
            v_lastWeek.setVisibility(View.INVISIBLE);
            v_thisWeek.setVisibility(View.INVISIBLE);
        } else if (1 == currentQuery) {
            v_all.setVisibility(View.INVISIBLE);
            v_lastWeek.setVisibility(View.VISIBLE);
            v_thisWeek.setVisibility(View.INVISIBLE);
        } else if (2 == currentQuery) {
            v_all.setVisibility(View.INVISIBLE);
            v_lastWeek.setVisibility(View.INVISIBLE);
            v_thisWeek.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * 设置规则
     *
     * @param map
     */
    public void setRules(Map<String, String> map) {
        // The map is stored as given, not copied, and is read later when the helper hint is
        // tapped.
        ruleMap = map;
    }

    /**
     * 设置当前页面是否可见
     *
     * @param currentVisiable
     */
    public void setCurrentVisiable(boolean currentVisiable) {
        isCurrentVisiable = currentVisiable;
    }

    /**
     * showDialog asks for the loading dialog, which is shown only while the page is visible;
     * toPage1 restarts paging at page 1. The request sends queryFlag (1 for team, 0 otherwise),
     * currentPage, idOrg, idProjTag, pageSize and queryWeek.
     */
    public void taskData(String idProjTag, StandardMeasureActivity standardMeasureActivity, boolean isCurrentVisiable, boolean showDialog, boolean toPage1) {
        this.idProjTag = idProjTag;
        this.standardMeasureActivity = standardMeasureActivity;
        this.isCurrentVisiable = isCurrentVisiable;
        if (toPage1) {
            currentPage = 1;
        }
        // With no org id in team mode and no request made, the list holds only the placeholder
        // record, paging ends and all three counts read 0.
        if (TextUtils.isEmpty(idOrg) && isTeam) {
            //团队入口，但没有团队时，不请求数据，直接显示空数据
            List<StandardMeasurementVo.StandardMeasurementListBean.RecordsBean> data = new ArrayList<>();
            data.add(0, new StandardMeasurementVo.StandardMeasurementListBean.RecordsBean());
            standardMeasureAdapter.setNewData(data);
            standardMeasureAdapter.loadMoreEnd();
            String str = getResources().getString(R.string.gxy_jzgx_measure_pern_count);
            tv_total.setText(String.format(str, "0"));
            tv_no_standard_lastWeek.setText(String.format(str, "0"));
            tv_no_standard_currWeek.setText(String.format(str, "0"));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("queryFlag", isTeam ? 1 : 0);
        map.put("currentPage", currentPage);
        map.put("idOrg", idOrg);
        map.put("idProjTag", idProjTag);
        map.put("pageSize", pageSize);
        map.put("queryWeek", currentQuery);

        HttpReqHelper.reqHttpResBean(this, HomeApiServiceUtils.createService().queryStandardMeasurementList(map), new HttpReqCallback<StandardMeasurementVo>() {

            @Override
            public void onStart() {
                super.onStart();
                // The dialog appears only when it was requested and the page is visible, but
                // onSuccess dismisses it whenever it was requested.
                if (showDialog && isCurrentVisiable) {
                    MeasureFragment.this.showDialog();
                }
            }

            @Override
            public void onSuccess(StandardMeasurementVo entity) {
                // The host's delayed dialog is closed on every response, so
                // standardMeasureActivity must already be set when the callback runs.
                standardMeasureActivity.dismissDelayCloseDialog();
                if (showDialog) {
                    MeasureFragment.this.dismissDialog();
                }

                // A null body ends paging and leaves the counts as they were.
                if (entity == null) {
                    standardMeasureAdapter.loadMoreEnd();
                    return;
                }

                int dayRemindTime = entity.dayRemindTime;
                int weekRemindTime = entity.weekRemindTime;

                //setData
                String str = getResources().getString(R.string.gxy_jzgx_measure_pern_count);

                tv_total.setText(String.format(str, entity.pernCount));
                tv_no_standard_lastWeek.setText(String.format(str, entity.lastWeekPernCount));
                tv_no_standard_currWeek.setText(String.format(str, entity.curWeekPernCount));

                // Enabled only when someone is below standard this week, no reminder was sent
                // today and fewer than two were sent this week; e.g. curWeekPernCount "3",
                // dayRemindTime 0 and weekRemindTime 1 enable it, while weekRemindTime 2 disables
                // it.
                but_save.setEnabled(!"0".equals(entity.curWeekPernCount) && dayRemindTime == 0 && weekRemindTime < 2);

                if (entity.standardMeasurementList == null || entity.standardMeasurementList.records == null) {
                    standardMeasureAdapter.loadMoreEnd();
                    return;
                }

                List<StandardMeasurementVo.StandardMeasurementListBean.RecordsBean> list = entity.standardMeasurementList.records;

                // Page 1 replaces the data and gets a blank placeholder record added at index 0;
                // later pages append.
                if (currentPage == 1) {
                    list.add(0, new StandardMeasurementVo.StandardMeasurementListBean.RecordsBean());
                    standardMeasureAdapter.setNewData(list);
                } else {
                    standardMeasureAdapter.addData(list);
                }

                // A short page ends loading more. On page 1 the size includes the placeholder, so
                // with pageSize 10 and 9 records the size is 10 and another page is still allowed.
                if (list.size() < pageSize) {
                    standardMeasureAdapter.loadMoreEnd();
                } else {
                    standardMeasureAdapter.loadMoreComplete();
                }
                // Advanced only on success, so a failed load-more asks for the same page again.
                currentPage++;
            }

            @Override
            public void onFailure(String errCode, String msg, boolean isNetError) {
                standardMeasureActivity.dismissDelayCloseDialog();
                // The load-more footer shows its failure state, and the toast appears only while
                // the page is visible.
                standardMeasureAdapter.loadMoreFail();
                if (showDialog) {
                    MeasureFragment.this.dismissDialog();
                }
                if (isCurrentVisiable) {
                    MeasureFragment.this.showToast("获取患者数据失败");
                }
            }
        });
    }

    /**
     * 一键发送提醒
     */
    private void taskSave() {
        // Sends the reminder request with no parameters; the dialog shows on start and is
        // dismissed in both outcomes.
        HttpReqHelper.reqHttpResBean(this, HomeApiServiceUtils.createService().queryStandardMeasurementCreate(), new HttpReqCallback<MeasureRemindResultEntity>() {

            @Override
            public void onStart() {
                super.onStart();
                MeasureFragment.this.showDialog();
            }

            @Override
            public void onSuccess(MeasureRemindResultEntity data) {
                MeasureFragment.this.dismissDialog();

                if (data == null) {
                    MeasureFragment.this.showToast("发送失败");
                    return;
                }

                // A code of 0 shows the server's message and leaves the button as it is; any other
                // code counts as sent and disables the button until the next list response sets it
                // again.
                if (data.getCode() == 0) {
                    MeasureFragment.this.showToast(data.getMsg());
                } else {
                    MeasureFragment.this.showToast("已发送提醒");
                    but_save.setEnabled(false);
                }
            }

            @Override
            public void onFailure(String errCode, String msg, boolean isNetError) {
                MeasureFragment.this.dismissDialog();
                // The failure message from the request layer is shown as it is.
                MeasureFragment.this.showToast(msg);
            }
        });
    }
}
