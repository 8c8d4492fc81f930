/*
 * Shows a patient's blood pressure and heart-rate trend as a line chart, with day, week and month
 * views, and in the day view a choice of all-day, morning, bedtime or per-measurement series.
 * loadData, the preset-range picker and the tab clicks send requests; each response sets the
 * shared reference-line fields and caches its data, then loadChart picks the list for the current
 * dayWeekMonth and bpMeasureState and passes it to setDataChart. One day response carries all four
 * day series in bpTrendChartVo, so switching the measure state only redraws, while week and month
 * data sit in weekList and monthList. Heart rate shares the left axis with blood pressure, shifted
 * 200 lower.
 */
package com.fentedex.moudle_patient.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.LazyLoadFragment;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.TimeUtils;
import com.fentedex.common.widget.AutoSplitTextView;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.model.bean.BPTrendChartVo;
import com.fentedex.moudle_patient.widget.BPSMarkerView;
import com.fentedex.moudle_patient.widget.CustomLimitLine;
import com.fentedex.moudle_patient.widget.CustomXAxisRenderer;
import com.fentedex.moudle_patient.widget.popwindow.BloodPressureTimePop;
import com.jzgx.mikephil.charting.charts.LineChart;
import com.jzgx.mikephil.charting.components.Legend;
import com.jzgx.mikephil.charting.components.LimitLine;
import com.jzgx.mikephil.charting.components.XAxis;
import com.jzgx.mikephil.charting.components.YAxis;
import com.jzgx.mikephil.charting.data.Entry;
import com.jzgx.mikephil.charting.data.LineData;
import com.jzgx.mikephil.charting.data.LineDataSet;
import com.jzgx.mikephil.charting.formatter.ValueFormatter;
import com.jzgx.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BPTrendChartFragment extends LazyLoadFragment {

    /**
     * Filled in by ARouter under the key "idPern" and sent as "idPern" in every request body.
     */
    @Autowired(name = "idPern")
    String idPern;

    /**
     * Split on two tab characters, and only the first part is shown as the name; with no such
     * separator the whole string is used.
     */
    @Autowired(name = "patientData")
    String patientData;

    /**
     * Appended in parentheses after the name when not empty.
     */
    @Autowired(name = "nmProjTag")
    String nmProjTag;

    /**
     * Preset label for each tab, shown in tv_lookTime and passed to the picker; when it is empty,
     * the matching *DateRange string is shown instead. Week and month also turn it into a day
     * distance to build a default range.
     */
    private String dayTimeQuantum = "近30天"; //日 多少天的显示文字
    private String weekTimeQuantum = "近30天"; //周 多少天的显示文字
    private String monthTimeQuantum = "近3个月"; //月 多少天的显示文字

    /**
     * 1 sends "mode" with dayNum, 2 sends startTime/endTime read from tv_lookTime; only the day
     * tab changes it.
     */
    private int dataType = 1;   //时间筛选 1.近期  2.指定
    private String dayNum = "30";   //近期天数 30/90/180
    /**
     * Tag types come back from the picker and are handed back to it through setDayOrMonth, so it
     * reopens on the choice made earlier for that tab.
     */
    private int dayTagType = 1; //日 时间标签类型
    private int monthTagType = 1; //月 时间标签类型
    private int weekTagType = 1; //周 时间标签类型

    /**
     * Ranges are "start-end" with each end in yyyy.MM.dd; the dots keep "-" as the only separator,
     * so split("-") yields two parts.
     */
    private String dayDateRange;    //日 自定义时间区间段
    private String weekDateRange;   //周 自定义时间区间段
    private String monthDateRange;  //月 自定义时间区间段


    private LinearLayout ll_lookTime;
    private LinearLayout ll_alldayvg;
    private LinearLayout ll_mor_root;
    private LinearLayout ll_nightvg;
    private LinearLayout ll_times_num;
    private LinearLayout ll_bpMeasureStateTab;

    private TextView tv_day;
    private TextView tv_week;
    private TextView tv_month;
    private TextView tv_lookTime;
    private TextView tv_name;
    private TextView tv_bp_heart;
    private AutoSplitTextView tv_hint;
    private TextView tv_empty;

    private LineChart lc_bp;

    private RadioButton rb_alldayvg;
    private RadioButton rb_mornvg;
    private RadioButton rb_nightvg;
    private RadioButton rb_times_num;

    private View v_alldayvg;
    private View v_mornvg;
    private View v_nightvg;
    private View v_times_num;

    private ImageView iv_empty;//空数据图片

    /**
     * Chooses which cached list loadChart draws and which label getter getDateList uses.
     */
    private int dayWeekMonth; //0:日   1:周   2:月

    /**
     * Only used in the day view; loadChart ignores it for week and month.
     */
    private int bpMeasureState;     //0:全天 1:清晨 2:晚上 3:次数
    /**
     * Reference values from the server's bpBaseLineNum. They are shared by all tabs and
     * overwritten by whichever response, day or week/month, succeeded last, and setDataChart
     * rebuilds the limit lines from them.
     */
    private int hightLine; //  收缩压
    private int centreLine; //  中位线
    private int lowLine; //  舒张压
    private int lowLineHeight; //  低压高度线
    private int rateLine; //  心率

    /**
     * Null until a non-empty response for that tab arrives; a tab click sends a request only while
     * its list is still null.
     */
    private List<BPTrendChartVo.DataBean> weekList;
    private List<BPTrendChartVo.DataBean> monthList;
    /**
     * Whole day response, holding the four day series and the morning/night times for the hint
     * text.
     */
    private BPTrendChartVo bpTrendChartVo;
    /**
     * Reused buffers: each getter clears and refills the same instance, so the second call in
     * setDataChart for the marker returns the same list, refilled with the same values.
     */
    private ArrayList<Entry> hightList;
    private ArrayList<Entry> lowList;
    private ArrayList<Entry> rateList;
    /**
     * Cleared and refilled on every setDataChart call instead of being allocated again.
     */
    private ArrayList<ILineDataSet> dataSets;


    /**
     * The y-axis spans -200 to 240. Blood pressure uses the upper part and heart rate, shifted by
     * -200, uses the lower part, so a rate of 75 is plotted at -125.
     */
    private static final int backgroundColor = 0xfff8fbff;//背景颜色
    private static final float yAxisMinimum = -200;//Y轴轴起始点
    private static final float yAxisMaximum = 240;//Y轴轴结束点

    /**
     * Colors for the highlight line, the three series, the dashed reference lines and the shaded
     * band above the low line.
     */
    private static final int verticalLineColor = 0xff999999;//高亮竖线颜色
    private static final int highColor = 0xff4a8ef4;//高压线颜色
    private static final int lowColor = 0xfff9991b;//低压线颜色
    private static final int centreDottedLineColor = 0xfff1d030;//Y轴刻度虚线颜色
    private static final int highDottedLineColor = 0xffef6060;//Y轴刻度虚线颜色
    private static final int lowDottedLineColor = 0xff5fce84;//Y轴刻度虚线颜色
    private static final int heartRateDottedLineColor = 0xffc1d8fa;//心率
    private static final int heartRateColor = 0xff5dd3bb;//心率
    private static final int lowHeightDistanceLineColor = 0xffe3f6f8;//低压阴影颜色

    /**
     * Created in initView with tv_lookTime's initial text, and reused for every tab.
     */
    private BloodPressureTimePop bloodPressureTimePop;//选择时间

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_bp_trend_chart;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ll_lookTime = (LinearLayout) findViewById(R.id.ll_lookTime);
        ll_bpMeasureStateTab = (LinearLayout) findViewById(R.id.ll_bpMeasureStateTab);
        ll_alldayvg = (LinearLayout) findViewById(R.id.ll_alldayvg);
        ll_mor_root = (LinearLayout) findViewById(R.id.ll_mor_root);
        ll_nightvg = (LinearLayout) findViewById(R.id.ll_nightvg);
        ll_times_num = (LinearLayout) findViewById(R.id.ll_times_num);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_week = (TextView) findViewById(R.id.tv_week);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_lookTime = (TextView) findViewById(R.id.tv_lookTime);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_bp_heart = (TextView) findViewById(R.id.tv_bp_heart);
        tv_hint = (AutoSplitTextView) findViewById(R.id.tv_hint);
        iv_empty = (ImageView) findViewById(R.id.iv_empty);
        lc_bp = (LineChart) findViewById(R.id.lc_bp);
        rb_alldayvg = (RadioButton) findViewById(R.id.rb_alldayvg);
        rb_mornvg = (RadioButton) findViewById(R.id.rb_mornvg);
        rb_nightvg = (RadioButton) findViewById(R.id.rb_nightvg);
        rb_times_num = (RadioButton) findViewById(R.id.rb_times_num);
        v_alldayvg = findViewById(R.id.v_alldayvg);
        v_mornvg = findViewById(R.id.v_mornvg);
        v_nightvg = findViewById(R.id.v_nightvg);
        v_times_num = findViewById(R.id.v_times_num);

        // The empty-state image depends on ProjectConfig.isNetLessee.
        int empty = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        iv_empty.setImageResource(empty);

        bloodPressureTimePop = new BloodPressureTimePop(mContext, tv_lookTime.getText().toString().trim());

        if (!EmptyUtils.isEmpty(patientData)) {
            String[] split = patientData.split("\t\t");
            if (TextUtils.isEmpty(nmProjTag)) {
                tv_name.setText(split[0]);
            } else {
                tv_name.setText(split[0] + "(" + nmProjTag + ")");
            }
        }

        tv_hint.setLineSpacingDP(10);
        tv_hint.setParagraphSpacingDP(10);
        tv_hint.setTextColor(mContext.getResources().getColor(R.color.GXY_JZGX_COLOR_BLUE_1F75FF));

        initDayWeekMonth();
        initBPMeasureState();
        initLineChart();
    }

    @Override
    public void setListener() {
        ll_lookTime.setOnClickListener(v -> {
            // Every handler in this method returns early on a rapid repeated tap, as OneClickUtils
            // reports.
            if (OneClickUtils.isFastClick()) return;
            // The picker gets the current tab's label, index and tag type, so it reflects that
            // tab's last choice.
            if (dayWeekMonth == 0) {
                bloodPressureTimePop.setDayOrMonth(dayTimeQuantum, 0, dayTagType);
            } else if (dayWeekMonth == 1) {
                bloodPressureTimePop.setDayOrMonth(weekTimeQuantum, 1, weekTagType);
            } else if (dayWeekMonth == 2) {
                bloodPressureTimePop.setDayOrMonth(monthTimeQuantum, 2, monthTagType);
            }
            bloodPressureTimePop.showAsDropDown(ll_lookTime);
        });

        //筛选时间
        bloodPressureTimePop.setOnDateListener((which, time, dateCustom, tagType) -> {
            if (OneClickUtils.isFastClick()) return;
            if (dayWeekMonth == 0) {
                if (which == 1) {
                    dataType = 1;
                    dayNum = "30";
                } else if (which == 2) {
                    dataType = 1;
                    dayNum = "90";
                } else if (which == 3) {
                    dataType = 1;
                    dayNum = "180";
                } else if (which == 4) {
                    // dayNum keeps its earlier value here, since a custom range sends dates
                    // instead of "mode".
                    dataType = 2;
                }
                dayTagType = tagType;
                dayTimeQuantum = time;
                dayDateRange = dateCustom;
                // Must run before taskBPDayTrendChart: with dataType 2 that method reads the range
                // back from tv_lookTime's text.
                tv_lookTime.setText(TextUtils.isEmpty(time)?dateCustom:time);
                taskBPDayTrendChart(dataType, dayNum);
            } else if (dayWeekMonth == 1) {
                weekTagType = tagType;
                weekTimeQuantum = time;
                weekDateRange = dateCustom;
                tv_lookTime.setText(TextUtils.isEmpty(time)?dateCustom:time);
                taskBPMoneWeekTrendChart(2, weekDateRange);
            } else if (dayWeekMonth == 2) {
                monthTagType = tagType;
                monthTimeQuantum = time;
                monthDateRange = dateCustom;
                tv_lookTime.setText(TextUtils.isEmpty(time)?dateCustom:time);
                taskBPMoneWeekTrendChart(3, monthDateRange);
            }
        });

        //日
        tv_day.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            dayWeekMonth = 0;
            initDayWeekMonth();
            if (bpTrendChartVo == null) {
                taskBPDayTrendChart(dataType, dayNum);
            } else {
                loadChart();
            }
            // Each tab and measure-state click also reports its own analytics event id.
            AppUtils.mobclickAgent("hmtc_ysapp_12003");
        });

        //周
        tv_week.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            dayWeekMonth = 1;
            initDayWeekMonth();
            // With no custom range yet, the range runs from the start date that
            // TimeUtils.getOldDate derives from the label's distance to today, both in yyyy.MM.dd,
            // joined by "-" into the form taskBPMoneWeekTrendChart splits.
            if (weekList == null) {
                if (!TextUtils.isEmpty(weekDateRange)) {
                    taskBPMoneWeekTrendChart(2, weekDateRange);
                } else {
                    String endDate = DateUtils.getNowDate("yyyy.MM.dd");
                    String startDate = TimeUtils.getOldDate(BloodPressureTimePop.getTimeDistance(weekTimeQuantum), "yyyy.MM.dd");
                    taskBPMoneWeekTrendChart(2, startDate + "-" + endDate);
                }
            } else {
                loadChart();
            }
            AppUtils.mobclickAgent("hmtc_ysapp_12012");
        });

        //月
        tv_month.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            dayWeekMonth = 2;
            initDayWeekMonth();
            // Same caching and default-range logic as the week tab, with tpStatistics 3.
            if (monthList == null) {
                if (!TextUtils.isEmpty(monthDateRange)) {
                    taskBPMoneWeekTrendChart(3, monthDateRange);
                } else {
                    String endDate = DateUtils.getNowDate("yyyy.MM.dd");
                    String startDate = TimeUtils.getOldDate(BloodPressureTimePop.getTimeDistance(monthTimeQuantum), "yyyy.MM.dd");
                    taskBPMoneWeekTrendChart(3, startDate + "-" + endDate);
                }
            } else {
                loadChart();
            }
            AppUtils.mobclickAgent("hmtc_ysapp_12017");
        });

        //全天均压
        ll_alldayvg.setOnClickListener(v -> {
            // Changing the measure state sends no request, because all four series arrive in one
            // day response; initBPMeasureState updates the tab and hint, then redraws.
            if (OneClickUtils.isFastClick()) return;
            bpMeasureState = 0;
            initBPMeasureState();
            AppUtils.mobclickAgent("hmtc_ysapp_12004");
        });

        //清晨均压
        ll_mor_root.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            bpMeasureState = 1;
            initBPMeasureState();
            AppUtils.mobclickAgent("hmtc_ysapp_12005");
        });

        //睡前均压
        ll_nightvg.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            bpMeasureState = 2;
            initBPMeasureState();
            AppUtils.mobclickAgent("hmtc_ysapp_12006");
        });

        //测量次数
        ll_times_num.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            bpMeasureState = 3;
            initBPMeasureState();
            AppUtils.mobclickAgent("hmtc_ysapp_12007");
        });
    }

    @Override
    public void loadData() {
        //默认日（近30天数据）
        taskBPDayTrendChart(1, "30");
    }

    /**
     * 初始化日、周、月
     */
    private void initDayWeekMonth() {
        if (0 == dayWeekMonth) {
            tv_lookTime.setText(TextUtils.isEmpty(dayTimeQuantum)?dayDateRange:dayTimeQuantum);
            ll_bpMeasureStateTab.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLACK_000000));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_999999));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_999999));
        } else if (1 == dayWeekMonth) {
            tv_lookTime.setText(TextUtils.isEmpty(weekTimeQuantum)?weekDateRange:weekTimeQuantum);
            tv_hint.setVisibility(View.INVISIBLE);
            ll_bpMeasureStateTab.setVisibility(View.GONE);
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_999999));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLACK_000000));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_999999));
        } else if (2 == dayWeekMonth) {
            tv_lookTime.setText(TextUtils.isEmpty(monthTimeQuantum)?monthDateRange:monthTimeQuantum);
            tv_hint.setVisibility(View.INVISIBLE);
            ll_bpMeasureStateTab.setVisibility(View.GONE);
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_999999));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_999999));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLACK_000000));
        }
    }

    /**
     * 初始化全天均压、清晨均压、睡前均压、测量次数
     */
    private void initBPMeasureState() {
        if (0 == bpMeasureState) {
            rb_alldayvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            rb_mornvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            rb_nightvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            rb_times_num.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            v_alldayvg.setVisibility(View.VISIBLE);
            v_mornvg.setVisibility(View.GONE);
            v_nightvg.setVisibility(View.GONE);
            v_times_num.setVisibility(View.GONE);
            tv_hint.setVisibility(View.VISIBLE);
            if (bpTrendChartVo != null) {
                tv_hint.setMText(new StringBuffer("※全天均压：每日清晨（")
                        .append(bpTrendChartVo.morningStart + "-")
                        .append(bpTrendChartVo.morningEnd + "）与夜间（")
                        .append(bpTrendChartVo.nightStart + "-")
                        .append(bpTrendChartVo.nightEnd + "）测量血压的平均值"));
            } else {
                tv_hint.setMText("※全天均压：每日测量血压的平均值");
            }
        } else if (1 == bpMeasureState) {
            rb_alldayvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            rb_mornvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            rb_nightvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            rb_times_num.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            v_alldayvg.setVisibility(View.GONE);
            v_mornvg.setVisibility(View.VISIBLE);
            v_nightvg.setVisibility(View.GONE);
            v_times_num.setVisibility(View.GONE);
            if (bpTrendChartVo != null) {
                tv_hint.setVisibility(View.VISIBLE);
                tv_hint.setMText(new StringBuffer("※清晨均压:每日")
                        .append(bpTrendChartVo.morningStart + "-")
                        .append(bpTrendChartVo.morningEnd + "测量血压的平均值"));
            } else {
                tv_hint.setVisibility(View.INVISIBLE);
                tv_hint.setMText("");
            }
        } else if (2 == bpMeasureState) {
            rb_alldayvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            rb_mornvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            rb_nightvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            rb_times_num.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            v_alldayvg.setVisibility(View.GONE);
            v_mornvg.setVisibility(View.GONE);
            v_nightvg.setVisibility(View.VISIBLE);
            v_times_num.setVisibility(View.GONE);
            if (bpTrendChartVo != null) {
                tv_hint.setVisibility(View.VISIBLE);
                tv_hint.setMText(new StringBuffer("※睡前均压:每日")
                        .append(bpTrendChartVo.nightStart + "-")
                        .append(bpTrendChartVo.nightEnd + "测量血压的平均值"));
            } else {
                tv_hint.setVisibility(View.INVISIBLE);
                tv_hint.setMText("");
            }
        } else if (3 == bpMeasureState) {
            rb_alldayvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            rb_mornvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            rb_nightvg.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_666666));
            rb_times_num.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            v_alldayvg.setVisibility(View.GONE);
            v_mornvg.setVisibility(View.GONE);
            v_nightvg.setVisibility(View.GONE);
            v_times_num.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.INVISIBLE);
            tv_hint.setMText("");
        }
        loadChart();
    }

    /**
     * 初始化图表
     */
    private void initLineChart() {
        lc_bp.setDrawGridBackground(true);
        lc_bp.getDescription().setEnabled(false);
        lc_bp.setTouchEnabled(true);
        // 设置不可以缩放
        lc_bp.setScaleEnabled(false);
        //设置左右可以拖拽
        lc_bp.setDragEnabled(true);
        // 双指缩放
        lc_bp.setPinchZoom(true);
        // 设置没有数据的时候显示
        lc_bp.setNoDataText("");
        // 只显示左边表格
        YAxis rightAxis = lc_bp.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        // 得到图例
        Legend legend = lc_bp.getLegend();
        // 不显示图例
        legend.setEnabled(false);
        lc_bp.setGridBackgroundColor(backgroundColor);//背景颜色

        //X轴刻度左右偏移
        lc_bp.setDragOffsetX(0.5f);

        // Reserves extra space below the plot area.
        lc_bp.setExtraBottomOffset(45);//底部往上偏移距离
        lc_bp.setExtraLeftOffset(1);//左边距

        CustomXAxisRenderer customXAxisRenderer = new CustomXAxisRenderer(lc_bp.getViewPortHandler(), lc_bp.getXAxis(), lc_bp.getTransformer(YAxis.AxisDependency.LEFT));
        lc_bp.setXAxisRenderer(customXAxisRenderer);

        // 设置显示的样式
        setXAxis();

        setYAxis();
    }

    /**
     * In the day view it does nothing until a day response exists. For week and month the list may
     * still be null, and setDataChart then takes its empty branch.
     */
    private void loadChart() {
        if (0 == dayWeekMonth) {
            if (bpTrendChartVo == null) {
                return;
            }
            if (0 == bpMeasureState) {
                setDataChart(bpTrendChartVo.allDay);
            } else if (1 == bpMeasureState) {
                setDataChart(bpTrendChartVo.morning);
            } else if (2 == bpMeasureState) {
                setDataChart(bpTrendChartVo.night);
            } else if (3 == bpMeasureState) {
                setDataChart(bpTrendChartVo.gradation);
            }
        } else if (1 == dayWeekMonth) {
            setDataChart(weekList);
        } else if (2 == dayWeekMonth) {
            setDataChart(monthList);
        }
    }

    /**
     * 设置数据
     */
    private void setDataChart(List<BPTrendChartVo.DataBean> dataList) {
        lc_bp.clear();
        if (dataSets == null) {
            dataSets = new ArrayList<>();
        } else {
            dataSets.clear();
        }
        if (EmptyUtils.isEmpty(dataList)) {
            lc_bp.clear();
            tv_empty.setVisibility(View.VISIBLE);
            return;
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        YAxis leftAxis = lc_bp.getAxisLeft();
        leftAxis.removeAllLimitLines();

        //顶端阴影区域
        if (lowLineHeight > lowLine) {
            float i = (lowLineHeight - lowLine);
            float v = lowLineHeight - i / 2;
            LimitLine addLimitLine = addLimitLine(v, "", lowHeightDistanceLineColor, i * 0.8f, false);
            leftAxis.addLimitLine(addLimitLine);
        }
        //高压线
        leftAxis.addLimitLine(addLimitLine(hightLine, hightLine + "", highDottedLineColor, 1, true));
        //中位线
        leftAxis.addLimitLine(addLimitLine(centreLine, centreLine + "", centreDottedLineColor, 1, true));
        //低压高度线
        if(lowLineHeight>0){
            // This line is drawn only for a positive value; the other reference lines are always
            // added.
            leftAxis.addLimitLine(addLimitLine(lowLineHeight, lowLineHeight + "", lowDottedLineColor, 1, true));
        }
        //低压线
        leftAxis.addLimitLine(addLimitLine(lowLine, lowLine + "", lowDottedLineColor, 1, true));
        //心率线
        leftAxis.addLimitLine(addLimitLine(rateLine + yAxisMinimum, rateLine + "(心率)", heartRateDottedLineColor, 1, false));

        // With 10 or more points the minimum zoom grows with the count: 25 points give 25 / 10 + 1
        // = 3.5, so about ten points fit in view and the rest are reached by dragging.
        float xScale = 1;

        if (dataList.size() >= 10) {
            xScale = dataList.size() / 10.0f + 1;
        }
        // Entries sit at x 1 to n, so the axis ends at n; with one or two points it is widened to
        // 5 so they are not stretched across the width.
        float axisMaximum = dataList.size();
        if (dataList.size() <= 2) {
            axisMaximum = 5;
        }
        lc_bp.getXAxis().setAxisMaximum(axisMaximum);
        lc_bp.setDragEnabled(true);
        //最小缩放
        lc_bp.setScaleMinima(xScale, 1);

        dataSets.add(addDateSet(getHightList(dataList), highColor));
        dataSets.add(addDateSet(getLowList(dataList), lowColor));
        dataSets.add(addDateSet(getRateList(dataList), heartRateColor));

        ArrayList<String> dateList = getDateList(dataList);
        // Label index 0 is the blank entry getDateList prepends, so x = 1 shows the first item's
        // date. Indices past the list, such as 3 to 5 when two points are padded to 5, show
        // nothing.
        lc_bp.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                //下标
                int index = (int) value;
                if (index < dateList.size()) {
                    return dateList.get(index);
                } else {
                    return "";
                }
            }
        });

        // create LineData with array of ILineDataSet (LineDataSet) objects
        LineData data = new LineData(dataSets);
        //字体是否显示
        data.setDrawValues(false);

        //点击上面显示内容
        BPSMarkerView mv = new BPSMarkerView(mContext, 2);
        // The marker gets the same three entry lists, so a tapped point can show high, low and
        // rate together.
        mv.setChartView(lc_bp);
        mv.setHightList(getHightList(dataList));
        mv.setLowList(getLowList(dataList));
        mv.setRateList(getRateList(dataList));
        lc_bp.setMarker(mv);
        //设置数据
        lc_bp.setData(data);
        lc_bp.notifyDataSetChanged();
        lc_bp.invalidate();
        // Scrolls the viewport to the right end, where the last items of dataList are plotted.
        lc_bp.moveViewToX(data.getEntryCount());
    }

    /**
     * 设置X轴的显示
     */
    private void setXAxis() {
        XAxis xAxis = lc_bp.getXAxis();
        // 设置X轴在底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        //去除最外边的轴线
        xAxis.setDrawAxisLine(false);
        // 竖线
        xAxis.setDrawGridLines(false);
        //是否显示刻度标签
        xAxis.setDrawLabels(true);//是否显示文字
        //相邻坐标刻度的最小间距
        xAxis.setGranularity(1);
        //x轴起始点
        xAxis.setAxisMinimum(0);
        //设置X轴坐标间的个数
        xAxis.setLabelCount(10, false);
        //首尾标签不做避让
        xAxis.setAvoidFirstLastClipping(false);
    }

    /**
     * 设置Y轴的显示
     */
    private void setYAxis() {
        // Y labels are hidden three ways (size 0, white, labels off), so values appear only
        // through the limit-line labels; the limit lines are drawn behind the series.
        YAxis leftAxis = lc_bp.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // 设置Y轴坐标值
        leftAxis.setAxisMaximum(yAxisMaximum);
        leftAxis.setAxisMinimum(yAxisMinimum);
        leftAxis.setTextSize(0);
        leftAxis.setTextColor(Color.WHITE);//左侧压压值字体颜色
        // 允许绘制Y轴标签
        leftAxis.setEnabled(true);
        // 设置Y轴颜色
        leftAxis.setAxisLineColor(Color.WHITE);
        // 竖线
        leftAxis.setDrawGridLines(false);
        //左侧压压值显示
        leftAxis.setDrawLabels(false);
        //启用刻度间隔
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawLimitLinesBehindData(true);
    }

    /**
     * 绘制限制线
     */
    private LimitLine addLimitLine(float limit_line, String limit_line_msg, int limit_line_color, float lineWidth, boolean isDashedLine) {
        CustomLimitLine llXAxis = new CustomLimitLine(limit_line, limit_line_msg);
        llXAxis.setLineWidth(lineWidth);
        llXAxis.setYOffset(0);
        llXAxis.setXOffset(0);
        //虚线
        if (isDashedLine) {
            llXAxis.enableDashedLine(10f, 10f, 0f); // uses dash
        } else {
            llXAxis.disableDashedLine();
        }
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        // 绘制线条
        llXAxis.setEnabled(true);
        llXAxis.setLineColor(limit_line_color);
        // 线条的标签
        llXAxis.setTextSize(12);
        //字体颜色
        llXAxis.setTextColor(limit_line_color);
        llXAxis.setTextStyle(Paint.Style.FILL);
        llXAxis.setTextStyle(Paint.Style.FILL);
        return llXAxis;
    }

    /**
     * A gap of 0 makes the line solid. Highlighting draws only the vertical indicator, in the grey
     * highlight color.
     */
    private LineDataSet addDateSet(ArrayList<Entry> values, int color) {
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        //透明度
        set1.setFillAlpha(65);
        //点击高亮
        set1.setHighlightEnabled(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        // 间隔为0，即实线
        set1.enableDashedLine(10f, 0f, 0f);
        set1.setColor(color);
        set1.setLineWidth(1.5f);
        // 高亮竖线
        set1.enableDashedHighlightLine(10f, 0f, 0f);
        //竖线颜色
        set1.setHighLightColor(verticalLineColor);
        set1.setHighlightLineWidth(2);
        //设置点的颜色
        set1.setCircleColor(color);
        //点的大小
        set1.setCircleRadius(4.5f);
        //设置点内小圆
        set1.setDrawCircleHole(false);
        //不显示数值
        set1.setDrawValues(false);
        //设置填值是否填充
        set1.setDrawFilled(false);
        return set1;
    }

    /**
     * Starts with a blank label so that label i + 1 lines up with entry x = i + 1. The day view's
     * per-measurement mode uses getXDayDate4 and other day modes use getXDayDate.
     */
    private ArrayList<String> getDateList(List<BPTrendChartVo.DataBean> dataList) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("");
        //按日、周、月取横轴日期文字
        for (int i = 0; i < dataList.size(); i++) {
            if (dayWeekMonth == 0) {
                if (bpMeasureState == 3) {
                    stringArrayList.add(dataList.get(i).getXDayDate4());
                } else {
                    stringArrayList.add(dataList.get(i).getXDayDate());
                }
            } else if (dayWeekMonth == 1) {
                stringArrayList.add(dataList.get(i).getXWeekDate());
            } else if (dayWeekMonth == 2) {
                stringArrayList.add(dataList.get(i).getXMonth());
            }
        }
        return stringArrayList;
    }

    /**
     * Item i becomes the point (i + 1, high), so three items give x = 1, 2, 3.
     */
    public ArrayList<Entry> getHightList(List<BPTrendChartVo.DataBean> dataList) {
        if (hightList == null) {
            hightList = new ArrayList<>();
        } else {
            hightList.clear();
        }
        for (int i = 0; i < dataList.size(); i++) {
            hightList.add(new Entry(i + 1, dataList.get(i).high));
        }
        return hightList;
    }

    public ArrayList<Entry> getLowList(List<BPTrendChartVo.DataBean> dataList) {
        if (lowList == null) {
            lowList = new ArrayList<>();
        } else {
            lowList.clear();
        }
        for (int i = 0; i < dataList.size(); i++) {
            lowList.add(new Entry(i + 1, dataList.get(i).low));
        }
        return lowList;
    }

    /**
     * Rates are plotted 200 lower so they stay in the lower part of the shared axis: a rate of 72
     * becomes -128.
     */
    public ArrayList<Entry> getRateList(List<BPTrendChartVo.DataBean> dataList) {
        if (rateList == null) {
            rateList = new ArrayList<>();
        } else {
            rateList.clear();
        }

        for (int i = 0; i < dataList.size(); i++) {
            int rate = 200;
            rateList.add(new Entry(i + 1, dataList.get(i).rate - rate));
        }
        return rateList;
    }

    /**
     * 加载血压次数趋图 日
     */
    private void taskBPDayTrendChart(int dataType, String day) {
        Map<String, String> bodyPar = new HashMap<>();
        bodyPar.put("idPern", idPern);
        bodyPar.put("dataType", dataType + "");
        if (dataType == 1) {
            bodyPar.put("mode", day);
        } else {
            String dateCustom = tv_lookTime.getText().toString();
            String[] split = dateCustom.split("-");
            long startMillis = DateUtils.formatStringByLong(split[0],"yyyy.MM.dd");
            long endMillis = DateUtils.formatStringByLong(split[1],"yyyy.MM.dd");
            String startTime = "" + startMillis ;
            String endTime = "" + endMillis ;
            bodyPar.put("startTime", startTime);
            bodyPar.put("endTime", endTime);
        }
        // A progress dialog opens when the request starts and closes on success or failure.
        HttpReqHelper.reqHttpResBean(this,
                PatientApiServiceUtils.createService().getBPTrendChart(bodyPar),
                new HttpReqCallback<BPTrendChartVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(BPTrendChartVo data) {
                        dismissDialog();
                        // The response replaces the cached day data and the reference lines before
                        // redrawing. The hint is rebuilt only for the all-day state, since the
                        // other states build theirs in initBPMeasureState.
                        bpTrendChartVo = data;
                        hightLine = bpTrendChartVo.bpBaseLineNum.bloodPressureHighIndex;
                        centreLine = bpTrendChartVo.bpBaseLineNum.bloodPressureMidIndex;
                        lowLine = bpTrendChartVo.bpBaseLineNum.bloodPressureLowIndex;
                        lowLineHeight = bpTrendChartVo.bpBaseLineNum.bloodPressureMidIndexH;
                        rateLine = bpTrendChartVo.bpBaseLineNum.rateIndex;
                        //刷新图表
                        loadChart();

                        //设置折线图下方提示语
                        if (bpTrendChartVo != null && 0 == bpMeasureState) {
                            tv_hint.setMText(new StringBuffer("※全天均压：每日清晨（")
                                    .append(bpTrendChartVo.morningStart + "-")
                                    .append(bpTrendChartVo.morningEnd + "）与夜间（")
                                    .append(bpTrendChartVo.nightStart + "-")
                                    .append(bpTrendChartVo.nightEnd + "）测量血压的平均值"));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetError) {
                        dismissDialog();
                        // The earlier bpTrendChartVo is kept, so going back to the day tab later
                        // redraws the last successful data.
                        lc_bp.clear();
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 加载血压次数趋图 周、月
     */
    private void taskBPMoneWeekTrendChart(int tpStatistics, String dateCustom) {
        Map<String, String> bodyPar = new HashMap<>();
        bodyPar.put("idPern", idPern);
        bodyPar.put("tpStatistics", tpStatistics + "");
        String startDate = "";
        String endDate = "";
        String[] split = dateCustom.split("-");
        if (tpStatistics == 2) {
            startDate = "" + DateUtils.formatStringByLong(split[0],"yyyy.MM.dd");
            endDate = "" + DateUtils.formatStringByLong(split[1],"yyyy.MM.dd");
        } else {
            startDate = "" + DateUtils.formatStringByLong(split[0],"yyyy.MM.dd");
            endDate = "" + DateUtils.formatStringByLong(split[1],"yyyy.MM.dd");
        }
        bodyPar.put("startDate", startDate);
        bodyPar.put("endDate", endDate);
        HttpReqHelper.reqHttpResBean(this,
                PatientApiServiceUtils.createService().getBPTrendChartWeekMonth(bodyPar),
                new HttpReqCallback<List<BPTrendChartVo.DataBean>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(List<BPTrendChartVo.DataBean> data) {
                        dismissDialog();
                        // An empty result leaves the cached list unchanged; if it was null, the
                        // next click on that tab requests again.
                        if (EmptyUtils.isEmpty(data)) {
                            lc_bp.clear();
                            tv_empty.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Reference lines are read from the first item only, and they replace any
                        // values from an earlier day response. loadChart then draws the list for
                        // whichever tab is current.
                        hightLine = data.get(0).bpBaseLineNum.bloodPressureHighIndex;
                        centreLine = data.get(0).bpBaseLineNum.bloodPressureMidIndex;
                        lowLine = data.get(0).bpBaseLineNum.bloodPressureLowIndex;
                        lowLineHeight = data.get(0).bpBaseLineNum.bloodPressureMidIndexH;
                        rateLine = data.get(0).bpBaseLineNum.rateIndex;

                        // The result is stored under the tab it was requested for, not the tab
                        // selected when the response arrives.
                        if (2 == tpStatistics) {
                            weekList = data;
                        } else if (3 == tpStatistics) {
                            monthList = data;
                        }
                        //刷新图表
                        loadChart();
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetError) {
                        // Unlike the day request, failure leaves weekList and monthList as they
                        // were.
                        lc_bp.clear();
                        dismissDialog();
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                });
    }

}
