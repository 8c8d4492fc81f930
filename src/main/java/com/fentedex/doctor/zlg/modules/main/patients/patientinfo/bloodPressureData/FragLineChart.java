/*
 * Shows a patient's blood pressure and heart-rate trend in an MPAndroidChart line chart, with
 * all-day, morning, daytime, night and per-reading views plus weekly and monthly views.
 * processLogic reads the patient and the cdStru setting, setLineChart configures the axes and
 * reference lines, and getDataFromServer requests the daily lists. Each server callback normalises
 * its lists in place (reordering, filling zero readings by linear interpolation, adding
 * placeholders for missing weeks or months) and then calls setShowTab. setShowTab points
 * currentPointAvgs at one list, and setData redraws the chart from it. Drag gestures and the date
 * picker both read currentPointAvgs by chart x index to move the visible window and rewrite the
 * start and end date labels.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.base.OnBaseOperationListener;
import com.fentedex.doctor.zlg.bean.input.DateStr;
import com.fentedex.doctor.zlg.bean.input.Label;
import com.fentedex.doctor.zlg.bean.input.LineChartPointAvg;
import com.fentedex.doctor.zlg.bean.input.Patient;
import com.fentedex.doctor.zlg.ui.popupwindow.DateTimePopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is its own listener for view clicks, chart gestures, value selection and, through
 * onBaseOperationListener, the result of the date popup it opens.
 */
public class FragLineChart extends BaseFragment implements OnBaseOperationListener, OnChartGestureListener, OnChartValueSelectedListener {
    @BindView(R.id.lc_bp)
    LineChart lc_bp;
    @BindView(R.id.ll_nightvg)
    LinearLayout ll_nightvg;
    @BindView(R.id.ll_alldayvg)
    LinearLayout ll_alldayvg;
    @BindView(R.id.ll_daytimevg)
    LinearLayout ll_daytimevg;
    @BindView(R.id.tv_240)
    TextView tv_240;
    @BindView(R.id.ll_times_num)
    LinearLayout ll_times_num;
    @BindView(R.id.v_alldayvg)
    View vAlldayvg;
    @BindView(R.id.v_daytimevg)
    View vDaytimevg;
    @BindView(R.id.v_nightvg)
    View vNightvg;
    @BindView(R.id.v_mornvg)
    View v_mornvg;
    @BindView(R.id.v_times_num)
    View vTimesNum;
    @BindView(R.id.rb_alldayvg)
    RadioButton rbAlldayvg;
    @BindView(R.id.rb_mornvg)
    RadioButton rb_mornvg;
    @BindView(R.id.rb_daytimevg)
    RadioButton rbDaytimevg;
    @BindView(R.id.rb_nightvg)
    RadioButton rbNightvg;
    @BindView(R.id.rb_times_num)
    RadioButton rbTimesNum;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_bp_heart)
    TextView tvBpHeart;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.ll_mor_root)
    LinearLayout ll_mor_root;
    @BindView(R.id.ll_tab_root)
    LinearLayout ll_tab_root;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_bp)
    RelativeLayout rl_bp;
    /**
     * Kept so setData can replace the x-axis label formatter on every redraw without looking the
     * axis up again.
     */
    private XAxis xAxis;
    /**
     * Holds a reference to whichever list is on screen, not a copy. The gesture, selection and
     * date-picker handlers index into it by chart x, so it must be the list last passed to
     * setData.
     */
    private List<LineChartPointAvg> currentPointAvgs = new ArrayList<>();
    private List<LineChartPointAvg> allDayPointAvgs = new ArrayList<>();
    private List<LineChartPointAvg> mornPointAvgs = new ArrayList<>();
    private List<LineChartPointAvg> dayTimePointAvgs = new ArrayList<>();
    private List<LineChartPointAvg> nightPointAvgs = new ArrayList<>();
    private List<LineChartPointAvg> timesPointAvgs = new ArrayList<>();
    /**
     * The week and month lists stay empty until their fetches succeed; onClick uses that emptiness
     * to decide whether to request them.
     */
    private List<LineChartPointAvg> weekPointAvgs = new ArrayList<>();
    private List<LineChartPointAvg> monthPointAvgs = new ArrayList<>();
    /**
     * Date strings for the range labels. initDefaultDate, onChartGestureEnd and
     * onBaseOperationListener write them, and setShowTab copies them into tvStartTime and
     * tvEndTime.
     */
    private String dayStart,dayEnd;
    protected String docid;
    private String user2id;
    private DateTimePopupWindow ytdPopupWindow;
    private String currentPBData;
    /**
     * Set to 1 when the start-date picker is opened and 2 for the end-date picker;
     * onBaseOperationListener branches on it to know which end of the range the picked date sets.
     */
    private int dateCode;
    private Patient patient;
    /**
     * Index of the leftmost point of the window to scroll to. isRuls or rightIsRuls sets it just
     * before onBaseOperationListener passes it to moveViewToX.
     */
    private int idLeftPoint;
    /**
     * Read from shared preferences. A value of 2 adds a treatment-group band and a group suffix on
     * the name, 3 hides the tab rows and uses a separate y mapping and reference lines, and any
     * other value takes the default branches.
     */
    private int cdStru;
    private String colorStrBlack ="#333333";
    private String colorStrBlue="#4A8EF4";
    /**
     * Starts from the fragment argument and is overridden by the patient's tags; when cdStru is 2
     * it chooses the intensified or the regular target band in setLineChart.
     */
    private boolean isStepIntensify;
    private String colorStrGreen="#5FCE84";

    @Override
    public int getContentView() {
        return  R.layout.fragment_frag_line_chart;
    }

    @Override
    public void findViews() {
        ButterKnife.bind(this,rootView);
    }

    @Override
    public void addListener() {
        rbAlldayvg.setOnClickListener(this);
        rb_mornvg.setOnClickListener(this);
        rbDaytimevg.setOnClickListener(this);
        rbNightvg.setOnClickListener(this);
        rbTimesNum.setOnClickListener(this);
        llStartTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
        tv_day.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        ll_mor_root.setOnClickListener(this);
        ll_alldayvg.setOnClickListener(this);
        ll_daytimevg.setOnClickListener(this);
        ll_nightvg.setOnClickListener(this);
        ll_times_num.setOnClickListener(this);
    }

    @Override
    public void processLogic() {
        // The arguments must be present; cdStru is read here before setLineChart and setData,
        // which both branch on it.
        patient = (Patient) getArguments().getSerializable("patient");
        user2id = getArguments().getString("user2id");
        isStepIntensify = getArguments().getBoolean("isStepIntensify");
        cdStru= (int) sharedPreferencesUtil.getValue("cdStru",Integer.class);
        if(cdStru==3){
            ll_tab_root.setVisibility(View.GONE);
            ll_mor_root.setVisibility(View.GONE);
        }
        // When several group tags are present, the last matching one wins. With no matching tag
        // isNoGroup stays true, which makes setLineChart show a toast and draw the regular band.
        if(patient!=null){
            List<Label> tags = patient.getTags();
            isNoGroup=true;
            if (tags!=null){
                for(Label label:tags){
                    if("强化降压".equals(label.getName())){
                        isStepIntensify =true;
                        isNoGroup=false;
                    }else if("常规降压".equals(label.getName())){
                        isStepIntensify =false;
                        isNoGroup=false;
                    }
                }
            }
            if (cdStru==2){
                if (isNoGroup){
                    tv_name.setText(patient.getRealname()+"（未分组）");
                }else {
                    if(isStepIntensify){
                        tv_name.setText(patient.getRealname()+"（强化降压）");
                    }else {
                        tv_name.setText(patient.getRealname()+"（常规降压）");
                    }
                }
            }else{
                tv_name.setText(patient.getRealname());
            }
        }
        // setLineChart has to run after the tag loop because it reads isNoGroup and
        // isStepIntensify. setShowTab(1) first draws the still-empty all-day list; the data
        // request's callback calls setShowTab(1) again once the lists are filled.
        setLineChart();
        setShowTab(1);
        getDataFromServer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each tab has a row and a radio button sharing one case, so a tap on either selects the
        // same view.
        switch (v.getId()) {
            case R.id.ll_alldayvg:
            case R.id.rb_alldayvg:
                setShowTab(1);
                break;
            case R.id.ll_mor_root:
            case R.id.rb_mornvg:
                setShowTab(2);
                break;
            case  R.id.ll_daytimevg:
            case R.id.rb_daytimevg:
                setShowTab(3);
                break;
            case  R.id.ll_nightvg:
            case R.id.rb_nightvg:
                setShowTab(4);
                break;
            case  R.id.ll_times_num:
            case R.id.rb_times_num:
                setShowTab(5);
                break;
            case R.id.ll_start_time:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_12002");
                // dateCode is set before the popup opens so the popup's result, delivered to
                // onBaseOperationListener, knows which end of the range it sets.
                dateCode=1;
                // The fragment is passed as the popup's listener, and the time wheel is hidden so
                // only a date is picked.
                ytdPopupWindow = new DateTimePopupWindow(mContext,this);
                ytdPopupWindow.goneWvTimeView();
                ytdPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ll_end_time:
                MobclickAgent.onEvent(mContext, "hmtc_ysapp_12002");
                dateCode=2;
                ytdPopupWindow = new DateTimePopupWindow(mContext,this);
                ytdPopupWindow.goneWvTimeView();
                ytdPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case  R.id.tv_day:
                setShowTab(1);
                break;
            case R.id.tv_month:
                // The month list is fetched only while it is empty. setShowTab(7) runs at once
                // with whatever the list holds, and the fetch callback calls setShowTab(7) again
                // when data arrives; if the server returns nothing, every tap requests again.
                if(monthPointAvgs.size()==0){
                    getMonthDataFromServer();
                }
                setShowTab(7);
                break;
            case R.id.tv_week:
                // Same lazy pattern as the month tab, with the week list and setShowTab(6).
                if(weekPointAvgs.size()==0){
                    getWeekDataFromServer();
                }
                setShowTab(6);
                break;
        }
    }
    /**
     * Set to true in processLogic whenever a patient is present and cleared by a group tag;
     * setLineChart reads it.
     */
    private boolean isNoGroup=false;
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        try {
            // Rounds the visible x edges to point indices, because setData uses each point's index
            // as its x. The labels change only when both indices fall inside currentPointAvgs,
            // e.g. a visible range of 3.2 to 9.6 gives indices 3 and 10 and needs at least 11
            // points. Any exception is swallowed and the labels keep their old text.
            if (Math.round(lc_bp.getLowestVisibleX())<currentPointAvgs.size()&&Math.round(lc_bp.getHighestVisibleX())<currentPointAvgs.size()){
                dayStart=currentPointAvgs.get(Math.round(lc_bp.getLowestVisibleX())).getDate();
                dayEnd=currentPointAvgs.get(Math.round(lc_bp.getHighestVisibleX())).getDate();
                tvStartTime.setText(dayStart);
                tvEndTime.setText(dayEnd);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The entry's x is the point's list index. Type 1 marks placeholder points added by the
        // week and month gap filling, which get the "（预测值）" suffix. When the index is out of
        // range, currentPBData keeps the text of the previous selection.
        if ((int)e.getX()<currentPointAvgs.size()){
            currentPBData="血压："+currentPointAvgs.get((int)e.getX()).getHigh()+"/"+currentPointAvgs.get((int)e.getX()).getLow()+"    心率："+currentPointAvgs.get((int)e.getX()).getRate();
            if (1==currentPointAvgs.get((int)e.getX()).getType()){
                currentPBData+="（预测值）";
            }
        }
        tvBpHeart.setText(currentPBData);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onBaseOperationListener(Object... args) {
        //校验数据
        String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())).replace("-", "").replace(" ", "");
        // args[0] carries the picked date followed by a time after the first space. Both today and
        // the pick are reduced to yyyyMMdd digits and compared as numbers, which follows calendar
        // order because the digits run from year to day.
        String inputDate= args[0].toString().substring(0,args[0].toString().indexOf(" ")).replace("-", "").replace(" ", "");
        if(Long.parseLong(nowDate)<Long.parseLong(inputDate)){
            DisplayUtil.showToast("所选时间大于当前时间，请重新选择");
            return;
        }
        // Start-date branch: the pick must lie between the first and last points' dates. isRuls
        // then needs a point on that date with at least six points after it; the view scrolls so
        // that point is the left edge and the end label shows the point six places later. Without
        // a match nothing changes and no message is shown.
        if(1==dateCode){
            if(currentPointAvgs.size()>0){
                if (Long.parseLong(inputDate)< Integer.valueOf(currentPointAvgs.get(0).getDate().replace("-","")) || Long.parseLong(inputDate)>Integer.valueOf(currentPointAvgs.get(currentPointAvgs.size()-1).getDate().replace("-",""))){
                    DisplayUtil.showToast("所选时间暂无数据，请重新选择");
                }else{
                    if (isRuls(inputDate,currentPointAvgs)){
                        lc_bp.moveViewToX(idLeftPoint);
                        dayStart=args[0].toString().substring(0,args[0].toString().indexOf(" "));
                        dayEnd=currentPointAvgs.get(idLeftPoint+6).getDate();
                        tvStartTime.setText(dayStart);
                        tvEndTime.setText(dayEnd);
                    }
                }
            }
        }else if(2==dateCode){
            // End-date branch, the mirror of the start branch: rightIsRuls needs six points before
            // the picked one and sets idLeftPoint six places earlier, so the window ends on the
            // pick and the start label shows the leftmost point.
            if(currentPointAvgs.size()>0){
                if (Long.parseLong(inputDate)< Integer.valueOf(currentPointAvgs.get(0).getDate().replace("-","")) || Long.parseLong(inputDate)>Integer.valueOf(currentPointAvgs.get(currentPointAvgs.size()-1).getDate().replace("-",""))){
                    DisplayUtil.showToast("所选时间暂无数据，请重新选择");
                }else{
                    if(rightIsRuls(inputDate,currentPointAvgs)){
                        lc_bp.moveViewToX(idLeftPoint);
                        dayEnd=args[0].toString().substring(0,args[0].toString().indexOf(" "));
                        dayStart=currentPointAvgs.get(idLeftPoint).getDate();
                        tvStartTime.setText(dayStart);
                        tvEndTime.setText(dayEnd);
                    }
                }
            }
        }
    }

    /**
     * Posts the patient id and, when status is 1, parses the "weekData" string as a JSON array of
     * points with Gson and appends it to weekPointAvgs. A failed request is ignored and leaves the
     * list empty.
     */
    private void getWeekDataFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("patientId", user2id);
        new OkHttpUtil(mContext, ConstantURLs.HEALTH_CHART_WEEK_DATA, params,true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    JSONObject jsonData = response.optJSONObject("success");
                    Gson gson = GsonUtil.getGson();
                    if (jsonData != null) {
                        if(!StrUtils.isEmpty(jsonData.optString("weekData"))){
                            List<LineChartPointAvg> weekData = gson.fromJson(
                                    jsonData.optString("weekData"),
                                    new TypeToken<List<LineChartPointAvg>>() {
                                    }.getType());
                            if (weekData!=null){
                                weekPointAvgs.addAll(weekData);
                            }
                        }

                        // Runs whenever the success object exists, even without week data;
                        // getContinuouWeekList does nothing on an empty list, so the redraw then
                        // shows an empty chart.
                        getContinuouWeekList(weekPointAvgs);
                        setShowTab(6);
                    }
                }
            }

            @Override
            public void onLoadFailure(String msg) {
            }
        }).post();
    }

    /**
     * Same flow as the week request, using the "monthData" key and monthPointAvgs.
     */
    private void getMonthDataFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("patientId", user2id);
        new OkHttpUtil(mContext, ConstantURLs.HEALTH_CHART_MONTH_DATA, params,true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    JSONObject jsonData = response.optJSONObject("success");
                    Gson gson = GsonUtil.getGson();
                    if(jsonData != null && !StrUtils.isEmpty(jsonData.optString("monthData"))){
                        List<LineChartPointAvg> weekData = gson.fromJson(
                                jsonData.optString("monthData"),
                                new TypeToken<List<LineChartPointAvg>>() {
                                }.getType());
                        if (weekData!=null){
                            monthPointAvgs.addAll(weekData);
                        }
                    }
                    // Unlike the week request, this runs whenever status is 1, even if the success
                    // object is missing.
                    getContinuouMonthList(monthPointAvgs);
                    setShowTab(7);
                }
            }

            @Override
            public void onLoadFailure(String msg) {
            }
        }).post();
    }

    /**
     * Fills five lists from the keys allDay, morning, day, night and gradation. A missing or empty
     * key leaves its list untouched, and a failed request is ignored.
     */
    private void getDataFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("patientId", user2id);
        new OkHttpUtil(mContext, ConstantURLs.HEALTH_CHART_DAY_DATA, params,true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject response) {
                if (1 == response.optInt("status")) {
                    JSONObject jsonData = response.optJSONObject("success");
                    Gson gson = GsonUtil.getGson();
                    if (jsonData != null) {
                        if(!StrUtils.isEmpty(jsonData.optString("allDay"))){
                            List<LineChartPointAvg> allDay = gson.fromJson(
                                    jsonData.optString("allDay"),
                                    new TypeToken<List<LineChartPointAvg>>() {
                                    }.getType());
                            if (allDay!=null){
                                allDayPointAvgs.addAll(allDay);
                            }
                        }

                        if(!StrUtils.isEmpty(jsonData.optString("morning"))){
                            List<LineChartPointAvg> morning = gson.fromJson(
                                    jsonData.optString("morning"),
                                    new TypeToken<List<LineChartPointAvg>>() {
                                    }.getType());
                            if(morning!=null){
                                mornPointAvgs.addAll(morning);
                            }
                        }

                        if(!StrUtils.isEmpty(jsonData.optString("day"))){
                            List<LineChartPointAvg> daytime = gson.fromJson(
                                    jsonData.optString("day"),
                                    new TypeToken<List<LineChartPointAvg>>() {
                                    }.getType());
                            if(daytime!=null){
                                dayTimePointAvgs.addAll(daytime);
                            }
                        }

                        if(!StrUtils.isEmpty(jsonData.optString("night"))){
                            List<LineChartPointAvg> night = gson.fromJson(
                                    jsonData.optString("night"),
                                    new TypeToken<List<LineChartPointAvg>>() {
                                    }.getType());
                            if(night!=null){
                                nightPointAvgs.addAll(night);
                            }
                        }

                        if(!StrUtils.isEmpty(jsonData.optString("gradation"))){
                            List<LineChartPointAvg> gradation = gson.fromJson(
                                    jsonData.optString("gradation"),
                                    new TypeToken<List<LineChartPointAvg>>() {
                                    }.getType());
                            if(gradation!=null){
                                timesPointAvgs.addAll(gradation);
                            }
                        }

                        // The four averaged lists are reordered, labelled and interpolated by
                        // getNewList. The per-reading list is only reversed in place and labelled
                        // with the text after its first "-", e.g. a date of the form "yyyy-MM-dd"
                        // becomes "MM-dd".
                        getNewList(allDayPointAvgs);
                        getNewList(mornPointAvgs);
                        getNewList(dayTimePointAvgs);
                        getNewList(nightPointAvgs);
                        Collections.reverse(timesPointAvgs);
                        for (LineChartPointAvg lineChartPointAvg:timesPointAvgs){
                            lineChartPointAvg.setDateStr(lineChartPointAvg.getDate().substring(lineChartPointAvg.getDate().indexOf("-")+1));
                        }
                        setShowTab(1);

                    }
                }
            }

            @Override
            public void onLoadFailure(String msg) {
            }
        }).post();
    }

    /**
     * 对高压、低压、心率为0的点，用前后两个非0点做线性插值
     */
    private void getdate(List<LineChartPointAvg> updateSureV3BloodList) {

        // Each pass finds the next nonzero high at start and the next nonzero one after it at end,
        // then sets every point between them on the straight line joining them. Example: highs
        // 120, 0, 0, 150 give start 0 and end 3, so index 1 becomes round(120 + 30/3·1) = 130 and
        // index 2 becomes 140. Zero runs before the first or after the last nonzero value stay
        // zero, as they lack a neighbour on one side.
        for (int j = 0; j < updateSureV3BloodList.size(); j++) {
            if (0 == updateSureV3BloodList.get(j).getHigh()) {
                continue;
            }
            int start = j;
            int end = -1;
            for (int a = j + 1; a < updateSureV3BloodList.size(); a++) {
                if (0 != updateSureV3BloodList.get(a).getHigh()) {
                    end = a;
                    break;
                }
            }
            if (-1 != end) {
                LineChartPointAvg startPoint = updateSureV3BloodList.get(start);
                LineChartPointAvg endPoint = updateSureV3BloodList.get(end);
                for (int b = start + 1; b < end; b++) {
                    updateSureV3BloodList.get(b).setHigh(Math.round(
                            startPoint.getHigh()
                                    + (float) (endPoint.getHigh() - startPoint.getHigh())
                                    / (end - start) * (b - start)));
                }
                // Setting j to end - 1 lets the loop's j++ land on end, so the right neighbour of
                // this gap becomes the left neighbour of the next.
                j = end - 1;
            }
        }


        // The same interpolation as for high, run independently on low, so the gaps in each field
        // can differ.
        for (int j = 0; j < updateSureV3BloodList.size(); j++) {

            if (0 == updateSureV3BloodList.get(j).getLow()) {
                continue;
            }
            int start = j;
            int end = -1;
            for (int a = j + 1; a < updateSureV3BloodList.size(); a++) {
                if (0 != updateSureV3BloodList.get(a).getLow()) {
                    end = a;
                    break;
                }
            }
            if (-1 != end) {
                LineChartPointAvg startPoint = updateSureV3BloodList.get(start);
                LineChartPointAvg endPoint = updateSureV3BloodList.get(end);
                for (int b = start + 1; b < end; b++) {
                    updateSureV3BloodList.get(b).setLow(Math.round(
                            startPoint.getLow()
                                    + (float) (endPoint.getLow() - startPoint.getLow())
                                    / (end - start) * (b - start)));
                }
                j = end - 1;
            }
        }

        // The same interpolation again for heart rate.
        for (int j = 0; j < updateSureV3BloodList.size(); j++) {
            if (0 == updateSureV3BloodList.get(j).getRate()) {
                continue;
            }
            int start = j;
            int end = -1;
            for (int a = j + 1; a < updateSureV3BloodList.size(); a++) {
                if (0 != updateSureV3BloodList.get(a).getRate()) {
                    end = a;
                    break;
                }
            }
            if (-1 != end) {
                LineChartPointAvg startPoint = updateSureV3BloodList.get(start);
                LineChartPointAvg endPoint = updateSureV3BloodList.get(end);
                for (int b = start + 1; b < end; b++) {
                    updateSureV3BloodList.get(b).setRate(Math.round(
                            startPoint.getRate()
                                    + (float) (endPoint.getRate() - startPoint.getRate())
                                    / (end - start) * (b - start)));
                }
                j = end - 1;
            }
        }
    }

    private void setData(List<LineChartPointAvg> list, final LineChart mChart,int tabType) {
        // A null list leaves the chart untouched; an empty list still replaces the data with three
        // empty datasets.
        if(list ==null){
            return;
        }
        ArrayList<Entry> high = new ArrayList<>();
        ArrayList<Entry> low = new ArrayList<>();
        ArrayList<Entry> heart = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Pressures are mapped to chart units as (v - 50) · 1.5 + 75 and heart rate is halved,
            // so both share the hidden left axis. Example: a high of 135 plots at 85 · 1.5 + 75 =
            // 202.5, the y of the "135" reference line in setLineChart.
            if(cdStru!=3){
                int standardS = 190;//收缩压标准，超过按此值显示
                int highT = list.get(i).getHigh()>standardS?standardS:list.get(i).getHigh();
                // Low is capped at 190 just like high, so no pressure plots above (190 - 50) · 1.5
                // + 75 = 285, the axis maximum set in setLineChart.
                int lowT = list.get(i).getLow()<=standardS?list.get(i).getLow():standardS;
                high.add(new Entry(i, (highT-50)*1.5f+75f));
                heart.add(new Entry(i, list.get(i).getRate()/2));
                low.add(new Entry(i, (lowT-50)*1.5f+75f));
            }else{//cdStru为3时单独处理
                // With cdStru 3 the pressures are shifted up by 150 and the heart rate is plotted
                // raw, matching the cdStru 3 reference lines in setLineChart.
                high.add(new Entry(i,list.get(i).getHigh()+150));
                heart.add(new Entry(i, list.get(i).getRate()));
                low.add(new Entry(i,list.get(i).getLow()+150));
            }
        }


        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(high, "DataSet 1");
        // The order the datasets are added fixes their indices: 0 is high, 1 is low and 2 is heart
        // rate; the highlightValue call below relies on index 1.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setFillAlpha(65);
        set1.setHighlightEnabled(true);
        // A dash pattern with a zero gap, so the line renders solid; the same holds for the
        // highlight line.
        set1.enableDashedLine(10f, 0f, 0f);
        set1.setColor(Color.parseColor(colorStrBlue));
        set1.setLineWidth(1.5f);
        set1.enableDashedHighlightLine(10f, 0f, 0f);
        set1.setHighLightColor(Color.parseColor(colorStrBlack));
        set1.setCircleColor(Color.parseColor(colorStrBlue));
        set1.setCircleRadius(4.5f);
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setDrawFilled(false);

        // create a dataset and give it a type
        LineDataSet set2 = new LineDataSet(low, "DataSet 1");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setFillAlpha(65);
        set2.setHighlightEnabled(true);
        set2.enableDashedLine(10f, 0f, 0f);
        set2.setColor(Color.parseColor("#F9991B"));
        set2.setLineWidth(1.5f);
        set2.enableDashedHighlightLine(10f, 0f, 0f);
        set2.setHighLightColor(Color.parseColor(colorStrBlack));
        set2.setCircleColor(Color.parseColor("#F9991B"));
        set2.setCircleRadius(4.5f);
        set2.setDrawCircleHole(false);
        set2.setDrawValues(false);
        set2.setDrawFilled(false);

        // create a dataset and give it a type
        LineDataSet set_heart = new LineDataSet(heart, "DataSet 1");
        set_heart.enableDashedLine(10f, 0f, 0f);
        set_heart.setLineWidth(1.5f);
        set_heart.setColor(Color.parseColor("#5DD3BB"));
        set_heart.enableDashedHighlightLine(10f, 0f, 0f);
        set_heart.setHighLightColor(Color.parseColor(colorStrBlack));
        set_heart.setCircleColor(Color.parseColor("#5DD3BB"));
        set_heart.setCircleRadius(4.5f);
        set_heart.setDrawCircleHole(false);
        set_heart.setDrawValues(false);
        set_heart.setDrawFilled(false);


        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red);
            set1.setFillDrawable(drawable);
            set2.setFillDrawable(drawable);
            set_heart.setFillDrawable(drawable);

        } else {
            set1.setFillColor(Color.BLACK);
            set2.setFillColor(Color.BLACK);
            set_heart.setFillColor(Color.BLACK);
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        dataSets.add(set1); // add the datasets
        dataSets.add(set2);
        dataSets.add(set_heart);

        // create a data object with the datasets
        LineData data = new LineData(dataSets);

        mChart.setData(data);

        // Week and month views show a 3.5-unit window and daily views a 6.5-unit window, so with
        // the axis starting at -0.5 that is four or seven points. Shorter lists get a window of
        // size - 0.5, e.g. 3 points give 2.5 units, which fits them all, and the animation length
        // scales at 300 ms per point.
        if(tabType==6||tabType==7){
            if (list.size() >3) {
                mChart.setVisibleXRangeMinimum(3.5F);
                mChart.setVisibleXRangeMaximum(3.5F);
                lc_bp.animateX(1500);
            } else if (list.size()>1) {
                mChart.setVisibleXRangeMinimum(list.size()-0.5f);
                mChart.setVisibleXRangeMaximum(list.size()-0.5f);
                lc_bp.animateX(list.size()*300);
            } else if (list.size()==1) {
                mChart.setVisibleXRangeMaximum(1.5f);
                mChart.setVisibleXRangeMinimum(1.5f);
                mChart.setX(1);
            }
        }else {
            if (list.size() >5) {
                mChart.setVisibleXRangeMinimum(6.5F);
                mChart.setVisibleXRangeMaximum(6.5F);
                lc_bp.animateX(1500);
            } else if (list.size()>1) {
                mChart.setVisibleXRangeMinimum(list.size()-0.5f);
                mChart.setVisibleXRangeMaximum(list.size()-0.5f);
                lc_bp.animateX(list.size()*300);
            } else if (list.size()==1) {
                mChart.setVisibleXRangeMaximum(1.5f);
                mChart.setVisibleXRangeMinimum(1.5f);
                mChart.setX(1);
            }
        }
        // Notifies the chart that its data changed before the highlight and labels below are
        // applied.
        mChart.notifyDataSetChanged();
        // Highlights the newest point on the low dataset and fires the callback, so
        // onValueSelected fills in that point's readings text.
        lc_bp.highlightValue(list.size() - 1,1,true);

        // set a label for each point

        final SparseArray<String> xLabels = new SparseArray<>();
        for (int i = 0; i < list.size(); i++) {

            xLabels.put(i, list.get(i).getDateStr());
        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xLabels.get((int) value);
            }
        });

    }

    private void setShowTab(int showType) {
        // All tab styles are reset first so that only the chosen tab is highlighted afterwards.
        tv_day.setTextColor(Color.parseColor("#757575"));
        tv_month.setTextColor(Color.parseColor("#757575"));
        tv_week.setTextColor(Color.parseColor("#757575"));


        vAlldayvg.setVisibility(View.GONE);
        vDaytimevg.setVisibility(View.GONE);
        vNightvg.setVisibility(View.GONE);
        vTimesNum.setVisibility(View.GONE);
        v_mornvg.setVisibility(View.GONE);

        rbAlldayvg.setTextColor(Color.parseColor(colorStrBlack));
        rbDaytimevg.setTextColor(Color.parseColor(colorStrBlack));
        rbNightvg.setTextColor(Color.parseColor(colorStrBlack));
        rbTimesNum.setTextColor(Color.parseColor(colorStrBlack));
        rb_mornvg.setTextColor(Color.parseColor(colorStrBlack));

        llSelectTime.setVisibility(View.VISIBLE);
        ll_tab.setVisibility(View.VISIBLE);
        tvBpHeart.setText("");
        tv_hint.setText("");
        // Types 1 to 5 are all-day, morning, daytime, night and per-reading, and each calls
        // initDefaultDate to reset the range labels. Types 6 and 7 are week and month: they skip
        // initDefaultDate and hide the date selector and day tabs, so dayStart and dayEnd keep
        // their previous values while hidden.
        switch (showType) {
            case 1:
                tv_hint.setText(cdStru==2?"※全天均压：每日晨间（06:00-09:00）与夜间（18:00-21:00）测量血压的平均值":"※全天均压：每日测量血压的平均值");

                tv_day.setTextColor(Color.parseColor(colorStrBlack));
                currentPointAvgs = allDayPointAvgs;
                llSelectTime.setVisibility(View.VISIBLE);
                rbAlldayvg.setTextColor(Color.parseColor(colorStrBlue));
                vAlldayvg.setVisibility(View.VISIBLE);
                initDefaultDate(currentPointAvgs);
                break;
            case 2:
                tv_hint.setText(cdStru==2?"※晨间均压：每日06:00-09:00测量血压的平均值":("※晨间均压：每日06:00-09:00测量血压的平均值"));

                tv_day.setTextColor(Color.parseColor(colorStrBlack));
                currentPointAvgs = mornPointAvgs;
                llSelectTime.setVisibility(View.VISIBLE);
                rb_mornvg.setTextColor(Color.parseColor(colorStrBlue));
                v_mornvg.setVisibility(View.VISIBLE);
                initDefaultDate(currentPointAvgs);
                break;
            case 3:
                tv_hint.setText("※白天均压：每日06:00-18:00测量血压的平均值");
                tv_day.setTextColor(Color.parseColor(colorStrBlack));
                initDefaultDate(dayTimePointAvgs);
                currentPointAvgs = dayTimePointAvgs;
                llSelectTime.setVisibility(View.VISIBLE);
                rbDaytimevg.setTextColor(Color.parseColor(colorStrBlue));
                vDaytimevg.setVisibility(View.VISIBLE);
                break;
            case 4:
                if(cdStru==3){
                    tv_hint.setText("※夜间均压：每日18:00-06:00（次日）测量血压的平均值");
                }else if (cdStru==2){
                    tv_hint.setText("※夜间均压：每日18:00-21:00测量血压的平均值");
                }else {
                    tv_hint.setText("※夜间均压：每日18:00-21:00测量血压的平均值");
                }
                tv_day.setTextColor(Color.parseColor(colorStrBlack));
                initDefaultDate(currentPointAvgs);
                currentPointAvgs = nightPointAvgs;
                llSelectTime.setVisibility(View.VISIBLE);
                rbNightvg.setTextColor(Color.parseColor(colorStrBlue));
                vNightvg.setVisibility(View.VISIBLE);
                initDefaultDate(currentPointAvgs);
                break;
            case 5:

                tv_day.setTextColor(Color.parseColor(colorStrBlack));
                currentPointAvgs = timesPointAvgs;
                // The per-reading view hides the date selector, so only the chart and tabs remain.
                llSelectTime.setVisibility(View.GONE);
                rbTimesNum.setTextColor(Color.parseColor(colorStrBlue));
                vTimesNum.setVisibility(View.VISIBLE);
                initDefaultDate(currentPointAvgs);
                break;
            case 6:
                llSelectTime.setVisibility(View.GONE);
                ll_tab.setVisibility(View.GONE);

                tv_week.setTextColor(Color.parseColor(colorStrBlack));
                currentPointAvgs = weekPointAvgs;
                llSelectTime.setVisibility(View.GONE);
                // The week and month views reuse the per-reading tab's highlight style.
                rbTimesNum.setTextColor(Color.parseColor(colorStrBlue));
                vTimesNum.setVisibility(View.VISIBLE);
                break;
            case 7:
                llSelectTime.setVisibility(View.GONE);
                ll_tab.setVisibility(View.GONE);

                tv_month.setTextColor(Color.parseColor(colorStrBlack));
                currentPointAvgs = monthPointAvgs;
                llSelectTime.setVisibility(View.GONE);
                rbTimesNum.setTextColor(Color.parseColor(colorStrBlue));
                vTimesNum.setVisibility(View.VISIBLE);
                break;
        }
        // Redraws from the chosen list and then copies the range strings to the labels, after
        // initDefaultDate has set them for types 1 to 5.
        setData(currentPointAvgs, lc_bp,showType);

        tvEndTime.setText(dayEnd);
        tvStartTime.setText(dayStart);
    }

    private void setLineChart() {
        // The gesture and selection listeners are registered here, so the chart callbacks above
        // work only after this runs.
        lc_bp.setOnChartGestureListener(this);
        lc_bp.setOnChartValueSelectedListener(this);
        // set an alternative background color
        lc_bp.setDrawGridBackground(true);
        lc_bp.getDescription().setEnabled(false);

        // enable touch gestures
        lc_bp.setTouchEnabled(true);

        // enable scaling and dragging
        lc_bp.setDragEnabled(true);
        lc_bp.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        lc_bp.setPinchZoom(true);

        //hide right axis
        lc_bp.getAxisRight().setEnabled(false);
        lc_bp.getLegend().setEnabled(false);
        //set background
        lc_bp.setGridBackgroundColor(Color.parseColor("#f2f7ff"));

        //set left,right padding
        lc_bp.setDragOffsetX(0.5f);

        //set xAxis
        xAxis = lc_bp.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(true);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setGranularity(1f);
        // Starting the x axis at -0.5 leaves half a slot before the first point, which the setData
        // window sizes of 6.5 and 3.5 account for.
        xAxis.setAxisMinimum(-0.5f);
        //set yAxis
        YAxis leftAxis = lc_bp.getAxisLeft();
        YAxis rightAxis = lc_bp.getAxisRight();
        leftAxis.removeAllLimitLines();
        // Reference lines are placed in chart units, i.e. after the setData mapping, while their
        // labels show raw values. Example: 202.5 = (135 - 50) · 1.5 + 75 and 225 = (150 - 50) ·
        // 1.5 + 75.
        LimitLine srcStandard=null,heartRateStandard=null,zdyStandard=null;
        if (cdStru==2){
            LimitLine areaStart,areaMiddle,areaEnd;
            if (isNoGroup){
                DisplayUtil.showToast("该患者未设置常规降压或强化降压标签，血压趋势图将按常规降压标准显示");
                // Untagged patients get the regular band, the same as the branch below.
                areaStart = new LimitLine(202.5f, "135");
                areaMiddle = new LimitLine(213.75f, "");
                areaEnd = new LimitLine(225f, "150");
            }else if (!isStepIntensify) {
                areaStart = new LimitLine(202.5f, "135");
                areaMiddle = new LimitLine(213.75f, "");
                areaEnd = new LimitLine(225f, "150");
            } else {
                // Intensified band: 187.5 maps from 125 and 165 from 110, with 176.25 halfway
                // between them.
                areaStart = new LimitLine(187.5f, "125");
                areaMiddle = new LimitLine(176.25f, "");
                areaEnd = new LimitLine(165f, "110");
            }
            /*区域开始*/
            setXDashedLine(areaStart, "#005FCE84");
            areaStart.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);

            setXDashedLine(areaEnd, "#005FCE84");

            // The middle line is drawn solid, 25.5 px wide and semi-transparent, at the midpoint
            // of the edges (213.75 for 202.5 and 225), so it shades the target band.
            setXDashedLine(areaMiddle, "#9A5FCE84");
            areaMiddle.setLineWidthPx(25.5f);
            areaMiddle.disableDashedLine();

            leftAxis.addLimitLine(areaStart);
            leftAxis.addLimitLine(areaMiddle);
            leftAxis.addLimitLine(areaEnd);
            // 75 is a heart rate of 150 after setData halves it.
            heartRateStandard = new LimitLine((float) 75, "150" + "（心率）");//设置心率底部
        }else if (cdStru==3){//cdStru为3时单独处理
            // For cdStru 3, 260 = 110 + 150 and 330 = 180 + 150, and the heart line sits at 150
            // because heart rate is plotted raw there.
            zdyStandard = new LimitLine((float)260, "110");
            heartRateStandard = new LimitLine((float)150, "150" + "（心率）");
            srcStandard = new LimitLine(330f, "180");
        }else {
            // Default lines: 165, 225 and 195 map from 110, 150 and 130 with the setData formula.
            zdyStandard = new LimitLine(165, "110");
            heartRateStandard = new LimitLine(75, "150" + "（心率）");

            srcStandard = new LimitLine(225, "150");
            LimitLine llXAxis2 = new LimitLine(195, "130");
            setXDashedLine(llXAxis2, "#F1D030");
            leftAxis.addLimitLine(llXAxis2);
            tv_240.setVisibility(View.INVISIBLE);

        }
        if (zdyStandard!=null){
            setXDashedLine(zdyStandard, colorStrGreen);
            leftAxis.addLimitLine(zdyStandard);
        }

        if (srcStandard!=null){
            setXDashedLine(srcStandard, "#EF6060");
            leftAxis.addLimitLine(srcStandard);
        }


        if(heartRateStandard!=null){
            setXDashedLine(heartRateStandard, "#C1D8FA");
            leftAxis.addLimitLine(heartRateStandard);
        }

        // 285 is the mapped 190 cap, so capped values sit at the top; 390 for cdStru 3 equals 240
        // + 150.
        if (cdStru==2){
            leftAxis.setAxisMaximum(285f);
        }else if (cdStru==3){
            leftAxis.setAxisMaximum(390f);
        }else {
            leftAxis.setAxisMaximum(285f);
        }
        leftAxis.setAxisMinimum(0f);
        // The left axis itself is hidden, so the reference line labels are the only scale shown.
        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
    }

    /**
     * Shared reference-line style. Callers change individual properties afterwards (label
     * position, width, dash), so those overrides must come after this call.
     */
    private void setXDashedLine(LimitLine llXAxis2, String color) {
        llXAxis2.setLineWidth(1f);
        llXAxis2.setXOffset(0f);
        llXAxis2.enableDashedLine(10f, 10f, 0f);
        llXAxis2.setLineColor(Color.parseColor(color));
        llXAxis2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        llXAxis2.setTextSize(10f);
        llXAxis2.setTextStyle(Paint.Style.FILL);
    }

    private void initDefaultDate(List<LineChartPointAvg> list) {
        Calendar calendar = Calendar.getInstance();
        // With more than six points, the view scrolls to x = size - 6 and the labels take the
        // dates at size - 7 and size - 1, e.g. 10 points give indices 3 and 9.
        if (list.size() >6) {
            lc_bp.moveViewToX(list.size() - 6);
            dayStart = list.get(list.size() - 7).getDate();
            dayEnd = list.get(list.size() - 1).getDate();
        } else if (list.size() > 0) {
            // With one to six points, the end label is the last point's date and the start label
            // comes from DateTimeUtil.getDate with that day's timestamp and 6. Calendar months are
            // zero-based, hence the - 1, and set keeps the current time of day.
            String dataMin = list.get(list.size() - 1).getDate();
            calendar.set(Integer.valueOf(dataMin.substring(0, 4)),
                    Integer.valueOf(dataMin.substring(5, 7)) - 1,
                    Integer.valueOf(dataMin.substring(8)));
            long stampMin = calendar.getTimeInMillis();
            dayStart = DateTimeUtil.getDate(stampMin, 6, "yyyy-MM-dd");
            dayEnd = dataMin;
        } else {
            // With no points, both labels are derived from the current time.
            dayStart = DateTimeUtil.getDate(System.currentTimeMillis(), 6, "yyyy-MM-dd");
            dayEnd = DateTimeUtil.getYMDFromMills(System.currentTimeMillis());
        }
    }


    private boolean isRuls(String inputDate, List<LineChartPointAvg> list) {
        for (int i=0;i<list.size();i++){
            // Compares the yyyyMMdd pick with each date with its dashes removed; the first match
            // wins, but only when six more points follow it, e.g. in a list of 10 the match must
            // be at index 3 or lower.
            if (inputDate.equals(list.get(i).getDate().replace("-", "")) && i+6<list.size()) {
                idLeftPoint=i;
                return true;
            }
        }
        return false;
    }

    private boolean rightIsRuls(String inputDate, List<LineChartPointAvg> list) {
        for (int i=0;i<list.size();i++){
            // Here the match needs six points before it, and idLeftPoint is placed six places
            // back, e.g. a match at index 8 gives 2.
            if (inputDate.equals(list.get(i).getDate().replace("-", "")) && i-6>=0) {
                idLeftPoint=i-6;
                return true;
            }
        }
        return false;
    }
    private void getNewList(List<LineChartPointAvg> datas) {
        if (datas.size()>0){
            // DateTimeUtil.findDates builds the date sequence from the last element's date to the
            // first's. Each sequence date keeps the first point with exactly that date, in
            // sequence order; dates without a point are skipped and points whose date is not in
            // the sequence are dropped. Each kept point gets type 0 and a label of the text after
            // its first "-".
            List<String> stringList = DateTimeUtil.findDates(datas.get(datas.size()-1).getDate(),  datas.get(0).getDate(), "yyyy-MM-dd");
            List<LineChartPointAvg> lineChartPointAvgList=new ArrayList<>();

            for (String str:stringList){
                for(int i=0;i<datas.size();i++){
                    LineChartPointAvg lineChartPointAvg = datas.get(i);
                    if (str.equals(lineChartPointAvg.getDate())){
                        lineChartPointAvg.setType(0);
                        lineChartPointAvg.setDateStr(str.substring(str.indexOf("-")+1));
                        lineChartPointAvgList.add(lineChartPointAvg);
                        break;
                    }
                }
            }
            // Cleared and refilled in place so the field lists keep their identity, since
            // currentPointAvgs may refer to the same list object.
            datas.clear();
            datas.addAll(lineChartPointAvgList);
            getdate(datas);
        }

    }
    private void getContinuouWeekList(List<LineChartPointAvg> datas) {
        if (datas.size()>0){
            // The first element is taken as the latest week and the last as the earliest.
            // Splitting on "-" keeps the week-start part of each date, which findWeekDates parses
            // by character position.
            String endDate=datas.get(0).getDate();
            String startDate=datas.get(datas.size()-1).getDate();
            String[] head = startDate.split("-");
            String[] foot = endDate.split("-");
            List<DateStr> stringList = findWeekDates(head[0],  foot[0], "MM/dd");
            List<LineChartPointAvg> lineChartPointAvgList=new ArrayList<>();

            // Every generated week yields exactly one point: a server point whose date string
            // equals the week's key, or otherwise a new type 1 placeholder.
            for (DateStr str:stringList){
                for(int i=0;i<datas.size();i++){
                    LineChartPointAvg lineChartPointAvg = datas.get(i);
                    if (str.getDate().equals(lineChartPointAvg.getDate())){
                        lineChartPointAvg.setType(0);
                        lineChartPointAvg.setDateStr(str.getDateStr());
                        lineChartPointAvg.setDate(str.getDate());
                        lineChartPointAvgList.add(lineChartPointAvg);
                        break;
                    }
                    // The placeholder is added only when the scan reaches the last index without a
                    // match.
                    if (i==datas.size()-1){
                        LineChartPointAvg lineChartPointAvg1 = new LineChartPointAvg();
                        lineChartPointAvg1.setDateStr(str.getDateStr());
                        lineChartPointAvg1.setDate(str.getDate());
                        lineChartPointAvg1.setType(1);
                        lineChartPointAvgList.add(lineChartPointAvg1);
                    }
                }
            }
            datas.clear();
            datas.addAll(lineChartPointAvgList);
            getdate(datas);
        }
    }

    private void getContinuouMonthList(List<LineChartPointAvg> datas) {
        if (datas.size()>0){
            String endDate=datas.get(0).getDate();
            String startDate=datas.get(datas.size()-1).getDate();
            // Swaps the ends so that startDate holds the earlier "yyyy-MM" and endDate the later,
            // whatever order the server sent.
            if (Long.parseLong(endDate.replace("-",""))- Long.parseLong(startDate.replace("-",""))<0){
                startDate=datas.get(0).getDate();
                endDate=datas.get(datas.size()-1).getDate();
            }
            String[] head = startDate.split("-");
            String[] foot = endDate.split("-");
            // c is the month difference between the ends. Example: with start month 11 of year Y
            // and end month 02 of Y+1, c = 12 + 2 - 11 = 3, so i runs 11 to 14, and i = 13 gives j
            // = 1, month 1, key "(Y+1)-01".
            int c=(Integer.parseInt(foot[0])-Integer.parseInt(head[0]))*12+Integer.parseInt(foot[1])-Integer.parseInt(head[1]);
            List<DateStr> stringList=new ArrayList<>();
            for(int i=Integer.parseInt(head[1]);i<=Integer.parseInt(head[1])+c;i++){
                //i为从起始年1月算起的月序号（1-12为起始年）
                int j=(i-1)/12;
                int month=(i-1)%12+1;
                DateStr dateStr = new DateStr();
                if(month>9){
                    dateStr.setDate((Integer.parseInt(head[0])+j)+"-"+month);
                }else {
                    dateStr.setDate((Integer.parseInt(head[0])+j)+"-"+"0"+month);
                }
                // January's label carries the year on extra lines; later months show only their
                // number.
                if (month==1){
                    dateStr.setDateStr("1月"+"\n"+"-"+"\n"+(Integer.parseInt(head[0]) + j));
                }else {
                    dateStr.setDateStr(month+"月");
                }
                // The current month's label becomes "本月" when the string from
                // DateTimeUtil.getNowDate contains its "yyyy-MM" key.
                if(DateTimeUtil.getNowDate().contains(dateStr.getDate())){
                    dateStr.setDateStr("本月");
                }
                stringList.add(dateStr);
            }
            List<LineChartPointAvg> lineChartPointAvgList=new ArrayList<>();
            // Each generated month yields one point: the matching server point, or a type 1
            // placeholder; getdate then interpolates readings that are zero.
            for (DateStr str:stringList){
                for(int i=0;i<datas.size();i++){
                    LineChartPointAvg lineChartPointAvg = datas.get(i);
                    if (str.getDate().equals(lineChartPointAvg.getDate())){
                        lineChartPointAvg.setType(0);
                        lineChartPointAvg.setDate(str.getDate());
                        lineChartPointAvg.setDateStr(str.getDateStr());
                        lineChartPointAvgList.add(lineChartPointAvg);
                        break;
                    }
                    if (i==datas.size()-1){
                        LineChartPointAvg lineChartPointAvg1 = new LineChartPointAvg();
                        lineChartPointAvg1.setDate(str.getDate());
                        lineChartPointAvg1.setDateStr(str.getDateStr());
                        lineChartPointAvg1.setType(1);
                        lineChartPointAvgList.add(lineChartPointAvg1);
                    }
                }
            }
            datas.clear();
            datas.addAll(lineChartPointAvgList);
            getdate(datas);
        }
    }

    private List<DateStr> findWeekDates(String dateOne, String dateTwo, String dateFormat) {
        java.util.Calendar cal = java.util.Calendar.getInstance();

        // Year, month and day are read by character position (0-4, 5-7, 8 onward), so any
        // single-character separator works; months are zero-based in Calendar.
        cal.set(Integer.valueOf(dateOne.substring(0, 4)), Integer.valueOf(dateOne.substring(5, 7)) - 1, Integer.valueOf(dateOne.substring(8)));
        long timeOne = cal.getTimeInMillis();

        java.util.Calendar calTow = java.util.Calendar.getInstance();
        calTow.set(Integer.valueOf(dateTwo.substring(0, 4)), Integer.valueOf(dateTwo.substring(5, 7)) - 1, Integer.valueOf(dateTwo.substring(8)));

        long timeTwo = calTow.getTimeInMillis();

        // 86,400,000 ms, small enough to compute in int before widening to long.
        long day = 60 * 60 * 1000 * 24;
        List<DateStr> result = new ArrayList<>();
        // Steps in fixed seven-day jumps from the first week start until it passes the second,
        // including both. Each key is "yyyy/MM/dd-yyyy/MM/dd" for the week start and six days
        // later, and must equal a server date string exactly to match.
        for (long i = timeOne; i <= timeTwo; ) {
            Date date = new Date(i);
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Date date1 = new Date(i + 6 * day);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd");
            Date date2 = new Date(i);
            Date date3 = new Date(i + 6 * day);
            DateStr dateStr = new DateStr();
            dateStr.setDate(sdf1.format(date2)+"-"+sdf1.format(date3));
            // A week whose end lies after the current time is labelled "本周"; other weeks get their
            // start and end in the caller's format, stacked on three lines.
            if (i + 6 * day > System.currentTimeMillis()) {
                dateStr.setDateStr("本周");
            } else {
                dateStr.setDateStr(sdf.format(date) + "\n" + "-" + "\n" + sdf.format(date1));
            }
            result.add(dateStr);
            i = i + day * 7;
        }
        return result;
    }
}
