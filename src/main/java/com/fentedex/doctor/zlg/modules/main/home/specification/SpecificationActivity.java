/*
 * Runs a screen that lists patients page by page, filtered by one of three tabs, and lets the user
 * send a reminder. taskPat posts the current queryFlag and pageNumbe to the server and asks for 20
 * rows per page. Each accepted answer appends rows to lsitVos, refreshes the three tab counts and
 * the reminder button, and advances pageNumbe. Tab clicks and a successful reminder reset the page
 * to 1, clear the list and call taskPat again. patRequestSeq makes sure a slow answer to an older
 * request is dropped and never mixed into the newer list.
 */
package com.fentedex.doctor.zlg.modules.main.home.specification;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.adapter.SpecificationAdapter;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.bean.input.SpecificationItemVo;
import com.fentedex.doctor.zlg.bean.input.SpecificationVo;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.modules.common.WebActivity;
import com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData.PatienBloodPressureActivity;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.SpanUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * name：规范血压测量页
 */
public class SpecificationActivity extends BaseAppCompatActivity {
    /**
     * The three tab containers; each click handler sets queryFlag to 0, 1 or 2 and reloads the
     * list from page 1.
     */
    @BindView(R.id.ll_numLeft)
    LinearLayout            llNumLeft;
    @BindView(R.id.ll_numCentre)
    LinearLayout            llNumCentre;
    @BindView(R.id.ll_numRight)
    LinearLayout            llNumRight;

    @BindView(R.id.iv_back)
    ImageView               ivBack;
    @BindView(R.id.tv_empty)
    TextView                tvEmpty;
    @BindView(R.id.tv_numLeft)
    TextView                tvNumLeft;
    @BindView(R.id.tv_numCentre)
    TextView                tvNumCentre;
    @BindView(R.id.tv_numRight)
    TextView                tvNumRight;
    @BindView(R.id.tv_prompt)
    TextView                tvPrompt;
    @BindView(R.id.tv_confirm)
    TextView                tvConfirm;
    /**
     * Tab underline indicators; initView makes exactly one of them visible for the selected tab.
     */
    @BindView(R.id.v_left)
    View                    vLeft;
    @BindView(R.id.v_centre)
    View                    vCentre;
    @BindView(R.id.v_right)
    View                    vRight;
    @BindView(R.id.ptrl_pat)
    PullToRefreshListView   ptrlPat;

    private SpecificationAdapter adapter;

    /**
     * List handed to the adapter; taskPat appends to it and the tab and reminder handlers clear
     * it, each followed by notifyDataSetChanged.
     */
    private List<SpecificationItemVo> lsitVos = new ArrayList<>();
    /**
     * Tab filter sent as "queryFlag": 0, 1 or 2, set only by the three tab click handlers.
     */
    private int queryFlag = 0;//根据状态查询血压规范患者
    /**
     * Next page to request, starting at 1; only an answer with errcode 0 and data other than "{}"
     * advances it, so a failed load asks for the same page again.
     */
    private int pageNumbe = 1;
    /**
     * Counts list requests; only the answer to the latest one is applied.
     */
    private int patRequestSeq = 0;

    @Override
    protected void loadViewLayout() {
        setAllowFullScreen(true);
        setContentView(R.layout.activity_specification);
    }

    @Override
    protected void findViews() {
        adapter = new SpecificationAdapter(this, lsitVos);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(SpanUtil.getImageSpanBuilder(mContext, R.mipmap.ic_empty).append("\n\n"));
        ptrlPat.setEmptyView(tvEmpty);
        // Only pull-up loading is enabled, which is why the pull-down callback below is left
        // empty.
        ptrlPat.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrlPat.setAdapter(adapter);

        // Starts on the first tab, matching queryFlag 0, and loads page 1.
        initView(0);
        taskPat();
    }

    @Override
    protected void addListener() {
        ptrlPat.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                taskPat();
            }
        });
        //列表点击
        ptrlPat.setOnItemClickListener((parent, view, position, id) -> {
            Patient patient = new Patient();
            // The click position runs one ahead of the adapter index, so position 1 maps to item
            // 0.
            patient.setRealname(adapter.getItem(position-1).nmPatient);
            patient.setGender(adapter.getItem(position-1).gender);
            patient.setAge(adapter.getItem(position-1).age);
            patient.setUser2id(adapter.getItem(position-1).user2id);
            patient.setUuid(adapter.getItem(position-1).uuid);
            // user2id and uuid are passed as strings, while the whole Patient goes in the
            // "patient" extra.
            startActivity(new Intent(this, PatienBloodPressureActivity.class).putExtra("user2id", String.valueOf(patient.getUser2id()))
                    .putExtra("isStepIntensify", false).putExtra("patient", patient)
                    .putExtra("currentItem", 1).putExtra("uuid", String.valueOf(patient.getUuid())));
        });

        //切换Tab
        llNumLeft.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "hmtc_ysapp_20002");
            // Reset the page and empty the shown list before the reload, so rows from the old tab
            // are not shown or appended to.
            pageNumbe=1;
            queryFlag=0;
            lsitVos.clear();
            adapter.notifyDataSetChanged();
            initView(0);
            taskPat();
        });
        llNumCentre.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "hmtc_ysapp_20003");
            pageNumbe=1;
            queryFlag=1;
            lsitVos.clear();
            adapter.notifyDataSetChanged();
            initView(1);
            taskPat();
        });
        llNumRight.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "hmtc_ysapp_20004");
            pageNumbe=1;
            queryFlag=2;
            lsitVos.clear();
            adapter.notifyDataSetChanged();
            initView(2);
            taskPat();
        });

        //一键提醒
        tvConfirm.setOnClickListener(v -> {
            MobclickAgent.onEvent(mContext, "hmtc_ysapp_20004");
            taskRemind();
        });

        ivBack.setOnClickListener(v -> finish());

        // 规范说明
        tvPrompt.setOnClickListener(v -> startActivity(new Intent(mContext, WebActivity.class)
                .putExtra("url", "https://cdn.vendor.example/agreement/rule.html").putExtra("title", "规范帮助")));
    }

    @Override
    protected void processLogic() {
        // Logs an analytics event once when the screen logic starts.
        MobclickAgent.onEvent(mContext, "hmtc_ysapp_20001");
    }

    /**
     * 获取按规范测量血压的患者列表
     */
    private void taskPat() {
        Map<String, Object> map = new HashMap<>();
        map.put("queryFlag", queryFlag);
        map.put("pageNumber", pageNumbe);
        map.put("pageSize", 20);
        // Each request takes a new number; the callback compares its own number with the latest
        // one before touching any state.
        final int seq = ++patRequestSeq;
        new OkHttpUtil(mContext, ConstantURLs.STANDARD_MEASUREMENT, map, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) throws JSONException {
                // The refresh indicator is stopped before the stale check, so it also stops when
                // the answer is dropped.
                ptrlPat.onRefreshComplete();
                // Example: a tab-0 request gets seq 1, then a tap on tab 1 sends seq 2; when
                // answer 1 arrives, 1 != 2, so its rows are not added to the tab-1 list and
                // pageNumbe is not advanced.
                if (seq != patRequestSeq) {
                    return;
                }
                try {
                    if (jsonObject.getJSONObject("header").getInt("errcode") == 0) {
                        String dataJson = jsonObject.getString("data");
                        // An empty data object ends here, leaving the counts, the button and
                        // pageNumbe unchanged.
                        if ("{}".equals(dataJson)) {
                            return;
                        }
                        SpecificationVo vo = GsonUtil.getGson().fromJson(dataJson, SpecificationVo.class);
                        // An empty page adds no rows and keeps the current pull mode, but the
                        // counts and button are still updated and the page still advances.
                        if (vo.rows != null && !vo.rows.isEmpty()) {
                            lsitVos.addAll(vo.rows);
                            int size = vo.rows.size();
                            // Fewer than 20 rows marks the last page: 7 rows turns pulling off,
                            // while exactly 20 keeps it on, even if the next page then comes back
                            // empty.
                            ptrlPat.setMode(vo.rows.size() < 20 ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_END);
                            adapter.notifyDataSetChanged();
                        }
                        // Each count labels one tab: left with allMbPatientCount, centre with
                        // lastWeekPatientCount, right with curWeekPatientCount.
                        tvNumLeft.setText(vo.allMbPatientCount + "人");
                        tvNumCentre.setText(vo.lastWeekPatientCount + "人");
                        tvNumRight.setText(vo.curWeekPatientCount + "人");
                        tvConfirm.setText(vo.getRemindTime());

                        // A remindTime of "2" always disables the button; otherwise isRemind()
                        // decides whether it is disabled or enabled.
                        if("2".equals(vo.remindTime)){
                            tvConfirm.setEnabled(false);
                            tvConfirm.setClickable(false);
                            tvConfirm.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                        }else{
                            if(vo.isRemind()){
                                tvConfirm.setEnabled(false);
                                tvConfirm.setClickable(false);
                                tvConfirm.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                            }else{
                                tvConfirm.setEnabled(true);
                                tvConfirm.setClickable(true);
                                tvConfirm.setBackgroundResource(R.drawable.main_bg_not_edge);
                            }
                        }


                        // Checked last, so a count of "0" disables the button even if the branch
                        // above enabled it.
                        if("0".equals(vo.allMbPatientCount)){
                            tvConfirm.setEnabled(false);
                            tvConfirm.setClickable(false);
                            tvConfirm.setBackgroundResource(R.drawable.gray_small_round_rect_gray);
                        }
                        pageNumbe++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
                // On failure only the indicator stops; pageNumbe stays put, so the next pull-up
                // retries the same page.
                ptrlPat.onRefreshComplete();
            }
        }).postCloud();
    }

    /**
     * Shows the indicator for type 0, 1 or 2 and hides the other two; any other value leaves all
     * three as they are.
     */
    private void initView(int type) {
        switch (type) {
            case 0:
                vLeft.setVisibility(View.VISIBLE);
                vCentre.setVisibility(View.INVISIBLE);
                vRight.setVisibility(View.INVISIBLE);
                break;
            case 1:
                vLeft.setVisibility(View.INVISIBLE);
                vCentre.setVisibility(View.VISIBLE);
                vRight.setVisibility(View.INVISIBLE);
                break;
            case 2:
                vLeft.setVisibility(View.INVISIBLE);
                vCentre.setVisibility(View.INVISIBLE);
                vRight.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posts a reminder request with no body. On errcode 0 and non-empty data it shows the server's
     * "msg" and reloads from page 1, and that reload also refreshes the button state.
     */
    private void taskRemind() {
        new OkHttpUtil(mContext, ConstantURLs.REMIND_BLOOD_PRESSURE, (OutputBean) null, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    if (jsonObject.getJSONObject("header").getInt("errcode") == 0) {
                        String dataJson = jsonObject.getString("data");
                        if ("{}".equals(dataJson)) {
                            return;
                        }

                        DisplayUtil.showToast(jsonObject.getJSONObject("data").getString("msg"));
                        // Same reset as a tab switch, keeping the current queryFlag.
                        pageNumbe = 1;
                        lsitVos.clear();
                        adapter.notifyDataSetChanged();
                        taskPat();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String error) {
            }
        }).postCloud();
    }
}
