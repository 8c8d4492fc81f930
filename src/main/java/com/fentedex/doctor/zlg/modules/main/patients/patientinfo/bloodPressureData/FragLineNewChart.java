/*
 * Shows a patient's blood-pressure and heart-rate trend as a line chart, with day-based tabs
 * (all-day, morning, daytime, night, times) plus week and month views. processLogic reads the
 * patient, patient id and a stored cdStru setting, derives the treatment group from the patient's
 * tags, configures the chart and its limit lines, then getPressureData fetches all five day-based
 * series in one request; week and month series are fetched on first click. Each response fills one
 * list field, and setShowTab points currentPointAvgs at the chosen list and hands it to setData,
 * which maps readings onto one shared, scaled y axis. Value selection, drag handling and the
 * date-pick callback all index into currentPointAvgs by x position, so it must stay aligned with
 * the plotted points.
 */
package com.fentedex.doctor.zlg.modules.main.patients.patientinfo.bloodPressureData;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.SparseArray;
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
import com.fentedex.doctor.zlg.ui.popupwindow.BloodPressureTimePop;
import com.fentedex.doctor.zlg.ui.popupwindow.DateTimePopupWindow;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, chart-gesture, value-selection and base-operation listener, so taps,
 * drags, point selection and picked dates all arrive in the methods of this class.
 */
public class FragLineNewChart extends BaseFragment implements OnBaseOperationListener, OnChartGestureListener, OnChartValueSelectedListener {

    /**
     * 血压数据
     */
    @BindView(R.id.lc_bp)
    LineChart lc_bp;
    /**
     * Header with the patient's name; only when cdStru is 2 does it carry a group suffix.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;

    private Patient patient;//患者信息
    protected String docid;
    /**
     * Sent as patientId in every chart request; read from the fragment arguments in processLogic.
     */
    private String user2id;

    /**
     * Starts from the argument of the same name, but a matching patient tag in processLogic
     * overrides it; setLineChart uses it to choose threshold lines when cdStru is 2.
     */
    private boolean isStepIntensify;

    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_month)
    TextView tv_month;
    /**
     * Not a copy: setShowTab assigns one of the lists below to it, so index lookups in
     * onValueSelected, onChartGestureEnd and onBaseOperationListener read the list being plotted,
     * and refills of that same list object by getPressureData show up here.
     */
    private List<LineChartPointAvg> currentPointAvgs = new ArrayList<LineChartPointAvg>();
    /**
     * Day-based series; getPressureData clears and refills each of them on every successful
     * response, then reverses it and gives each point an MM-dd label.
     */
    private List<LineChartPointAvg> allDayPointAvgs = new ArrayList<LineChartPointAvg>();
    private List<LineChartPointAvg> mornPointAvgs = new ArrayList<LineChartPointAvg>();
    private List<LineChartPointAvg> dayTimePointAvgs = new ArrayList<LineChartPointAvg>();
    private List<LineChartPointAvg> nightPointAvgs = new ArrayList<LineChartPointAvg>();
    private List<LineChartPointAvg> timesPointAvgs = new ArrayList<LineChartPointAvg>();
    /**
     * Week and month series are appended to by their fetch callbacks without being cleared first;
     * onClick only starts a fetch while the list is empty.
     */
    private List<LineChartPointAvg> weekPointAvgs = new ArrayList<LineChartPointAvg>();
    private List<LineChartPointAvg> monthPointAvgs = new ArrayList<LineChartPointAvg>();

    /**
     * Each day-based tab has a clickable row, a radio button and an underline view; onClick maps
     * row and button to the same tab, and setShowTab shows only the selected tab's underline.
     */
    @BindView(R.id.ll_alldayvg)
    LinearLayout ll_alldayvg;
    @BindView(R.id.rb_alldayvg)
    RadioButton rbAlldayvg;
    @BindView(R.id.v_alldayvg)
    View vAlldayvg;
    @BindView(R.id.ll_nightvg)
    LinearLayout ll_nightvg;
    @BindView(R.id.rb_nightvg)
    RadioButton rbNightvg;
    @BindView(R.id.v_nightvg)
    View vNightvg;
    @BindView(R.id.ll_daytimevg)
    LinearLayout ll_daytimevg;
    @BindView(R.id.rb_daytimevg)
    RadioButton rbDaytimevg;
    @BindView(R.id.v_daytimevg)
    View vDaytimevg;
    @BindView(R.id.ll_times_num)
    LinearLayout ll_times_num;
    @BindView(R.id.rb_times_num)
    RadioButton rbTimesNum;
    @BindView(R.id.v_times_num)
    View vTimesNum;

    /**
     * Morning tab row; processLogic hides it together with ll_tab_root when cdStru is 3.
     */
    @BindView(R.id.ll_mor_root)
    LinearLayout ll_mor_root;
    @BindView(R.id.rb_mornvg)
    RadioButton rb_mornvg;
    @BindView(R.id.v_mornvg)
    View v_mornvg;
    /**
     * Hidden in setLineChart only in the branch taken when cdStru is neither 2 nor 3.
     */
    @BindView(R.id.tv_240)
    TextView tv_240;
    @BindView(R.id.ll_tab_root)
    LinearLayout ll_tab_root;

    /**
     * Read from shared preferences in processLogic; 2 and 3 select different limit lines, y
     * scaling, hint texts and visibility, and any other value takes the default branch everywhere.
     * It is also sent to the server as a request parameter.
     */
    private int cdStru;

    /**
     * Empty public constructor; all inputs arrive through getArguments() in processLogic.
     */
    public FragLineNewChart() {
    }


    @Override
    public int getContentView() {
        // Layout resource for this fragment; every @BindView id in this class must exist in it.
        return R.layout.fragment_frag_line_new_chart;
    }


    @Override
    public void findViews() {
        // Binding has to come first: the popup below is built from tv_lookTime's current text, and
        // tv_lookTime is only assigned once ButterKnife binds the views.
        ButterKnife.bind(this, rootView);
        bloodPressureTimePop = new BloodPressureTimePop(mContext, tv_lookTime.getText().toString().trim());
    }

    @Override
    public void addListener() {
        // Radio buttons and their rows all route to onClick, which treats a row and its button as
        // the same tab.
        rbAlldayvg.setOnClickListener(this);
        rb_mornvg.setOnClickListener(this);
        rbDaytimevg.setOnClickListener(this);
        rbNightvg.setOnClickListener(this);
        rbTimesNum.setOnClickListener(this);

        tv_day.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        ll_mor_root.setOnClickListener(this);
        ll_alldayvg.setOnClickListener(this);
        ll_daytimevg.setOnClickListener(this);
        ll_nightvg.setOnClickListener(this);
        ll_times_num.setOnClickListener(this);
        // The look-time row opens the range popup below itself; this relies on findViews having
        // already created bloodPressureTimePop.
        ll_lookTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bloodPressureTimePop.showAsDropDown(ll_lookTime);
            }
        });
        // On a range pick, dataType is stored and the label updated before getPressureData runs,
        // because the request reads dataType and, for type 4, parses the custom range back out of
        // tv_lookTime's text.
        bloodPressureTimePop.setOnDateListener(new BloodPressureTimePop.OnDateListener() {
            @Override
            public void onDateListener(int type, String strTimes) {
                dataType=type;
                tv_lookTime.setText(strTimes);
                getPressureData();
            }
        });

    }

    @Override
    public void processLogic() {
        // Reads the patient, the patientId for requests and the default grouping flag from the
        // fragment arguments.
        patient = ((Patient) getArguments().getSerializable("patient"));
        user2id = getArguments().getString("user2id");
        isStepIntensify = getArguments().getBoolean("isStepIntensify");
        // cdStru is unboxed from the stored Integer; the value 3 hides the ll_tab_root strip and
        // the morning row.
        cdStru = (int) sharedPreferencesUtil.getValue("cdStru", Integer.class);
        if (cdStru == 3) {
            ll_tab_root.setVisibility(View.GONE);
            ll_mor_root.setVisibility(View.GONE);
        }
        // Tags decide the grouping: a later matching tag overrides an earlier one, and with
        // neither tag isNoGroup stays true, which setLineChart reports with a toast and then draws
        // with the regular-group thresholds.
        if (patient != null) {
            List<Label> tags = patient.getTags();
            isNoGroup = true;
            if (tags != null) {
                for (Label tag : tags) {
                    if ("强化降压".equals(tag.getName())) {
                        isStepIntensify = true;
                        isNoGroup = false;
                    } else if ("常规降压".equals(tag.getName())) {
                        isStepIntensify = false;
                        isNoGroup = false;
                    }
                }
            }
            // Only cdStru 2 appends the grouping to the name; every other value shows the bare
            // name.
            if (cdStru == 2) {
                if (isNoGroup) {
                    tv_name.setText(patient.getRealname() + "（未分组）");
                } else {
                    if (isStepIntensify) {
                        tv_name.setText(patient.getRealname() + "（强化降压）");
                    } else {
                        tv_name.setText(patient.getRealname() + "（常规降压）");
                    }
                }
            } else {
                tv_name.setText(patient.getRealname());
            }

        }

        //设置血压图表
        setLineChart();
        //默认显示全天均压
        setShowTab(1, false);

        // Order matters: setLineChart reads isNoGroup and isStepIntensify set above, and the
        // earlier setShowTab(1, false) draws the still-empty all-day list without a toast; this
        // request's callback later calls setShowTab(1) with the loaded data.
        getPressureData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the cases below cover only this fragment's tab
        // views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_day:
                setShowTab(1);
                break;
            case R.id.tv_month:
                // Week and month are fetched only while their list is empty; setShowTab is called
                // right away without a toast so the tab switches at once, and the fetch callback
                // calls setShowTab again once data arrives.
                if (monthPointAvgs.size() == 0) {
                    getMonthDataFromServer();
                }
                setShowTab(7, false);
                break;
            case R.id.tv_week:
                if (weekPointAvgs.size() == 0) {
                    getWeekDataFromServer();
                }
                setShowTab(6, false);
                break;
            case R.id.ll_mor_root:
            case R.id.rb_mornvg:
                setShowTab(2);
                break;
            case R.id.ll_alldayvg:
            case R.id.rb_alldayvg:
                setShowTab(1);
                break;
            case R.id.ll_daytimevg:
            case R.id.rb_daytimevg:
                setShowTab(3);
                break;
            case R.id.ll_nightvg:
            case R.id.rb_nightvg:
                setShowTab(4);
                break;
            case R.id.ll_times_num:
            case R.id.rb_times_num:
                setShowTab(5);
                break;
        }
    }

    /**
     * Dates at the edges of the visible window; initDefaultDate resets them on day-tab changes,
     * onChartGestureEnd updates them after a drag and onBaseOperationListener after a date pick.
     */
    private String dayStart;
    private String dayEnd;

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        /**获取图表X轴可见范围的起止日期**/
        try {
            // X values are list indices, so the rounded edges of the visible range index straight
            // into currentPointAvgs; both must be in range before reading. Example: after a drag
            // that shows x from 2.4 to 8.6, dayStart becomes entry 2's date and dayEnd entry 9's.
            // Any exception is swallowed, leaving the previous dates.
            if (Math.round(lc_bp.getLowestVisibleX()) < currentPointAvgs.size() && Math.round(lc_bp.getHighestVisibleX()) < currentPointAvgs.size()) {
                dayStart = currentPointAvgs.get(Math.round(lc_bp.getLowestVisibleX())).getDate();
                dayEnd = currentPointAvgs.get(Math.round(lc_bp.getHighestVisibleX())).getDate();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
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

    /**
     * Text shown in tvBpHeart; it persists between selections and setShowTab clears the view on
     * each tab change.
     */
    private String currentPBData;

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Entry x equals the list index because setData uses i as x for all three series, so one
        // index reads high, low and rate together. Type 1, also set on placeholder points by the
        // week and month gap-filling methods, adds the predicted-value suffix. For an out-of-range
        // index the previously built text is shown again.
        if ((int) e.getX() < currentPointAvgs.size()) {
            currentPBData = "血压：" + currentPointAvgs.get((int) e.getX()).getHigh()
                    + "/" + currentPointAvgs.get((int) e.getX()).getLow()
                    + "    心率：" + currentPointAvgs.get((int) e.getX()).getRate();
            if (1 == currentPointAvgs.get((int) e.getX()).getType()) {
                currentPBData = currentPBData + "（预测值）";
            }
        }
        tvBpHeart.setText(currentPBData);
    }


    @Override
    public void onNothingSelected() {
    }

    private DateTimePopupWindow ytdPopupWindow;

    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_lookTime)
    LinearLayout ll_lookTime;
    @BindView(R.id.tv_lookTime)
    TextView tv_lookTime;
    private BloodPressureTimePop bloodPressureTimePop;
    @BindView(R.id.rl_bp)
    RelativeLayout rl_bp;
    @BindView(R.id.tv_bp_heart)
    TextView tvBpHeart;
    @BindView(R.id.tv_day)
            TextView tv_day;

    /**
     * Static, so shared by every instance of this fragment; each day-data response overwrites
     * them, and setShowTab reads them only to build hint texts. Until the first response they are
     * empty strings.
     */
    static String morningStart = "";
    static String morningEnd = "";
    static String nightStart = "";
    static String nightEnd = "";

    /**
     * Index of the leftmost point to scroll to; isRuls and rightIsRuls write it just before
     * onBaseOperationListener moves the view.
     */
    private int idLeftPoint;//最左边开始点

    /**
     * Receives a picked date-time; params[0] must be a string whose yyyy-MM-dd date comes before
     * the first space. Future dates are refused with a toast. With dateCode 1 the date becomes the
     * left edge of a seven-point window, with 2 the right edge; dates outside the plotted list's
     * range get a no-data toast, and a date that cannot anchor a full window changes nothing.
     */
    @Override
    public void onBaseOperationListener(Object... params) {
        String chosenDateNumber = "";
        // Both dates are reduced to yyyyMMdd digits so that numeric comparison orders them by
        // calendar date.
        String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())).replace("-", "").replace(" ", "");
        String chosenDate = params[0].toString().substring(0, params[0].toString().indexOf(" "));
        chosenDateNumber = chosenDate.replace("-", "").replace(" ", "");
        if (Long.parseLong(nowTime) < Long.parseLong(chosenDateNumber)) {
            DisplayUtil.showToast("所选时间大于当前时间，请重新选择");
            return;
        }
        if (1 == dateCode) {

            if (currentPointAvgs.size() > 0) {
                // Element 0 is taken as the lower bound and the last element as the upper; the
                // yyyyMMdd digits of a date fit in an int, so Integer.valueOf can parse them.
                if (Long.parseLong(chosenDateNumber) >= Integer.valueOf(currentPointAvgs.get(0).getDate().replace("-", "")) && Long.parseLong(chosenDateNumber) <= Integer.valueOf(currentPointAvgs.get(currentPointAvgs.size() - 1).getDate().replace("-", ""))) {
                    if (isRuls(chosenDateNumber, currentPointAvgs

                    )) {
                        lc_bp.moveViewToX(idLeftPoint);
                        dayStart = chosenDate;
                        // idLeftPoint + 6 is a valid index because isRuls only succeeds when at
                        // least six points follow the match.
                        dayEnd = currentPointAvgs.get(idLeftPoint + 6).getDate();
                    }
                } else {
                    DisplayUtil.showToast("所选时间暂无数据，请重新选择");
                }
            }
        } else if (2 == dateCode) {
            if (currentPointAvgs.size() > 0) {
                if (Long.parseLong(chosenDateNumber) >= Integer.valueOf(currentPointAvgs.get(0).getDate().replace("-", "")) && Long.parseLong(chosenDateNumber) <= Integer.valueOf(currentPointAvgs.get(currentPointAvgs.size() - 1).getDate().replace("-", ""))) {
                    if (rightIsRuls(chosenDateNumber, currentPointAvgs

                    )) {
                        lc_bp.moveViewToX(idLeftPoint);
                        dayEnd = chosenDate;
                        // rightIsRuls only succeeds for a match at index 6 or above, so
                        // idLeftPoint is the window start six points to its left.
                        dayStart = currentPointAvgs.get(idLeftPoint).getDate();
                    }
                } else {
                    DisplayUtil.showToast("所选时间暂无数据，请重新选择");
                }
            }
        }
    }

    /**
     * 获取周数据
     */
    private void getWeekDataFromServer() {

        // Only the patient id is sent for the weekly averages.
        Map<String, String> params = new HashMap<>();
        params.put("patientId", user2id);

        new OkHttpUtil(mContext, ConstantURLs.HEALTH_CHART_WEEK_DATA, params, true, new LoadDataCallback()

        {
            @Override
            public void onLoadSuccess(JSONObject data) {
                // Status 1 marks success; any other status, or a call to onLoadFailure, leaves the
                // week list and the chart unchanged.
                if (1 == data.optInt("status")) {
                    JSONObject success = data.optJSONObject("success");
                    Gson gson = GsonUtil.getGson();
                    List<LineChartPointAvg> pointAvgs = null;
                    if (success != null) {
                        if (!StrUtils.isEmpty(success.optString("weekData"))) {
                            pointAvgs = gson.fromJson(success.optString("weekData"), new TypeToken<List<LineChartPointAvg>>() {
                            }.getType());
                            if (pointAvgs != null) {
                                weekPointAvgs.addAll(pointAvgs);
                            }
                        }
                        // Reversed in place after appending, so the list runs in the opposite
                        // order to the server's weekData array.
                        Collections.reverse(weekPointAvgs);
                        for (LineChartPointAvg lineChartPointAvg : weekPointAvgs) {
                            // For a key shaped as findWeekDates builds it, two yyyy/MM/dd dates
                            // joined by '-', substring(5) gives each end's MM/dd and substring(0,
                            // 4) the start year for the label. Shorter parts would throw here.
                            String[] split = lineChartPointAvg.getDate().split("-");
                            lineChartPointAvg.setDateStr(split[0].substring(5) + "-3---3-" + split[1].substring(5) + "-3-(" + split[0].substring(0, 4) + ")");
                        }

                        // Redraws only when the success object is present, with the empty-data
                        // toast if the list is still empty.
                        setShowTab(6);
                    }
                }
            }

            @Override
            public void onLoadFailure(String error) {

            }
        }).post();
    }

    /**
     * 获取月数据
     */
    private void getMonthDataFromServer() {

        // Same flow as the week fetch; month dates are used unchanged as axis labels.
        Map<String, String> params = new HashMap<>();
        params.put("patientId", user2id);

        new OkHttpUtil(mContext, ConstantURLs.HEALTH_CHART_MONTH_DATA, params, true, new LoadDataCallback()

        {
            @Override
            public void onLoadSuccess(JSONObject data) {
                if (1 == data.optInt("status")) {
                    JSONObject success = data.optJSONObject("success");
                    Gson gson = GsonUtil.getGson();
                    List<LineChartPointAvg> pointAvgs = null;
                    // Unlike the week callback, setShowTab(7) below runs for every status-1
                    // response, even when monthData is missing.
                    if (success != null && !StrUtils.isEmpty(success.optString("monthData"))) {
                        pointAvgs = gson.fromJson(success.optString("monthData"), new TypeToken<List<LineChartPointAvg>>() {
                        }.getType());
                        if (pointAvgs != null) {
                            monthPointAvgs.addAll(pointAvgs);
                        }

                        // Reverses the whole month list in place, after the new points are
                        // appended.
                        Collections.reverse(monthPointAvgs);
                        for (LineChartPointAvg lineChartPointAvg : monthPointAvgs) {
                            lineChartPointAvg.setDateStr(lineChartPointAvg.getDate());
                        }
                    }
                    setShowTab(7);

                }
            }

            @Override
            public void onLoadFailure(String error) {

            }
        }).post();
    }

    /**
     * 血压补全
     *
     * @param currentPointAvgs
     */
    private void getdate(List<LineChartPointAvg> currentPointAvgs) {
        // Fills zero readings that lie between two nonzero readings by linear interpolation, in
        // separate passes for high, low and rate; zeros before the first or after the last nonzero
        // value stay zero. Example with highs 120, 0, 0, 130: the step (130 - 120) / 3 is 3 in
        // integer arithmetic, so k = 1 gets 123 and k = 2 gets 126.
        int i = 0;
        int j = 0;
        for (i = 0; i < currentPointAvgs.size(); i++) {
            LineChartPointAvg pointAvg = currentPointAvgs.get(i);
            if (pointAvg.getHigh() != 0) {
                for (j = i + 1; j < currentPointAvgs.size(); j++) {
                    if (currentPointAvgs.get(j).getHigh() != 0) {
                        LineChartPointAvg pointAvg2 = currentPointAvgs.get(j);
                        for (int k = i + 1; k < j; k++) {
                            int n = Math.round((pointAvg2.getHigh() - pointAvg.getHigh()) / (j - i) * (k - i) + pointAvg.getHigh());
                            currentPointAvgs.get(k).setHigh(n);
                        }
                        // Setting i to j - 1 lets the loop's i++ land on j, so the right anchor of
                        // this gap becomes the left anchor of the next.
                        i = j - 1;
                        break;
                    }
                }
            }
        }
        for (i = 0; i < currentPointAvgs.size(); i++) {
            LineChartPointAvg pointAvg = currentPointAvgs.get(i);
            if (pointAvg.getLow() != 0) {
                for (j = i + 1; j < currentPointAvgs.size(); j++) {
                    if (currentPointAvgs.get(j).getLow() != 0) {
                        LineChartPointAvg pointAvg2 = currentPointAvgs.get(j);
                        for (int k = i + 1; k < j; k++) {
                            int n = Math.round((pointAvg2.getLow() - pointAvg.getLow()) / (j - i) * (k - i) + pointAvg.getLow());
                            currentPointAvgs.get(k).setLow(n);
                        }
                        i = j - 1;
                        break;
                    }
                }
            }
        }
        for (i = 0; i < currentPointAvgs.size(); i++) {
            LineChartPointAvg pointAvg = currentPointAvgs.get(i);
            if (pointAvg.getRate() != 0) {
                for (j = i + 1; j < currentPointAvgs.size(); j++) {
                    if (currentPointAvgs.get(j).getRate() != 0) {
                        LineChartPointAvg pointAvg2 = currentPointAvgs.get(j);
                        for (int k = i + 1; k < j; k++) {
                            int n = Math.round((pointAvg2.getRate() - pointAvg.getRate()) / (j - i) * (k - i) + pointAvg.getRate());
                            currentPointAvgs.get(k).setRate(n);
                        }
                        i = j - 1;
                        break;
                    }
                }
            }
        }
    }

    private XAxis xAxis;

    /**
     * Builds three line sets from pointAvgs using the list index as x, so x positions match
     * currentPointAvgs indices. All values share the hidden left axis in scaled units: for cdStru
     * 3 pressures plus 150 and raw heart rate; otherwise pressures capped at 190 then mapped by (p
     * - 50) * 1.5 + 75, and heart rate halved.
     */
    private void setData(List<LineChartPointAvg> pointAvgs, LineChart chart, final int type) {

        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        ArrayList<Entry> values3 = new ArrayList<>();
        for (int i = 0; i < pointAvgs.size(); i++) {
            if (cdStru == 3) {
                // Example: a high of 110 plots at 260 and a rate of 150 at 150, the heights of the
                // cdStru 3 limit lines.
                values1.add(new Entry(i, (pointAvgs.get(i).getHigh() + 150)));
                values3.add(new Entry(i, (pointAvgs.get(i).getRate())));
                values2.add(new Entry(i, (pointAvgs.get(i).getLow() + 150)));
            } else {
                // 血压超过190按190绘制，再换算到图表坐标
                int high = pointAvgs.get(i).getHigh() > 190 ? 190 : pointAvgs.get(i).getHigh();
                int low = pointAvgs.get(i).getLow() > 190 ? 190 : pointAvgs.get(i).getLow();
                // Example: 135 maps to 85 * 1.5 + 75 = 202.5 and 150 to 225, the heights of the
                // limit lines labelled 135 and 150; the 190 cap gives 285, which is the axis
                // maximum set in setLineChart for these branches.
                values1.add(new Entry(i, ((high - 50) * 1.5f + 75)));
                // Halving puts a rate of 150 at 75, the height of the heart-rate limit line.
                values3.add(new Entry(i, (pointAvgs.get(i).getRate() / 2)));
                values2.add(new Entry(i, ((low - 50) * 1.5f + 75)));
            }
        }

        //设置点和点之间连接的折线
        LineDataSet set1 = new LineDataSet(values1, "DataSet 1");
        // set1 draws high readings, set2 low readings and set3 heart rate; all depend on the left
        // axis so they share the scaled coordinates.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setFillAlpha(65);//透明度
        set1.setHighlightEnabled(true);
        //设置点和点的连接线为虚线
        set1.enableDashedLine(10, 0, 0);
        set1.setColor(Color.parseColor(colorStrBlue));
        set1.setLineWidth(1.5f);
        //设置点到X和Y轴上的线为虚线
        set1.enableDashedHighlightLine(10, 0, 0);
        //设置填充点到x和y的线的颜色
        set1.setHighLightColor(Color.parseColor(colorStrBlack));
        set1.setCircleColor(Color.parseColor(colorStrBlue));
        set1.setCircleRadius(4.5f);
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setDrawFilled(false);

        LineDataSet set2 = new LineDataSet(values2, "DataSet 1");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setFillAlpha(65);
        set2.setHighlightEnabled(true);
        // A dash pattern with zero-length gaps, as passed here, draws as a continuous line.
        set2.enableDashedLine(10, 0, 0);
        set2.setColor(Color.parseColor("#F9991B"));
        set2.setLineWidth(1.5f);
        set2.enableDashedHighlightLine(10, 0, 0);
        set2.setHighLightColor(Color.parseColor(colorStrBlack));
        set2.setCircleColor(Color.parseColor("#F9991B"));
        set2.setCircleRadius(4.5f);
        set2.setDrawCircleHole(false);
        set2.setDrawValues(false);
        set2.setDrawFilled(false);

        LineDataSet set3 = new LineDataSet(values3, "DataSet 1");
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.enableDashedLine(10, 0, 0);
        set3.setLineWidth(1.5f);
        set3.setColor(Color.parseColor("#5DD3BB"));
        set3.enableDashedHighlightLine(10, 0, 0);
        set3.setHighLightColor(Color.parseColor(colorStrBlack));
        set3.setCircleColor(Color.parseColor("#5DD3BB"));
        set3.setCircleRadius(4.5f);
        set3.setDrawCircleHole(false);
        set3.setDrawValues(false);
        set3.setDrawFilled(false);


        // Fill drawables are assigned, but setDrawFilled(false) above keeps filling off for all
        // three sets.
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red);
            set1.setFillDrawable(drawable);
            set2.setFillDrawable(drawable);
            set3.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.BLACK);
            set2.setFillColor(Color.BLACK);
            set3.setFillColor(Color.BLACK);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        // Adding order fixes the dataset indices at 0 high, 1 low and 2 rate; highlightValue below
        // relies on index 1.
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);


        //设置具体点和点之间线，X,Y轴上线的数据。
        LineData data = new LineData(dataSets);

        chart.setData(data);

        // Weeks and months (types 6 and 7) show 4.5 x units at a time and day tabs 6.5; with fewer
        // points the window is size - 0.5 so all fit. Example: 3 points give 2.5 units, spanning
        // the axis minimum -0.5 up to x = 2. Equal minimum and maximum fix the zoom level.
        if (type == 6 || type == 7) {
            if (pointAvgs.size() > 4) {
                /**增加横坐标**/
                chart.setVisibleXRangeMinimum(4.5f);
                chart.setVisibleXRangeMaximum(4.5f);
                lc_bp.animateX(1500);

            } else if (pointAvgs.size() > 1) {
                chart.setVisibleXRangeMinimum((float) pointAvgs.size() - 0.5f);
                chart.setVisibleXRangeMaximum((float) pointAvgs.size() - 0.5f);
                lc_bp.animateX(pointAvgs.size() * 300);
            } else if (pointAvgs.size() == 1) {
                chart.setVisibleXRangeMaximum(1.5f);
                chart.setVisibleXRangeMinimum(1.5f);
                chart.setX(1f);
            }
        } else {
            if (pointAvgs.size() > 5) {
                /**增加横坐标**/
                chart.setVisibleXRangeMinimum(6.5f);
                chart.setVisibleXRangeMaximum(6.5f);
                lc_bp.animateX(1500);

            } else if (pointAvgs.size() > 1) {
                chart.setVisibleXRangeMinimum((float) pointAvgs.size() - 0.5f);
                chart.setVisibleXRangeMaximum((float) pointAvgs.size() - 0.5f);
                lc_bp.animateX(pointAvgs.size() * 300);
            } else if (pointAvgs.size() == 1) {
                chart.setVisibleXRangeMaximum(1.5f);
                chart.setVisibleXRangeMinimum(1.5f);
                chart.setX(1f);
            }
        }
        // Refreshes after data and visible range change; the following highlightValue call, with
        // its listener flag true, fires onValueSelected for the last point of dataset 1, which
        // fills tvBpHeart.
        chart.notifyDataSetChanged();
        /** 当前显示最后一个量**/

        lc_bp.highlightValue(pointAvgs.size() - 1, 1, true);
        // Scrolls so that the last index is in view.
        lc_bp.moveViewToX(pointAvgs.size() - 1);

        // The formatter truncates the axis value to an int index, so -0.5 reads index 0; keys
        // outside the list return null from the SparseArray. Each setData call installs a new
        // formatter capturing this call's labels.
        final SparseArray<String> xValues = new SparseArray<String>();
        for (int i = 0; i < pointAvgs.size(); i++) {
            xValues.put(i, pointAvgs.get(i).getDateStr());
        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xValues.get((int) value);
            }
        });


    }


    /**
     * Tab switch that allows the empty-data toast.
     */
    private void setShowTab(int i) {
        setShowTab(i, true);
    }

    /**
     * 1 makes a picked date the left edge of the scroll window and 2 the right edge; other values
     * make onBaseOperationListener ignore the pick after the future-date check.
     */
    private int dateCode;

    private String colorStrBlack = "#333333";
    private String colorStrBlue = "#4A8EF4";
    private String colorStrGreen = "#5FCE84";

    /**
     * Set to true in processLogic when the patient has neither grouping tag; stays false when no
     * patient was passed.
     */
    private boolean isNoGroup = false;
    /**
     * Range choice from the time popup: 1, 2 and 3 send mode 30, 90 and 180; 4 sends mode 1 with
     * the custom range from tv_lookTime; any other value sends no mode. Starts at 1.
     */
    private int dataType = 1;


    /**
     * Fetches every day-based series in one GET and, on status 1 with a success object, replaces
     * all five lists, relabels them and switches to the all-day tab. onLoadFailure does nothing,
     * so lists and chart keep their previous state.
     */
    public void getPressureData() {
        Map<String, String> params = new HashMap<>();
        params.put("vers", "0.1");
        params.put("cdStru", cdStru + "");
        if (dataType == 4) {
            params.put("mode", "1");
            // Expects the label as two yyyy.MM.dd dates around '-', each rewritten to yyyyMMdd and
            // rejoined with '-' for dateRange.
            String split[] = tv_lookTime.getText().toString().split("-");
            params.put("dateRange", DateTimeUtil.FormatDate("yyyy.MM.dd", "yyyyMMdd", split[0]) + "-" + DateTimeUtil.FormatDate("yyyy.MM.dd", "yyyyMMdd", split[1]));
        } else {
            if (dataType == 1) {
                params.put("mode", "30");
            }
            if (dataType == 2) {
                params.put("mode", "90");
            }
            if (dataType == 3) {
                params.put("mode", "180");
            }
            params.put("dateRange", "");
        }

        params.put("patientId", user2id);

        new OkHttpUtil(mContext, ConstantURLs.HEALTH_CHART_DAY_DATA3, params, true, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject data) throws JSONException {
                if (1 == data.optInt("status")) {
                    JSONObject success = data.optJSONObject("success");
                    Gson gson = GsonUtil.getGson();

                    List<LineChartPointAvg> pointAvgs = null;
                    if (success != null) {
                        // The time-window bounds are stored before any series so that the hints
                        // built by setShowTab(1) at the end of this callback use the new values.
                        morningEnd = success.optString("morningEnd");
                        morningStart = success.optString("morningStart");
                        nightEnd = success.optString("nightEnd");
                        nightStart = success.optString("nightStart");
                        // Lists are cleared even when a key turns out to be missing, so an absent
                        // series shows as empty instead of keeping old points; since
                        // currentPointAvgs aliases one of them, the plotted list changes too.
                        allDayPointAvgs.clear();
                        mornPointAvgs.clear();
                        dayTimePointAvgs.clear();
                        nightPointAvgs.clear();
                        timesPointAvgs.clear();
                        if (!StrUtils.isEmpty(success.optString("allDay"))) {
                            pointAvgs = gson.fromJson(success.optString("allDay"), new TypeToken<List<LineChartPointAvg>>() {
                            }.getType());
                            if (pointAvgs != null) {
                                allDayPointAvgs.addAll(pointAvgs);
                            }
                        }
                        if (!StrUtils.isEmpty(success.optString("morning"))) {
                            pointAvgs = gson.fromJson(success.optString("morning"), new TypeToken<List<LineChartPointAvg>>() {
                            }.getType());
                            if (pointAvgs != null) {
                                mornPointAvgs.addAll(pointAvgs);
                            }
                        }
                        if (!StrUtils.isEmpty(success.optString("day"))) {
                            pointAvgs = gson.fromJson(success.optString("day"), new TypeToken<List<LineChartPointAvg>>() {
                            }.getType());
                            if (pointAvgs != null) {
                                dayTimePointAvgs.addAll(pointAvgs);
                            }
                        }
                        if (!StrUtils.isEmpty(success.optString("night"))) {
                            pointAvgs = gson.fromJson(success.optString("night"), new TypeToken<List<LineChartPointAvg>>() {
                            }.getType());
                            if (pointAvgs != null) {
                                nightPointAvgs.addAll(pointAvgs);
                            }
                        }
                        if (!StrUtils.isEmpty(success.optString("gradation"))) {
                            pointAvgs = gson.fromJson(success.optString("gradation"), new TypeToken<List<LineChartPointAvg>>() {
                            }.getType());
                            if (pointAvgs != null) {
                                timesPointAvgs.addAll(pointAvgs);
                            }
                        }

                        /**横坐标更换成日期**/
                        Collections.reverse(allDayPointAvgs);
                        // Labels drop everything up to the first '-', so a yyyy-MM-dd date shows
                        // as MM-dd; reversal comes before labelling but does not change the
                        // labels.
                        for (LineChartPointAvg lineChartPointAvg : allDayPointAvgs) {
                            lineChartPointAvg.setDateStr(lineChartPointAvg.getDate().substring((lineChartPointAvg.getDate().indexOf("-") + 1)));
                        }
                        Collections.reverse(mornPointAvgs);
                        for (LineChartPointAvg lineChartPointAvg : mornPointAvgs) {
                            lineChartPointAvg.setDateStr(lineChartPointAvg.getDate().substring((lineChartPointAvg.getDate().indexOf("-") + 1)));
                        }
                        Collections.reverse(dayTimePointAvgs);
                        for (LineChartPointAvg lineChartPointAvg : dayTimePointAvgs) {
                            lineChartPointAvg.setDateStr(lineChartPointAvg.getDate().substring((lineChartPointAvg.getDate().indexOf("-") + 1)));
                        }
                        Collections.reverse(nightPointAvgs);
                        for (LineChartPointAvg lineChartPointAvg : nightPointAvgs) {
                            lineChartPointAvg.setDateStr(lineChartPointAvg.getDate().substring((lineChartPointAvg.getDate().indexOf("-") + 1)));
                        }
                        Collections.reverse(timesPointAvgs);
                        for (LineChartPointAvg lineChartPointAvg : timesPointAvgs) {
                            lineChartPointAvg.setDateStr(lineChartPointAvg.getDate().substring((lineChartPointAvg.getDate().indexOf("-") + 1)));
                        }
                        // Always returns to the all-day tab, with the toast if that list is empty.
                        setShowTab(1);

                    }
                }
            }

            @Override
            public void onLoadFailure(String error) {

            }
        }).get();
    }

    /**
     * Resets every tab colour and underline, sets the hint for tab i, points currentPointAvgs at
     * the matching list and redraws through setData. Values of i: 1 all-day, 2 morning, 3 daytime,
     * 4 night, 5 times, 6 week, 7 month; any other value only resets the UI and redraws the
     * current list. isTiShi decides whether an empty list may raise a toast.
     */
    private void setShowTab(int i, boolean isTiShi) {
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

        ll_tab.setVisibility(View.VISIBLE);
        tvBpHeart.setText("");
        tv_hint.setText("");
        switch (i) {
            case 1:
                // Only cdStru 2 spells out the morning and night windows in the all-day hint; the
                // range selector row is shown again here after week or month views hid it.
                tv_hint.setText(cdStru == 2 ? ("※全天均压：每日晨间（" + morningStart + "-" + morningEnd + "）与夜间（" + nightStart + "-" + nightEnd + "）测量血压的平均值") : "※全天均压：每日测量血压的平均值");

                tv_day.setTextColor(Color.parseColor("#4A8EF4"));
                currentPointAvgs = allDayPointAvgs;
                rbAlldayvg.setTextColor(Color.parseColor(colorStrBlue));
                vAlldayvg.setVisibility(View.VISIBLE);
                initDefaultDate(currentPointAvgs);
                ll_lookTime.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_hint.setText((cdStru == 2 ? "" : "") + "※晨间均压：每日" + morningStart + "-" + morningEnd + "测量血压的平均值");
                tv_day.setTextColor(Color.parseColor("#4A8EF4"));
                currentPointAvgs = mornPointAvgs;
                rb_mornvg.setTextColor(Color.parseColor(colorStrBlue));
                v_mornvg.setVisibility(View.VISIBLE);
                initDefaultDate(currentPointAvgs);
                break;
            case 3:
                // The daytime window is shown as the morning start up to the night start.
                tv_hint.setText("※白天均压：每日" + morningStart + "-" + nightStart + "测量血压的平均值");
                tv_day.setTextColor(Color.parseColor("#4A8EF4"));
                currentPointAvgs = dayTimePointAvgs;
                initDefaultDate(currentPointAvgs);
                rbDaytimevg.setTextColor(Color.parseColor(colorStrBlue));
                vDaytimevg.setVisibility(View.VISIBLE);
                break;
            case 4:
                // For cdStru 3 the night window ends at the next day's morning start; the other
                // two branches produce the same text.
                if (cdStru == 3) {
                    tv_hint.setText("※夜间均压：每日" + nightStart + "-" + morningStart + "（次日）测量血压的平均值");
                } else if (cdStru == 2) {
                    tv_hint.setText("※夜间均压：每日" + nightStart + "-" + nightEnd + "测量血压的平均值");
                } else {
                    tv_hint.setText("※夜间均压：每日" + nightStart + "-" + nightEnd + "测量血压的平均值");
                }

                tv_day.setTextColor(Color.parseColor("#4A8EF4"));
                // initDefaultDate runs twice in this case; the second call, after the list switch,
                // is the one that sets the final dayStart and dayEnd.
                initDefaultDate(currentPointAvgs);
                currentPointAvgs = nightPointAvgs;
                rbNightvg.setTextColor(Color.parseColor(colorStrBlue));
                vNightvg.setVisibility(View.VISIBLE);
                initDefaultDate(currentPointAvgs);
                break;

            // No hint is set for this tab, so tv_hint stays empty.
            case 5:
                tv_day.setTextColor(Color.parseColor("#4A8EF4"));
                currentPointAvgs = timesPointAvgs;
                rbTimesNum.setTextColor(Color.parseColor(colorStrBlue));
                vTimesNum.setVisibility(View.VISIBLE);
                initDefaultDate(currentPointAvgs);
                break;
            // Week and month views hide the day tab row and the range selector and reuse the times
            // tab's highlight; dayStart and dayEnd are not reset here.
            case 6:
                ll_tab.setVisibility(View.GONE);
                tv_week.setTextColor(Color.parseColor("#4A8EF4"));
                currentPointAvgs = weekPointAvgs;
                rbTimesNum.setTextColor(Color.parseColor(colorStrBlue));
                vTimesNum.setVisibility(View.VISIBLE);

                ll_lookTime.setVisibility(View.GONE);
                break;
            case 7:
                ll_tab.setVisibility(View.GONE);
                tv_month.setTextColor(Color.parseColor("#4A8EF4"));
                currentPointAvgs = monthPointAvgs;
                rbTimesNum.setTextColor(Color.parseColor(colorStrBlue));
                vTimesNum.setVisibility(View.VISIBLE);
                ll_lookTime.setVisibility(View.GONE);
                break;
        }
        // The toast needs both the flag and a visible fragment; the chart is redrawn either way,
        // empty lists included.
        if (currentPointAvgs.isEmpty() && isTiShi) {
            if (isFragmentVisible()) {
                DisplayUtil.showToast("暂无数据");
            }
        }
        setData(currentPointAvgs, lc_bp, i);
    }

    @Override
    public void onVisible() {

    }


    //设置血压图表
    private void setLineChart() {
        //设置图表手势监听监听
        lc_bp.setOnChartGestureListener(this);
        //设置图表数值选择监听
        lc_bp.setOnChartValueSelectedListener(this);
        //背景绘制条格
        lc_bp.setDrawGridBackground(true);
        //设置图标右下角描述文本
        lc_bp.getDescription().setEnabled(false);
        //设置支持与用户手势交互
        lc_bp.setTouchEnabled(true);
        //设置是否可拖拽
        lc_bp.setDragEnabled(true);
        //设置是否可缩放
        lc_bp.setScaleEnabled(false);
        lc_bp.setPinchZoom(true);
        // Both y axes and the legend are hidden; plotted heights are the scaled values from
        // setData, not readings.
        lc_bp.getAxisLeft().setEnabled(false);
        lc_bp.getAxisRight().setEnabled(false);
        lc_bp.getLegend().setEnabled(false);
        lc_bp.setGridBackgroundColor(Color.parseColor("#f2f7ff"));


        lc_bp.setDragOffsetX(0.5f);
        lc_bp.setExtraBottomOffset(45f);
        lc_bp.setExtraLeftOffset(10f);
        // Kept in a field because setData installs a new label formatter on every redraw.
        xAxis = lc_bp.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(true);
        xAxis.setAvoidFirstLastClipping(false);

        //x轴坐标之间的间隔,这里是1，也就是点和点之间的距离,默认也是1
        xAxis.setGranularity(1f);
        // Starting the axis at -0.5 leaves half a unit before point 0, which matches the size -
        // 0.5 visible ranges chosen in setData.
        xAxis.setAxisMinimum(-0.5f);
        lc_bp.getAxisRight();


        /**y轴**/
        YAxis leftAxis = lc_bp.getAxisLeft();
        // Clears existing limit lines so running the setup again does not stack duplicates.
        leftAxis.removeAllLimitLines();
        LimitLine lowLine = null;
        LimitLine rateLine;//心率
        LimitLine highLine;
        // Heights use setData's scaling: 202.5 and 225 are readings 135 and 150, and 213.75 is
        // 142.5, midway between, drawn as a 25.5 px solid band. The intensive group uses 187.5 and
        // 165 (readings 125 and 110) with the band at 176.25 (117.5). Ungrouped patients get the
        // regular lines after a toast.
        if (cdStru == 2) {
            LimitLine limitLine1;
            LimitLine limitLine2;
            LimitLine limitLine3;
            if (isNoGroup) {
                DisplayUtil.showToast("该患者未设置常规降压或强化降压标签，血压趋势图将按常规降压标准显示");
                limitLine1 = new LimitLine(202.5f, "135");
                limitLine3 = new LimitLine(213.75f, "");
                limitLine2 = new LimitLine(225f, "150");
            } else if (!isStepIntensify) {
                limitLine1 = new LimitLine(202.5f, "135");
                limitLine3 = new LimitLine(213.75f, "");
                limitLine2 = new LimitLine(225f, "150");
            } else {
                limitLine1 = new LimitLine(187.5f, "125");
                limitLine3 = new LimitLine(176.25f, "");
                limitLine2 = new LimitLine(165f, "110");
            }

            // setXDashedLine sets LEFT_BOTTOM labels, so limitLine1's LEFT_TOP override and the
            // band's width and solid style must come after it. The 00 alpha prefix in the colour
            // string makes the two threshold lines themselves fully transparent.
            setXDashedLine(limitLine1, "#005FCE84");
            limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);

            setXDashedLine(limitLine2, "#005FCE84");

            setXDashedLine(limitLine3, "#9A5FCE84");
            limitLine3.setLineWidthPx(25.5f);
            limitLine3.disableDashedLine();

            leftAxis.addLimitLine(limitLine1);
            leftAxis.addLimitLine(limitLine3);
            leftAxis.addLimitLine(limitLine2);

            // 75 is a heart rate of 150 halved, matching setData's mapping for this branch.
            rateLine = new LimitLine(75f, "150（心率）");
            highLine = null;
        } else if (cdStru == 3) {
            // cdStru 3 adds 150 to pressures, so 260 and 330 are readings 110 and 180, and the
            // rate line sits at the unscaled 150.
            lowLine = new LimitLine(260f, "110");
            rateLine = new LimitLine(150f, "150（心率）");
            highLine = new LimitLine(330f, "180");
        } else {
            // Default mapping: 165, 225 and 195 are readings 110, 150 and 130.
            lowLine = new LimitLine(165f, "110");
            rateLine = new LimitLine(75f, "150（心率）");
            highLine = new LimitLine(225f, "150");
            LimitLine limitLine3 = new LimitLine(195f, "130");

            setXDashedLine(limitLine3, "#F1D030");

            leftAxis.addLimitLine(limitLine3);
            tv_240.setVisibility(View.INVISIBLE);

        }

        // The null checks cover cdStru 2, which sets no separate low or high line.
        if (lowLine != null) {
            setXDashedLine(lowLine, colorStrGreen);
            leftAxis.addLimitLine(lowLine);
        }
        if (highLine != null) {
            setXDashedLine(highLine, "#EF6060");
            leftAxis.addLimitLine(highLine);
        }
        if (rateLine != null) {
            setXDashedLine(rateLine, "#C1D8FA");
            leftAxis.addLimitLine(rateLine);
        }

        // 285 is the scaled position of the 190 cap; for cdStru 3 the top is 215 + 150 + 25 = 390.
        if (cdStru == 2) {
            leftAxis.setAxisMaximum(285f);
        } else if (cdStru == 3) {
            leftAxis.setAxisMaximum(215f + 150 + 25);
        } else {
            leftAxis.setAxisMaximum(215 + 50 + 20);
        }
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);

    }


    /**
     * Shared look for every limit line: width 1, dash 10 on and 10 off, colour parsed from a hex
     * string, label size 10 at the left bottom. Callers apply any overrides after this call, since
     * it would overwrite them.
     */
    private void setXDashedLine(LimitLine limitLine, String s) {
        limitLine.setLineWidth(1f);
        /*设置限制线条左右偏移距离*/
        limitLine.setXOffset(0);
        //设置限制线为虚线
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLineColor(Color.parseColor(s));
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        limitLine.setTextSize(10f);
        limitLine.setTextStyle(Paint.Style.FILL);
    }

    /**
     * Sets dayStart and dayEnd to the dates of the first and last entries; for a null or empty
     * list it falls back to dates that DateTimeUtil derives from the current time.
     */
    private void initDefaultDate(List<LineChartPointAvg> pointAvgs) {

        if (pointAvgs != null && !pointAvgs.isEmpty()) {
            dayStart = pointAvgs.get(0).getDate();
            dayEnd = pointAvgs.get(pointAvgs.size() - 1).getDate();
        } else {
            dayStart = DateTimeUtil.getDate(System.currentTimeMillis(), 6, "yyyy-MM-dd");
            dayEnd = DateTimeUtil.getYMDFromMills(System.currentTimeMillis());
        }
    }

    /**
     * Looks for the first entry whose yyyyMMdd date equals startTime and that has at least six
     * entries after it, storing its index in idLeftPoint. Example: with 10 entries a match at 3
     * succeeds (3 + 6 < 10) and the window is indices 3 to 9; a match at 4 fails, and scanning
     * continues past it.
     */
    private boolean isRuls(String startTime, List<LineChartPointAvg> measuringPointInfors) {
        for (int i = 0; i < measuringPointInfors.size(); i++) {
            if (startTime.equals(measuringPointInfors.get(i).getDate().replace("-", ""))) {
                if (i + 6 < measuringPointInfors.size()) {
                    idLeftPoint = i;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirror of isRuls: the match is the right edge and needs six entries before it, so a match at
     * 8 gives idLeftPoint 2 and a window of 2 to 8, while a match at 5 fails.
     */
    private boolean rightIsRuls(String startTime, List<LineChartPointAvg> measuringPointInfors) {
        for (int i = 0; i < measuringPointInfors.size(); i++) {
            if (startTime.equals(measuringPointInfors.get(i).getDate().replace("-", ""))) {
                if ((i - 6) >= 0) {
                    idLeftPoint = i - 6;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the list in the order of the date strings DateTimeUtil.findDates returns for the
     * span from the last entry's date to the first entry's. Each date keeps the first entry with
     * exactly that date, marked type 0 and labelled MM-dd; dates without an entry add nothing. The
     * list is replaced in place and then interpolated by getdate.
     */
    private void getNewList(List<LineChartPointAvg> measuringPointInfors) {
        if (measuringPointInfors.size() > 0) {
            List<String> list = DateTimeUtil.findDates(measuringPointInfors.get(measuringPointInfors.size() - 1).getDate(), measuringPointInfors.get(0).getDate(), "yyyy-MM-dd");
            List<LineChartPointAvg> measuringPointInfors1 = new ArrayList<>();
            for (String s : list) {
                for (int i = 0; i < measuringPointInfors.size(); i++) {
                    LineChartPointAvg measuringPointInfor = measuringPointInfors.get(i);
                    if (s.equals(measuringPointInfor.getDate())) {
                        measuringPointInfor.setType(0);
                        measuringPointInfor.setDateStr(s.substring((s.indexOf("-") + 1)));
                        measuringPointInfors1.add(measuringPointInfor);
                        break;
                    }


                }
            }
            measuringPointInfors.clear();
            measuringPointInfors.addAll(measuringPointInfors1);
            getdate(measuringPointInfors);
        }

    }

    /**
     * Builds week keys with findWeekDates from the first date of the last entry's key through the
     * first date of the first entry's key. Matching entries are kept as type 0 and each week
     * without one gets a type 1 placeholder. The list is replaced in place, and getdate then
     * interpolates any zero readings, placeholders included.
     */
    private void getContinuouWeekList(List<LineChartPointAvg> measuringPointInfors) {
        if (measuringPointInfors.size() > 0) {
            String end = measuringPointInfors.get(0).getDate();
            String start = measuringPointInfors.get(measuringPointInfors.size() - 1).getDate();
            String split[] = start.split("-");
            String split2[] = end.split("-");
            // The MM/dd format only shapes the labels; the keys compared below are always
            // yyyy/MM/dd pairs.
            List<DateStr> findWeekDates = findWeekDates(split[0], split2[0], "MM/dd");
            List<LineChartPointAvg> pointAverages = new ArrayList<>();
            for (DateStr s : findWeekDates) {
                for (int i = 0; i < measuringPointInfors.size(); i++) {
                    LineChartPointAvg measuringPointInfor = measuringPointInfors.get(i);

                    if (s.getDate().equals(measuringPointInfor.getDate())) {
                        measuringPointInfor.setType(0);
                        measuringPointInfor.setDateStr(s.getDateStr());
                        measuringPointInfor.setDate(s.getDate());
                        pointAverages.add(measuringPointInfor);
                        break;
                    } else if (i == measuringPointInfors.size() - 1) {
                        // 该周无数据，补一个预测点
                        LineChartPointAvg measuringPointInfor1 = new LineChartPointAvg();
                        measuringPointInfor1.setDateStr(s.getDateStr());
                        measuringPointInfor1.setDate(s.getDate());
                        measuringPointInfor1.setType(1);
                        pointAverages.add(measuringPointInfor1);
                    }
                }
            }
            measuringPointInfors.clear();
            measuringPointInfors.addAll(pointAverages);
            getdate(measuringPointInfors);
        }
    }

    /**
     * 获取连续的月份
     *
     * @param measuringPointInfors
     */
    private void getContinuouMonthList(List<LineChartPointAvg> measuringPointInfors) {
        // Dates are expected as yyyy-MM; if the first entry is later than the last, start and end
        // are swapped so that start comes first.
        if (measuringPointInfors.size() > 0) {
            String end = measuringPointInfors.get(0).getDate();
            String start = measuringPointInfors.get(measuringPointInfors.size() - 1).getDate();
            if (Long.parseLong(end.replace("-", "")) - Long.parseLong(start.replace("-", "")) < 0) {
                start = measuringPointInfors.get(0).getDate();
                end = measuringPointInfors.get(measuringPointInfors.size() - 1).getDate();
            }
            String split[] = start.split("-");
            String split2[] = end.split("-");
            // nowDataF counts the months from start to end. Example: start in month 11 and end in
            // month 2 of the next year gives 12 + 2 - 11 = 3, so the loop below makes four month
            // keys.
            int nowDataF = (Integer.parseInt(split2[0]) - Integer.parseInt(split[0])) * 12 + Integer.parseInt(split2[1]) - Integer.parseInt(split[1]);

            List<DateStr> findDays = new ArrayList<>();

            // i counts months from the start month; i / 12 adds the year offset and i % 12 gives
            // the month, padded with a leading zero below 10, and the key contained in
            // DateTimeUtil.getNowDate() gets the current-month label.
            for (int i = Integer.parseInt(split[1]); i <= (Integer.parseInt(split[1]) + nowDataF); i++) {
                int yearOffset = i / 12;
                DateStr dateStr = new DateStr();
                int month = i % 12;
                if (month > 9) {
                    dateStr.setDate((Integer.parseInt(split[0]) + yearOffset) + "-" + (month));
                } else {
                    dateStr.setDate((Integer.parseInt(split[0]) + yearOffset) + "-" + "0" + (month));
                }
                if (month == 1) {
                    dateStr.setDateStr("1月\n-\n" + split[0] + (yearOffset));
                } else {
                    dateStr.setDateStr(month + "月");
                }
                if (DateTimeUtil.getNowDate().contains(dateStr.getDate())) {
                    dateStr.setDateStr("本月");
                }
                findDays.add(dateStr);
            }
            List<LineChartPointAvg> pointAverages = new ArrayList<>();
            // Same matching as the week version: matching entries become type 0, and a month with
            // no entry gets a type 1 placeholder once the scan reaches the last entry.
            for (DateStr s : findDays) {
                for (int i = 0; i < measuringPointInfors.size(); i++) {
                    LineChartPointAvg measuringPointInfor = measuringPointInfors.get(i);
                    if (s.getDate().equals(measuringPointInfor.getDate())) {
                        measuringPointInfor.setType(0);
                        measuringPointInfor.setDate(s.getDate());
                        measuringPointInfor.setDateStr(s.getDateStr());
                        pointAverages.add(measuringPointInfor);
                        break;
                    } else if (i == measuringPointInfors.size() - 1) {
                        // 该月无数据，补一个预测点
                        LineChartPointAvg measuringPointInfor1 = new LineChartPointAvg();
                        measuringPointInfor1.setDate(s.getDate());
                        measuringPointInfor1.setDateStr(s.getDateStr());
                        measuringPointInfor1.setType(1);
                        pointAverages.add(measuringPointInfor1);
                    }
                }
            }
            measuringPointInfors.clear();
            measuringPointInfors.addAll(pointAverages);
            getdate(measuringPointInfors);
        }
    }

    /**
     * Steps from dBegin to dEnd, each read by fixed positions as year, month and day, in 7-day
     * steps, making one DateStr per week: a key of start and start plus six days in yyyy/MM/dd
     * joined by '-', and a label in the info format, or the current-week label once the week's end
     * lies after now. Example: a begin 14 days before the end yields three weeks.
     */
    private List<DateStr> findWeekDates(String dBegin, String dEnd, String info) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.valueOf(dBegin.substring(0, 4)), Integer.valueOf(dBegin.substring(5, 7)) - 1, Integer.valueOf(dBegin.substring(8)));
        Long begintime = calendar.getTimeInMillis();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Integer.valueOf(dEnd.substring(0, 4)), Integer.valueOf(dEnd.substring(5, 7)) - 1, Integer.valueOf(dEnd.substring(8)));
        Long endtime = calendar2.getTimeInMillis();
        // The l suffix makes the product a long; each step adds a fixed count of milliseconds.
        Long oneday = 1000 * 60 * 60 * 24l;

        List<DateStr> lDate = new ArrayList<DateStr>();
        while (begintime <= endtime) {
            DateFormat dateFormat = new SimpleDateFormat(info);
            Date date1 = new Date(begintime);
            DateFormat dateFormat1 = new SimpleDateFormat("yyyy/MM/dd");

            Date date2 = new Date(begintime);
            Date date3 = new Date(begintime + oneday * 6);
            DateStr dateStr1 = new DateStr();
            dateStr1.setDate(dateFormat1.format(date2) + "-" + dateFormat1.format(date3));
            // The week whose sixth day lies after the current time is labelled as the current week
            // instead of with its dates.
            if (begintime + oneday * 6 > System.currentTimeMillis()) {
                dateStr1.setDateStr("本周");
            } else {
                dateStr1.setDateStr(dateFormat.format(date1) + "\n-\n" + dateFormat.format(date3));
            }

            lDate.add(dateStr1);

            begintime += oneday * 7;
        }
        return lDate;
    }

}
