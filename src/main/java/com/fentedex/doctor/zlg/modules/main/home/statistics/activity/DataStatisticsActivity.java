/*
 * Loads statistics for one medical group, identified by cdGroup, through a fixed chain of server
 * requests in which each success callback fills in one part of the screen and then starts the next
 * request. The chain starts in taskDocPat, which fetches the doctor and patient totals. It passes
 * through taskHaveLower, which decides whether cb_center is shown, and continues from taskOrgLevel
 * through the chart steps to loadMergeView. At each step, the checked state of cb_center picks the
 * All or the Self endpoint and decides which charts are drawn into ll_chart. The isLoad flag is
 * set when a chain starts and cleared by loadStopped; while it is set, the search buttons and the
 * check box do nothing. A search result replaces cdGroup and reruns the whole chain.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.statistics.StaAgeNumVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaBaseOrgVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaBloodChanceVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaBloodLevelVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaDocNumVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaDocTopVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaMergeVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaOrgLevelVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaSexVo;
import com.fentedex.doctor.zlg.modules.main.home.statistics.ui.AllChartView;
import com.fentedex.doctor.zlg.modules.main.home.statistics.ui.StatisticsListDialog2;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:数据统计
 */
public class DataStatisticsActivity extends BaseAppCompatActivity {

    private LinearLayout ll_org;
    private LinearLayout ll_doc;
    private LinearLayout ll_pat;
    /**
     * Container for every chart view the load methods add. It is emptied before a chain draws, so
     * charts appear in the order their callbacks run.
     */
    private LinearLayout ll_chart;
    private LinearLayout ll_search;

    private TextView tv_hospital;
    private TextView tv_center;
    private TextView tv_hos_num;
    private TextView tv_doc_num;
    private TextView tv_patient_num;
    private TextView tv_doc_num1;
    private TextView tv_patient_num1;

    /**
     * Checked selects the Self endpoints and a shorter chart set. taskHaveLower leaves it checked
     * but hidden when the group has no lower groups.
     */
    private CheckBox cb_center;
    private StatisticsListDialog2 orgDialog;  //医院对话框
    private StatisticsListDialog2 docDialog;  //医生对话框

    private String nmGroup;   //医疗集团名称
    private String cdGroup;   //医疗集团id
    /**
     * Never changes after loadViewLayout, so the search screen always starts from this group while
     * cdGroup follows the latest search result.
     */
    private String cdGroupInitial;   //自己区域id

    /**
     * True while a request chain is running. Set in taskDocPat, taskHaveLower and the check box
     * listener, cleared only by loadStopped.
     */
    private boolean isLoad = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_data_statistics);
        nmGroup = getIntent().getStringExtra("nmGroup");
        cdGroup = getIntent().getStringExtra("cdGroup");
        // Keeps the group from the intent so that later searches can replace cdGroup without
        // losing the starting group.
        cdGroupInitial = cdGroup;

        // Turns the right header slot into a search icon, whose click handler in addListener opens
        // the same search screen as ll_search.
        iv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        iv_right.setImageResource(R.mipmap.ic_search_white);

        tv_title.setText("数据统计");
    }

    @Override
    protected void findViews() {

        SharedPreferencesUtil sp = new SharedPreferencesUtil(DataStatisticsActivity.this);
        /*获得已选择的机构名称*/
        String nmOrg = sp.getValue("nmOrgPi", String.class);

        ll_doc = (LinearLayout) findViewById(R.id.ll_doc);
        ll_org = (LinearLayout) findViewById(R.id.ll_org);
        ll_pat = (LinearLayout) findViewById(R.id.ll_pat);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_hos_num = (TextView) findViewById(R.id.tv_hos_num);
        tv_doc_num = (TextView) findViewById(R.id.tv_doc_num);
        tv_patient_num = (TextView) findViewById(R.id.tv_patient_num);
        tv_doc_num1 = (TextView) findViewById(R.id.tv_doc_num1);
        tv_patient_num1 = (TextView) findViewById(R.id.tv_patient_num1);

        cb_center = (CheckBox) findViewById(R.id.cb_center);
        ll_chart = (LinearLayout) findViewById(R.id.ll_chart);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);

        // tv_center shows whatever nmGroup held when this ran; nmGroup is read from the intent in
        // loadViewLayout.
        tv_center.setText(nmGroup);
        tv_hospital.setText(nmOrg);

    }

    @Override
    protected void addListener() {
        ll_doc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing only when the box is both visible and checked. When
                // taskHaveLower hides it, it is checked but hidden, so the dialog still opens.
                if(cb_center.getVisibility() == View.VISIBLE && cb_center.isChecked()){
                }else{
                    if(docDialog == null){
                        // The dialog is created with the cdGroup of that moment and reused on
                        // later clicks until a search result replaces cdGroup.
                        docDialog = new StatisticsListDialog2(DataStatisticsActivity.this,2,true,cdGroup);
                    }
                    docDialog.show();
                }
            }
        });

        ll_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cb_center.getVisibility() == View.VISIBLE && cb_center.isChecked()){
                }else{
                    if(orgDialog == null){
                        // Type 1 here and type 2 for the doctor dialog. The instance is cached the
                        // same way and dropped by onActivityResult after a search.
                        orgDialog = new StatisticsListDialog2(DataStatisticsActivity.this,1,true,cdGroup);
                    }
                    orgDialog.show();
                }
            }
        });

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search is ignored while a chain runs. Request code 1 is the one onActivityResult
                // handles.
                if (isLoad) return;
                Intent intent = new Intent(DataStatisticsActivity.this, SearchStatisticsActivity.class);
                intent.putExtra("nmGroup", nmGroup);
                // Always passes the starting group, not the current cdGroup, so each search begins
                // from the user's own group.
                intent.putExtra("cdGroup", cdGroupInitial);
                startActivityForResult(intent, 1);
            }
        });

        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLoad) return;
                Intent intent = new Intent(DataStatisticsActivity.this, SearchStatisticsActivity.class);
                intent.putExtra("nmGroup", nmGroup);
                intent.putExtra("cdGroup", cdGroupInitial);
                startActivityForResult(intent, 1);
            }
        });

        cb_center.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked calls in taskHaveLower also reach this listener. isLoad is already
                // true then, so they return here and do not start a second chain.
                if (isLoad) return;
                // This is set before the chain starts so the guards hold until the chain ends
                // or stops. A toggle by the user restarts only from the org level step. The
                // doctor and patient totals and the lower-group check are not fetched again.
                isLoad = true;
                cb_center.setEnabled(false);
                // Old charts are removed because the restarted chain adds a new chart set into the
                // same container.
                ll_chart.removeAllViews();
                taskOrgLevel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search request is handled. resultCode is not checked, so any result that
        // carries data is used.
        if (1 == requestCode) {
            if (null == data) {
                return;
            }
            /*搜索返回数据*/
            StaBaseOrgVo vo = (StaBaseOrgVo) data.getSerializableExtra("searchVo");
            cdGroup = vo.cdGroup;
            // The cached dialogs were built with the old cdGroup; clearing them makes the next tap
            // build them with the new one.
            orgDialog = null;
            docDialog = null;
            tv_center.setText(vo.nmGroup);
            tv_hospital.setText(vo.nmOrg);
            // Reruns the full chain, totals included, for the chosen group.
            taskDocPat();
        }
    }

    @Override
    protected void processLogic() {
        // First load after the views and listeners are set up; it starts the chain with the group
        // passed in the intent.
        taskDocPat();
    }

    /*加载性别统计模块*/
    private void loadSexView(StaSexVo vo) {
        // Parses the counts as numbers in male, female, other order. The list stays empty when vo
        // is null, which taskAllSex passes on failure, or when PATIENTCC is "0".
        List<Float> colorList = new ArrayList<>();
        if (vo != null) {
            if (!"0".equals(vo.PATIENTCC)) {
                colorList.add(Float.valueOf(vo.MANCC));  //男
                colorList.add(Float.valueOf(vo.WOMANCC));  //女
                colorList.add(Float.valueOf(vo.OTHERCC));  //其他
            }
            // Shows PATIENTCC as it is, so "0" is displayed while the chart gets no values.
            tv_patient_num.setText(vo.PATIENTCC);
        }
        ll_chart.addView(AllChartView.getSexView(this, colorList));

        // The sex chart is the first step that both chains share; from here the age, blood level
        // and merge steps follow in both modes.
        if (!cb_center.isChecked()) {
            taskAllAgeNum();
        } else {
            taskSelfAgeNum();
        }
    }

    /*加载医院等级统计模块*/
    private void loadHosView(StaOrgLevelVo vo) {
        // Only categories with a non-zero count become pie slices. For example, C1=2, C2=0, C3=5,
        // C4=1 gives three slices. CC "0" skips all parsing and leaves the pie empty.
        List<PieEntry> mData = new ArrayList<>();
        if (vo != null) {
            if (!"0".equals(vo.CC)) {
                if (0F != Float.parseFloat(vo.C1))
                    mData.add(new PieEntry(Float.parseFloat(vo.C1), "三甲医院"));
                if (0F != Float.parseFloat(vo.C2))
                    mData.add(new PieEntry(Float.parseFloat(vo.C2), "三级医院(不包括三甲)"));
                if (0F != Float.parseFloat(vo.C3))
                    mData.add(new PieEntry(Float.parseFloat(vo.C3), "二级医院"));
                if (0F != Float.parseFloat(vo.C4))
                    mData.add(new PieEntry(Float.parseFloat(vo.C4), "其他"));
            }
            tv_hos_num.setText(vo.CC);
        }

        // In All mode the next request starts and the hospital pie is added in the same call. In
        // Self mode no hospital pie is drawn.
        if (!cb_center.isChecked()) {
            taskAllDocLevel();
            ll_chart.addView(AllChartView.getHosView(this, mData));
        } else {
            // Self mode covers one organisation, so the hospital count just set from CC is
            // overwritten with "1".
            tv_hos_num.setText("1");
            taskSelfDocLevel();
        }
    }

    /*加载血压等级统计模块*/
    private void loadBloodLevelView(StaBloodLevelVo vo) {
        List<PieEntry> mData = new ArrayList<>();
        if (vo != null) {
            // Slices are built only when the four counts sum to more than zero. For example, red
            // 3, green 0, nan 2, yellow 5 gives three slices: red, nan, yellow.
            if (0F == Float.parseFloat(vo.red) + Float.parseFloat(vo.green) + Float.parseFloat(vo.nan) + Float.parseFloat(vo.yellow)) {
            } else {
                if (0F != Float.parseFloat(vo.red))
                    mData.add(new PieEntry(Float.parseFloat(vo.red), "红灯患者"));
                if (0F != Float.parseFloat(vo.green))
                    mData.add(new PieEntry(Float.parseFloat(vo.green), "绿灯患者"));
                if (0F != Float.parseFloat(vo.nan))
                    mData.add(new PieEntry(Float.parseFloat(vo.nan), "无数据患者"));
                if (0F != Float.parseFloat(vo.yellow))
                    mData.add(new PieEntry(Float.parseFloat(vo.yellow), "黄灯患者"));
            }
        }
        // The chart is added even when mData is empty, so the section is always present.
        ll_chart.addView(AllChartView.getPressView(this, mData));

        if (!cb_center.isChecked()) {
            taskAllMerge();
        } else {
            taskSelfMerge();
        }
    }

    /*加载医生队伍统计模块*/
    private void loadDocView(StaDocNumVo vo) {
        // Titles from C3 through C7 become slices when non-zero. tv_doc_num is set from CC whether
        // or not slices were built.
        List<PieEntry> mData = new ArrayList<>();
        if (vo != null) {
            if (!"0".equals(vo.CC)) {
                if (0F != Float.parseFloat(vo.C3))
                    mData.add(new PieEntry(Float.parseFloat(vo.C3), "主任医师"));
                if (0F != Float.parseFloat(vo.C4))
                    mData.add(new PieEntry(Float.parseFloat(vo.C4), "副主任医师"));
                if (0F != Float.parseFloat(vo.C5))
                    mData.add(new PieEntry(Float.parseFloat(vo.C5), "主治医师"));
                if (0F != Float.parseFloat(vo.C6))
                    mData.add(new PieEntry(Float.parseFloat(vo.C6), "住院医师"));
                if (0F != Float.parseFloat(vo.C7))
                    mData.add(new PieEntry(Float.parseFloat(vo.C7), "其他"));
            }
            tv_doc_num.setText(vo.CC);
        }
        ll_chart.addView(AllChartView.getDocView(this, mData));
        // One endpoint serves both modes. The mode is checked only in loadDocTopView.
        taskDocTop();
    }

    /*加载医生 TOP*/
    private void loadDocTopView(List<StaDocTopVo> list) {
        List<String> mList = new ArrayList<>();
        List<List<Float>> mues = new ArrayList<>();
        // Each server row gives a label of nmGroup, "-2-", nmOrg, and one CC and one ZJCC value.
        // mues holds the CC series first and the ZJCC series second; both are absent when the list
        // is empty.
        if (list.size() > 0) {
            List<Float> mZJ = new ArrayList<>();
            List<Float> mCC = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                mList.add(list.get(i).nmGroup + "-2-" + list.get(i).nmOrg);
                mZJ.add(Float.parseFloat(list.get(i).ZJCC));
                mCC.add(Float.parseFloat(list.get(i).CC));
            }
            mues.add(mCC);
            mues.add(mZJ);
        }
        // In All mode the grouped bar chart is drawn and the chain goes on to blood control. In
        // Self mode the parsed lists are not drawn and the chain jumps straight to the sex step.
        if (!cb_center.isChecked()) {
            ll_chart.addView(AllChartView.getGroupView(this, mList, mues));
            taskAllBloodChance();
        } else {
            taskSelfSex();
        }
    }

    /*控制数据 TOP*/
    private void loadMergeView(List<StaMergeVo> list) {
        // This is the last step of both chains. A chain whose request fails at an earlier step
        // clears isLoad through loadStopped, so the search clicks and the check box work again.
        loadStopped();
        // Labels come from JC_LABEL and values from CC in server order. An empty list still adds
        // an empty chart.
        List<String> mList = new ArrayList<>();
        List<Float> mColor = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mList.add(list.get(i).JC_LABEL);
                mColor.add(Float.parseFloat(list.get(i).CC));
            }
        }
        ll_chart.addView(AllChartView.getMergeView(this, mList, mColor));
    }

    /*加载结束*/
    private void loadStopped() {
        // Ends a chain: clears the guard and re-enables the check box that taskDocPat and the
        // check box listener disabled.
        isLoad = false;
        cb_center.setEnabled(true);
    }

    /*年龄段与患者数统计*/
    private void loadAgeNumView(StaAgeNumVo vo) {
        // mUes gets the raw counts of the five age bands and mData their percentage of PATIENTCC.
        // For example, nnd1=30 and PATIENTCC=120 give 30/120*100 = 25.0. The "0" check keeps a
        // zero total from being used as a divisor.
        List<Float> mData = new ArrayList<>();
        List<Float> mUes = new ArrayList<>();
        if (vo != null) {
            if (!"0".equals(vo.PATIENTCC)) {
                mUes.add(Float.valueOf(vo.nnd1));
                mUes.add(Float.valueOf(vo.nnd2));
                mUes.add(Float.valueOf(vo.nnd3));
                mUes.add(Float.valueOf(vo.nnd4));
                mUes.add(Float.valueOf(vo.nnd5));

                mData.add(Float.valueOf(vo.nnd1) / Float.valueOf(vo.PATIENTCC) * 100);
                mData.add(Float.valueOf(vo.nnd2) / Float.valueOf(vo.PATIENTCC) * 100);
                mData.add(Float.valueOf(vo.nnd3) / Float.valueOf(vo.PATIENTCC) * 100);
                mData.add(Float.valueOf(vo.nnd4) / Float.valueOf(vo.PATIENTCC) * 100);
                mData.add(Float.valueOf(vo.nnd5) / Float.valueOf(vo.PATIENTCC) * 100);
            }
        }
        ll_chart.addView(AllChartView.getAgeNumView(this,  mData, mUes));

        // Both modes continue to the blood level step, through the All or the Self endpoint.
        if (!cb_center.isChecked()) {
            taskAllBloodLevel();
        } else {
            taskSelfBloodLevel();
        }
    }

    /*血压综合控制率*/
    private void loadBloodChance(List<StaBloodChanceVo> list) {
        List<String> mList = new ArrayList<>();
        List<BarEntry> mData = new ArrayList<>();
        // mList holds the row labels, mData one stacked bar per row at x = i with qualified over
        // unqualified, and mValue the control rate. For example, bpCtrl "0.85" becomes 85.0.
        List<Float> mValue = new ArrayList<>();

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                mList.add(list.get(i).nmGroup + "-2-" + list.get(i).nmOrg);
                mValue.add(Float.valueOf(list.get(i).bpCtrl)*100);   //统计率
                mData.add(new BarEntry(i, new float[]{Float.valueOf(list.get(i).qualified), Float.valueOf(list.get(i).unqualified)}));
            }
        }
        // Only All mode draws this chart and asks for the All sex step. Self mode continues with
        // the Self sex step.
        if (!cb_center.isChecked()) {
            ll_chart.addView(AllChartView.getBloodPressureView(this, mList,mData, mValue));
            taskAllSex();
        } else {
            taskSelfSex();
        }
    }

    /*****************************************网络操作区********************************************************************/

    /*获取区域性别统计*/
    private void taskSelfSex() {
        // Self-mode sex step, reached from loadDocTopView or loadBloodChance when cb_center is
        // checked.
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        // Each request step sends only cdGroup, starts the call with getCloud, and on a zero
        // errcode parses data and hands it to the matching load method, which starts the next
        // step.
        new OkHttpUtil(mContext, ConstantURLs.QUERY_SEX_SELF, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        StaSexVo vo = GsonUtil.getGson().fromJson(responseJson.getString("data"), StaSexVo.class);
                        loadSexView(vo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request ends the chain here, so no charts after this step are drawn.
            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*获取总院性别统计*/

    private void taskAllSex() {
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_SEX_ALL, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        StaSexVo vo = GsonUtil.getGson().fromJson(responseJson.getString("data"), StaSexVo.class);
                        loadSexView(vo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Unlike the other steps, a failure here still draws an empty sex chart and lets the
            // chain continue to the age step.
            @Override
            public void onLoadFailure(String errorMessage) {
                loadSexView(null);
            }

        }).getCloud();
    }

    /*获取医疗集团下机构等级统计*/
    private void taskOrgLevel() {
        // Shared entry to the chart steps, called from taskHaveLower and from the check box
        // listener. Its result goes to loadHosView, which splits the chain by mode.
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_ORG_LEVEL, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        StaOrgLevelVo vo = GsonUtil.getGson().fromJson(responseJson.getString("data"), StaOrgLevelVo.class);
                        loadHosView(vo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /**
     * All-mode doctor title step. Its Self counterpart sends the same parameter to another
     * endpoint, and both feed loadDocView.
     */
    private void taskAllDocLevel() {
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_DOC_TITLE_ALL, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        StaDocNumVo vo = GsonUtil.getGson().fromJson(responseJson.getString("data"), StaDocNumVo.class);
                        loadDocView(vo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*获取自己区域医生分布*/
    private void taskSelfDocLevel() {
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_DOC_TITLE_SELF, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        StaDocNumVo vo = GsonUtil.getGson().fromJson(responseJson.getString("data"), StaDocNumVo.class);
                        loadDocView(vo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*请求是否有下属机构*/
    private void taskHaveLower() {
        // Setting the guard before the setChecked calls below makes the check box listener ignore
        // them.
        isLoad = true;
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_HAVE_LOWER_LEVEL, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        ll_chart.removeAllViews();
                        // isIncludeGroup "1" means lower groups exist: the box is shown unchecked,
                        // so All mode runs first. Otherwise Self mode is forced and the box is
                        // hidden.
                        if ("1".equals(responseJson.getJSONObject("data").getString("isIncludeGroup"))) {
                            cb_center.setVisibility(View.VISIBLE);
                            cb_center.setChecked(false);
                        } else {
                            cb_center.setChecked(true);
                            cb_center.setVisibility(View.GONE);
                        }
                        // The chain continues only after the mode is set, because every later step
                        // reads cb_center.isChecked().
                        taskOrgLevel();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*获取医生 TOP*/
    private void taskDocTop() {
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_DOC_TOP_CENTER, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        // data is an array here. Each element is read as a string and parsed into
                        // one row object, keeping server order.
                        JSONArray jsonArray = responseJson.getJSONArray("data");
                        List<StaDocTopVo> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonUtil.getGson().fromJson(jsonArray.getString(i), StaDocTopVo.class));
                        }
                        loadDocTopView(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*控制数据 TOP*/
    private void taskAllMerge() {
        // Last request of the All chain. Its success goes to loadMergeView, which ends the chain.
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_MERGE_TOP_ALL, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        JSONArray jsonArray = responseJson.getJSONArray("data");
                        List<StaMergeVo> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonUtil.getGson().fromJson(jsonArray.getString(i), StaMergeVo.class));
                        }
                        loadMergeView(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*获取自己区域控制数据*/
    private void taskSelfMerge() {
        // Last request of the Self chain, feeding the same loadMergeView as the All chain.
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_MERGE_TOP_SELF, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        JSONArray jsonArray = responseJson.getJSONArray("data");
                        List<StaMergeVo> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonUtil.getGson().fromJson(jsonArray.getString(i), StaMergeVo.class));
                        }
                        loadMergeView(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*获取年龄段与患者数*/
    private void taskAllAgeNum() {
        // Age step for All mode. The Self version below differs only in endpoint, and both feed
        // loadAgeNumView.
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_AGE_NUM_ALL, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        StaAgeNumVo vo = GsonUtil.getGson().fromJson(responseJson.getString("data"), StaAgeNumVo.class);
                        loadAgeNumView(vo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*获取年龄段与患者数2*/
    private void taskSelfAgeNum() {
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_AGE_NUM_SELF, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        StaAgeNumVo vo = GsonUtil.getGson().fromJson(responseJson.getString("data"), StaAgeNumVo.class);
                        loadAgeNumView(vo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*获取血压等级分布*/
    private void taskSelfBloodLevel() {
        // Self-mode blood level step. Its All counterpart follows with the same parsing.
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_BLOOD_LEVEL_SELF, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        StaBloodLevelVo vo = GsonUtil.getGson().fromJson(responseJson.getString("data"), StaBloodLevelVo.class);
                        loadBloodLevelView(vo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*获取血压等级分布*/
    private void taskAllBloodLevel() {
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_BLOOD_LEVEL_ALL, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        StaBloodLevelVo vo = GsonUtil.getGson().fromJson(responseJson.getString("data"), StaBloodLevelVo.class);
                        loadBloodLevelView(vo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*获取血压控制率*/
    private void taskAllBloodChance() {
        // Used only in All mode, between the doctor TOP step and the All sex step. data is parsed
        // as an array of rows.
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_BLOOD_CHANCE, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        JSONArray jsonArray = responseJson.getJSONArray("data");
                        List<StaBloodChanceVo> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonUtil.getGson().fromJson(jsonArray.getString(i), StaBloodChanceVo.class));
                        }
                        loadBloodChance(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

    /*获取医生患者数*/
    private void taskDocPat() {
        // isLoad is set here and again in taskHaveLower. loadStopped clears it.
        isLoad = true;
        // Disabled until loadStopped, so the user cannot switch modes in the middle of a chain.
        cb_center.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("cdGroup", cdGroup);
        Log.e("TAG",cdGroup);
        new OkHttpUtil(mContext, ConstantURLs.QUERY_DOCTOR_PATIENT_NUM, map, new LoadDataCallback() {

            @Override
            public void onLoadSuccess(JSONObject responseJson) {
                try {
                    if (0 == responseJson.getJSONObject("header").getInt("errcode")) {
                        // Clears the charts from a previous chain before the new group's charts
                        // are drawn.
                        ll_chart.removeAllViews();
                        // An empty data object leaves the totals from the previous load on screen.
                        if (!"{}".equals(responseJson.getString("data"))) {
                            JSONObject jsonObject = responseJson.getJSONObject("data");
                            tv_doc_num1.setText(jsonObject.getString("DoctorNum"));
                            tv_patient_num1.setText(jsonObject.getString("PatientNum"));
                        }
                        // After the totals, the chain checks for lower groups, which sets the mode
                        // for all chart steps.
                        taskHaveLower();
                    } else {
                        // A non-zero errcode here ends the chain straight away through
                        // loadStopped.
                        loadStopped();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onLoadFailure(String errorMessage) {
                loadStopped();
            }

        }).getCloud();
    }

}
