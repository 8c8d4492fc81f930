/*
 * Builds the patient statistics screen from five server queries run as a chain: each success
 * callback starts the next request, so the parts are appended to ll_chart in a fixed order of sex,
 * age, blood level and merge charts. taskBloodChance runs first and stores staBloodPatientsVo,
 * which loadDescribe later reads; it then calls taskSex whether its own request succeeded or
 * failed. In every later step, a nonzero errcode, a JSONException or a load failure ends the
 * chain, and the charts after it are never added.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.activity;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieEntry;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.statistics.StaAgeNumVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaBloodLevelVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaBloodPatientsVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaMergeVo;
import com.fentedex.doctor.zlg.bean.input.statistics.StaSexVo;
import com.fentedex.doctor.zlg.modules.main.home.statistics.ui.AllChartView;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 患者统计
 */
public class PatientsStatisticsActivity extends BaseAppCompatActivity {

    /**
     * Tapping this opens IndicatorsAnnotationActivity, the page that explains the statistics
     * indicators.
     */
    private TextView tv_doubt;
    private TextView tv_describe;
    private LinearLayout ll_chart;

    /**
     * Set only by a successful taskBloodChance and null until then. When it is null, loadDescribe
     * shows the all-zero summary.
     */
    private StaBloodPatientsVo staBloodPatientsVo;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_patients_statistics);
        tv_title.setText("患者统计");
        setRightTextVisibility(false);
    }

    @Override
    protected void findViews() {
        tv_doubt = (TextView) findViewById(R.id.tv_doubt);
        ll_chart = (LinearLayout) findViewById(R.id.ll_chart);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
    }

    @Override
    protected void addListener() {
        tv_doubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PatientsStatisticsActivity.this, IndicatorsAnnotationActivity.class));
            }
        });
    }

    @Override
    protected void processLogic() {
        // Starts the chain with the control-rate query, so staBloodPatientsVo is ready before
        // taskSex reaches loadDescribe.
        taskBloodChance();
    }

    /**
     * Joins the patient count from vo with the control rates and averages from staBloodPatientsVo
     * into HTML, with each figure in red, and renders it with Html.fromHtml. If either object is
     * missing, the same sentence is shown with every figure set to 0.
     */
    private void loadDescribe(StaSexVo vo) {
        if(null != vo && null != staBloodPatientsVo) {
            String describe = "您名下管理的患者人数为<font color='#FF0000'>" + vo.PATIENTCC + "人</font>，控制率为" +
                    "<font color='#FF0000'>" + staBloodPatientsVo.getCtrl() + "%</font>" +
                    "，医联体医生平均管理人数<font color='#FF0000'>" + staBloodPatientsVo.patientAvg + "人</font>，平均控制率<font color='#FF0000'>" +
                    staBloodPatientsVo.getCtrlAvg() + "%</font>。";
            Log.e("TAG", String.valueOf(staBloodPatientsVo.ctrlAvg));
            tv_describe.setText(Html.fromHtml(describe));
        } else {
            tv_describe.setText(Html.fromHtml("您名下管理的患者人数为<font color='#FF0000'>0人</font>，控制率为" +
                    "<font color='#FF0000'>0%</font>" +
                    "，医联体医生平均管理人数<font color='#FF0000'>0人</font>，平均控制率<font color='#FF0000'>" +
                    "0%</font>。"));
        }
    }

    private void loadSexView(StaSexVo vo) {
        List<Float> list = new ArrayList<>();
        // The series stays empty when there is no data or the patient count is exactly the string
        // "0". Each count goes through Float.valueOf, which throws NumberFormatException on text
        // that is not a number, and only JSONException is caught by the caller.
        if(null != vo && !"0".equals(vo.PATIENTCC)) {
            list.add(Float.valueOf(vo.MANCC));
            list.add(Float.valueOf(vo.WOMANCC));
            list.add(Float.valueOf(vo.OTHERCC));
        }
        ll_chart.addView(AllChartView.getSexView(this, list));

        // Starting the age query only after the sex chart has been added keeps the charts in order
        // inside ll_chart.
        taskAgeNum();
    }

    private void loadAgeNumView(StaAgeNumVo vo) {
        List<Float> list1 = new ArrayList<>();
        List<Float> list2 = new ArrayList<>();
        // list2 holds the raw count for each of the five age bands. list1 holds each band as a
        // percentage of PATIENTCC. For example, nnd1 = 30 and PATIENTCC = 120 give 30 / 120 * 100
        // = 25.0.
        if(null != vo && !"0".equals(vo.PATIENTCC)) {
            list2.add(Float.valueOf(vo.nnd1));
            list2.add(Float.valueOf(vo.nnd2));
            list2.add(Float.valueOf(vo.nnd3));
            list2.add(Float.valueOf(vo.nnd4));
            list2.add(Float.valueOf(vo.nnd5));

            list1.add(Float.valueOf(vo.nnd1) / Float.valueOf(vo.PATIENTCC) * 100f);
            list1.add(Float.valueOf(vo.nnd2) / Float.valueOf(vo.PATIENTCC) * 100f);
            list1.add(Float.valueOf(vo.nnd3) / Float.valueOf(vo.PATIENTCC) * 100f);
            list1.add(Float.valueOf(vo.nnd4) / Float.valueOf(vo.PATIENTCC) * 100f);
            list1.add(Float.valueOf(vo.nnd5) / Float.valueOf(vo.PATIENTCC) * 100f);

        }
        ll_chart.addView(AllChartView.getAgeNumView(this, list1, list2));

        taskBloodLevel();
    }

    private void loadBloodLevelView(StaBloodLevelVo vo) {
        List<PieEntry> list = new ArrayList<>();
        // If all four counts add up to 0, the list stays empty. Otherwise only the nonzero counts
        // become slices, so red = 5, green = 0, nan = 2 and yellow = 3 give three slices: red,
        // no-data and yellow.
        if(null != vo && 0f != Float.parseFloat(vo.red) + Float.parseFloat(vo.green) + Float.parseFloat(vo.nan) + Float.parseFloat(vo.yellow)) {
            if(0f != Float.parseFloat(vo.red)) {
                list.add(new PieEntry(Float.parseFloat(vo.red), "红灯患者"));
            }
            if(0f != Float.parseFloat(vo.green)) {
                list.add(new PieEntry(Float.parseFloat(vo.green), "绿灯患者"));
            }
            if(0f != Float.parseFloat(vo.nan)) {
                list.add(new PieEntry(Float.parseFloat(vo.nan), "无数据患者"));
            }
            if(0f != Float.parseFloat(vo.yellow)) {
                list.add(new PieEntry(Float.parseFloat(vo.yellow), "黄灯患者"));
            }
        }

        ll_chart.addView(AllChartView.getPressView(this, list));

        taskMerge();
    }

    /**
     * This is the last step of the chain and starts no further request. It expects a non-null
     * list, which taskMerge always builds, and pairs each JC_LABEL with its CC count in the same
     * order.
     */
    private void loadMergeView(List<StaMergeVo> list) {
        List<String> labelList = new ArrayList<>();
        List<Float> valueList = new ArrayList<>();
        if(0 < list.size()) {
            for (int i = 0; i < list.size(); i ++) {
                labelList.add(list.get(i).JC_LABEL);
                valueList.add(Float.parseFloat(list.get(i).CC));
            }
        }

        ll_chart.addView(AllChartView.getMergeView(this, labelList, valueList));
    }

    /**
     * 任务：查询性别分布概况（患者统计）
     */
    private void taskSex() {
        // The request sends an empty parameter map.
        HashMap params = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.QUERY_SEX_PATIENTS, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    // Only errcode 0 is handled. Any other value is dropped without a message, and
                    // the rest of the chain stops.
                    int errcode = jsonObject.getJSONObject("header").getInt("errcode");
                    if(0 == errcode) {
                        StaSexVo staSexVo = GsonUtil.getGson().fromJson(jsonObject.getString("data"), StaSexVo.class);
                        // loadDescribe runs first because it fills the text summary. loadSexView
                        // then adds the chart and starts the next request.
                        loadDescribe(staSexVo);
                        loadSexView(staSexVo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Nothing runs on failure, so the age, blood level and merge charts are not loaded.
            @Override
            public void onLoadFailure(String errorMsg) {

            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * 任务：查询年龄段分布（患者统计）
     */
    private void taskAgeNum() {
        HashMap params = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.QUERY_AGE_NUM_PATIENT, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    int errcode = jsonObject.getJSONObject("header").getInt("errcode");
                    if(0 == errcode) {
                        StaAgeNumVo staAgeNumVo = GsonUtil.getGson().fromJson(jsonObject.getString("data"), StaAgeNumVo.class);
                        loadAgeNumView(staAgeNumVo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {

            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * 任务：查询各血压级别人数（患者统计）
     */
    private void taskBloodLevel() {
        HashMap params = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.QUERY_BLOOD_LEVEL_PATIENT, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    int errcode = jsonObject.getJSONObject("header").getInt("errcode");
                    if(0 == errcode) {
                        StaBloodLevelVo staBloodLevelVo = GsonUtil.getGson().fromJson(jsonObject.getString("data"), StaBloodLevelVo.class);
                        loadBloodLevelView(staBloodLevelVo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {

            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * 任务：查询排名靠前的合并项（患者统计）
     */
    private void taskMerge() {
        HashMap params = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.QUERY_MERGE_TOP_PATIENT, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    int errcode = jsonObject.getJSONObject("header").getInt("errcode");
                    if(0 == errcode) {
                        // Here data is a JSON array. Each element is read back as a string and
                        // parsed by Gson into its own StaMergeVo.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<StaMergeVo> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i ++) {
                            StaMergeVo staMergeVo = GsonUtil.getGson().fromJson(jsonArray.getString(i), StaMergeVo.class);
                            list.add(staMergeVo);
                        }
                        loadMergeView(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String errorMsg) {

            }
        });
        okHttpUtil.getCloud();
    }

    /**
     * 任务：查询控制率及平均管理人数（患者统计）
     */
    private void taskBloodChance() {
        HashMap params = new HashMap<>();
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, ConstantURLs.QUERY_BLOOD_CHANCE_PATIENT, params, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject jsonObject) {
                try {
                    int errcode = jsonObject.getJSONObject("header").getInt("errcode");
                    if(0 == errcode) {
                        // Stored in the field before taskSex starts, so the summary built later
                        // can read it.
                        staBloodPatientsVo = GsonUtil.getGson().fromJson(jsonObject.getString("data"), StaBloodPatientsVo.class);
                        taskSex();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Unlike a nonzero errcode, a load failure still continues to taskSex. The screen then
            // shows the charts with a zero-valued summary, unless staBloodPatientsVo was already
            // set.
            @Override
            public void onLoadFailure(String errorMsg) {
                Log.e("TAG", String.valueOf(errorMsg));
                taskSex();
            }
        });
        okHttpUtil.getCloud();
    }
}
