/*
 * Shows one patient's blood-sugar readings as a line chart that can switch between before-meal and
 * after-meal values and between day, week and month periods, each of which can be paged backward
 * and forward. Taps on the meal or period controls update eatType, dayWeekMonthType and the
 * per-mode offsets, refresh the period label through the dispose methods, and then request data:
 * taskBsDayData in day mode, taskBsWeekMonthData in week or month mode. Each successful reply goes
 * to setChartData, which takes the threshold lines from the first record and builds the entries, x
 * labels and marker texts from the whole list. The chart is styled once in initLineChart before
 * the first request. A failed or empty reply clears the chart and shows the empty text.
 */
package com.fentedex.moudle_patient.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.model.bean.BSTrendChartVo;
import com.fentedex.moudle_patient.widget.BPSMarkerView;
import com.fentedex.moudle_patient.widget.CustomXAxisRenderer;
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
import com.jzgx.mikephil.charting.renderer.XAxisRenderer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BSTrendChartFragment extends LazyLoadFragment {

    /**
     * Colour of the glucose line and its point circles; the three dotted colours go to the high,
     * middle and low threshold lines, and verticalLineColor to the highlight line.
     */
    private int highColor       = 0xff4A8EF4; // 折线颜色
    private int highDottedLineColor   = 0xffFFB2B4;
    private int centreDottedLineColor   = 0xff9CE0DE;
    private int lowDottedLineColor  = 0xff94C4EA;
    private int backgroundColor = 0xffF2F7FF;
    private int verticalLineColor = 0xff333333;

    /**
     * Threshold values copied from the first record of each reply in setChartData; setEatLimit
     * reads them right after, so they must be set before it runs.
     */
    private Float bloodSugarHighIndex;
    private Float bloodSugarMidIndex;
    private Float bloodSugarLowIndex;

    /**
     * 0 餐前 1 餐后
     */
    private int eatType = 0;


    /**
     * 0        日
     * 1        周
     * 2        月
     */
    private int dayWeekMonthType = 0;
    /**
     * Paging offsets, one per mode; 0 means the current period and each left tap moves further
     * back. day and month step by 1, while week steps by 7 because it goes to the same
     * DateUtils.getOldDate as the day offset. The offsets persist across mode switches, so
     * returning to a mode reopens its last period.
     */
    private int month;
    private int day;
    private int week;
    /**
     * Date sent by the day query; disposeDay sets it only when none of its date checks throw.
     */
    private String dayTime;
    private String[] weeksTime; // 周数据的起始日期
    private String[] monthTime; // 月数据的起始日期

    /**
     * Assigned directly by the generated ARouter injector in this package, so it must not be
     * private.
     */
    @Autowired
    String idPern;

    /***餐前 餐后**/
    private LinearLayout ll_eatBefore;
    private LinearLayout ll_eatAfter;
    private TextView tv_eatBefore;
    private TextView tv_eatAfter;
    private View v_eatBefore;
    private View v_eatAfter;

    /****日 周 月 ***/
    private TextView tv_day;
    private TextView tv_week;
    private TextView tv_month;
    private TextView tv_time;

    /**
     * 折线图
     */
    private LineChart lc_bs;
    private ImageView iv_left;
    private ImageView iv_right;

    private ImageView iv_empty;
    private TextView tv_empty;

    /**
     * Entry list reused across replies; getRateList clears and refills it each time.
     */
    private ArrayList<Entry> bsList;
    private ArrayList<ILineDataSet> dataSets = new ArrayList<>(); //折线图数据集合

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgx_fragment_bs_trend_chart;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        lc_bs = (LineChart) findViewById(R.id.lc_bs);
        v_eatBefore = findViewById(R.id.v_eatBefore);
        v_eatAfter = findViewById(R.id.v_eatAfter);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        ll_eatBefore = (LinearLayout) findViewById(R.id.ll_eatBefore);
        ll_eatAfter = (LinearLayout) findViewById(R.id.ll_eatAfter);
        tv_eatBefore = (TextView) findViewById(R.id.tv_eatBefore);
        tv_eatAfter = (TextView) findViewById(R.id.tv_eatAfter);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_week = (TextView) findViewById(R.id.tv_week);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_empty = (ImageView) findViewById(R.id.iv_empty);

        int emptyRes = ProjectConfig.isNetLessee() ? R.drawable.gxy_jzgx_ic_empty2 : R.drawable.gxy_jzgx_ic_empty;
        iv_empty.setImageResource(emptyRes);

        AppUtils.mobclickAgent("hmtc_ysapp_12051");
    }

    @Override
    public void setListener() {
        // Changing the meal type keeps the current mode and period and only re-queries; initEat
        // first recolours the two tabs.
        ll_eatBefore.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            eatType = 0;
            initEat();
            if (dayWeekMonthType == 0) {
                taskBsDayData();
            } else {
                taskBsWeekMonthData();
            }
            AppUtils.mobclickAgent("hmtc_ysapp_12052");
        });
        ll_eatAfter.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            eatType = 1;
            initEat();
            if (dayWeekMonthType == 0) {
                taskBsDayData();
            } else {
                taskBsWeekMonthData();
            }
            AppUtils.mobclickAgent("hmtc_ysapp_12053");
        });
        // The event is reported before the already-selected check, so tapping the active mode
        // still logs it but does not reload.
        tv_day.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            AppUtils.mobclickAgent("hmtc_ysapp_12055");
            if (dayWeekMonthType == 0) return;
            dayWeekMonthType = 0;
            initDayWeekMonth();
        });
        tv_week.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            AppUtils.mobclickAgent("hmtc_ysapp_12056");
            if (dayWeekMonthType == 1) return;
            dayWeekMonthType = 1;
            initDayWeekMonth();
        });
        tv_month.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            AppUtils.mobclickAgent("hmtc_ysapp_12057");
            if (dayWeekMonthType == 2) return;
            dayWeekMonthType = 2;
            initDayWeekMonth();
        });
        iv_left.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            leftClick();
        });
        iv_right.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) return;
            rightClick();
        });
    }

    @Override
    public void loadData() {
        // These steps use views bound in initView; the chart is styled first so it is configured
        // before the request that initDayWeekMonth starts.
        initLineChart();
        initEat();
        initDayWeekMonth();
    }

    /**
     * Steps the active mode one period back, refreshes the label and re-queries; showRightImg then
     * shows the right arrow again because the offset is now below 0.
     */
    private void leftClick() {
        if (dayWeekMonthType == 0) { //日
            disposeDay(0);
            taskBsDayData();
        } else if (1 == dayWeekMonthType) { //周
            disposeWeek(0);
            taskBsWeekMonthData();
        } else if (2 == dayWeekMonthType) { //月
            disposeMonth(0);
            taskBsWeekMonthData();
        }
        showRightImg();
    }

    /**
     * Steps one period forward; the right arrow is hidden at offset 0, so this cannot be tapped
     * past the current period.
     */
    private void rightClick() {
        if (dayWeekMonthType == 0) {
            disposeDay(1);
            taskBsDayData();
        } else if (1 == dayWeekMonthType) {
            disposeWeek(1);
            taskBsWeekMonthData();
        } else if (2 == dayWeekMonthType) {
            disposeMonth(1);
            taskBsWeekMonthData();
        }
        showRightImg();
    }

    /**
     * type 0 moves back a day and 1 moves forward; any other value, such as the -1 passed by
     * initDayWeekMonth, leaves the offset as it is and only rebuilds the label and dayTime.
     */
    private void disposeDay(int type) {
        if (type == 0) {
            day--;
        } else if (1 == type) {
            ++day;
        }
        String time = DateUtils.getOldDate(day);
        try {
            boolean today = DateUtils.isToday(time);
            if (today) {
                tv_time.setText("今天");
            } else {
                boolean yesterday = DateUtils.isYesterday(time);
                if (yesterday) {
                    tv_time.setText("昨天");
                } else {
                    boolean beforeYesterday = DateUtils.isBeforeYesterday(time);
                    if (beforeYesterday) {
                        tv_time.setText("前天");
                    } else {
                        tv_time.setText(time);
                    }
                }
            }
            // A ParseException from the checks above skips this, leaving the previous query date
            // in place.
            dayTime = time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offsets are in days, so each step moves seven; getOneAndSeven turns the date into a
     * two-element range whose ends become the query's start and end and the label "start至end".
     */
    private void disposeWeek(int type) {
        if (type == 0) {
            week = week - 7;
        } else if (1 == type) {
            week = week + 7;
        }
        String time = DateUtils.getOldDate(week);
        // The raw date is also kept as the hint, which is visible only while the text is empty.
        tv_time.setHint(time);
        weeksTime = DateUtils.getOneAndSeven(time);
        if (weeksTime != null) {
            tv_time.setText(weeksTime[0] + "至" + weeksTime[1]);
        }
    }

    /**
     * Moves by one month; getLastAndNowMonth turns the yyyy-MM label into the [start, end] pair
     * that taskBsWeekMonthData sends.
     */
    private void disposeMonth(int type) {
        if (type == 0) {
            month--;
        } else if (1 == type) {
            ++month;
        }
        String time = DateUtils.getOldMonth(month);
        monthTime = DateUtils.getLastAndNowMonth(time, "yyyy-MM");
        tv_time.setText(time);
    }

    private void initEat() {
        if (eatType == 0) {
            tv_eatBefore.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            tv_eatAfter.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_999999));
            v_eatBefore.setVisibility(View.VISIBLE);
            v_eatAfter.setVisibility(View.GONE);
        } else if (1 == eatType) {
            tv_eatBefore.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_GRAY_999999));
            tv_eatAfter.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            v_eatBefore.setVisibility(View.GONE);
            v_eatAfter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否有右箭头按钮
     */
    private void showRightImg() {
        // Hides the right arrow when the active mode's offset is 0; INVISIBLE keeps its layout
        // space, so the period label does not shift.
        if (dayWeekMonthType == 0) {
            if (day == 0) {
                iv_right.setVisibility(View.INVISIBLE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
            }
        } else if (1 == dayWeekMonthType) {
            if (week == 0) {
                iv_right.setVisibility(View.INVISIBLE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
            }
        } else if (2 == dayWeekMonthType) {
            if (month == 0) {
                iv_right.setVisibility(View.INVISIBLE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 日 周 月 按钮的UI
     */
    private void initDayWeekMonth() {
        // Each branch restyles the three tabs, calls its dispose method with -1, which keeps the
        // stored offset, and then starts the matching request.
        if (dayWeekMonthType == 0) { //日
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));

            tv_day.setBackgroundResource(R.drawable.bg_shape_4a8ef4_left_top_r5_left_bottom_r5);
            tv_week.setBackgroundResource(R.drawable.bg_ffffff_stroke_4a8ef4);
            tv_month.setBackgroundResource(R.drawable.bg_ffffff_bs_month_stroke_4a8ef4);
            disposeDay(-1);
            taskBsDayData();
        } else if (1 == dayWeekMonthType) { // 周
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            tv_day.setBackgroundResource(R.drawable.bg_ffffff_bs_day_stroke_4a8ef4);
            tv_week.setBackgroundResource(R.color.GXY_JZGX_COLOR_BLUE_4A8EF4);
            tv_month.setBackgroundResource(R.drawable.bg_ffffff_bs_month_stroke_4a8ef4);
            disposeWeek(-1);
            taskBsWeekMonthData();
        } else if (2 == dayWeekMonthType) { // 月
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF));
            tv_day.setBackgroundResource(R.drawable.bg_ffffff_bs_day_stroke_4a8ef4);
            tv_week.setBackgroundResource(R.drawable.bg_ffffff_stroke_4a8ef4);
            tv_month.setBackgroundResource(R.drawable.bg_shape_4a8ef4_right_top_r5_right_bottom_r5);
            disposeMonth(-1);
            taskBsWeekMonthData();
        }

        showRightImg();
    }

    private void initLineChart() {
        // Dragging is on but scaling is off; setChartData later sets a minimum x scale so long
        // series open zoomed in and are dragged to see the rest.
        lc_bs.setDrawGridBackground(true);
        lc_bs.getDescription().setEnabled(false);

        lc_bs.setTouchEnabled(true);
        lc_bs.setDragEnabled(true);
        //是否可以缩放
        lc_bs.setScaleEnabled(false);

        lc_bs.setPinchZoom(true);

        lc_bs.setNoDataText(""); //无数据时显示的文字
        //右侧y轴
        YAxis rightAxis = lc_bs.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        //图例标签
        Legend l = lc_bs.getLegend();
        l.setEnabled(false);
        //设置背景色
        lc_bs.setGridBackgroundColor(backgroundColor);
        lc_bs.setDragOffsetX(0.5f);
        lc_bs.setExtraBottomOffset(45); //底部额外偏移
        lc_bs.setExtraLeftOffset(1); //左侧额外偏移

        // Replaces the default x-axis renderer with CustomXAxisRenderer, built from this chart's
        // viewport, x axis and left-axis transformer, before any data is set.
        XAxisRenderer renderer = new CustomXAxisRenderer(lc_bs.getViewPortHandler(), lc_bs.getXAxis(), lc_bs.getTransformer(YAxis.AxisDependency.LEFT));
        lc_bs.setXAxisRenderer(renderer);

        setXAxis();
        setYAxis();
    }

    private void setXAxis() {
        XAxis xAxis = lc_bs.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //X轴显示在底部
        xAxis.setEnabled(true); //设置是否启用X轴
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false); //不绘制x轴方向的网格线
        xAxis.setDrawLabels(true); //设置是否应绘制X轴标签
        // Granularity 1 from a minimum of 0 gives one label per whole x value; x=0 carries the
        // blank label from getXList, so the first reading sits at x=1.
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setAvoidFirstLastClipping(false);
    }

    private void setYAxis() {
        YAxis leftAxis = lc_bs.getAxisLeft();
        //清除Y轴上已有的限制线
        leftAxis.removeAllLimitLines();
        // The range stays 0 to 25 whatever the data; setEatLimit later adds the threshold lines to
        // this axis.
        leftAxis.setAxisMaximum(25f); //设置Y轴的最大值
        leftAxis.setAxisMinimum(0f); //设置Y轴的最小值
        leftAxis.setTextSize(0f); //设置轴标签的文本大小
        leftAxis.setTextColor(Color.WHITE); //设置轴标签的文本颜色
        leftAxis.setEnabled(true); //启用Y轴
        leftAxis.setDrawGridLines(false); //设置是否绘制此轴的网格线。
    }

    /**
     * The first argument is the line's value on the y axis, not a width; callers pass the
     * threshold as both value and label, so 7.0f draws a dashed line at 7.0 labelled "7.0".
     */
    private LimitLine addLimitLine(float width, String msg, int color) {
        LimitLine centreLine = new LimitLine(width, msg);
        centreLine.setLineWidth(1f);//设置限制线的宽度(以dp为单位)。
        centreLine.setXOffset(0f); //设置从X轴当前位置的X标签偏移量（以dp为单位）
        centreLine.enableDashedLine(10f, 10f, 0f); //启用虚线模式中的限制线
        centreLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM); //设置限制标签的位置（左/右和上/下）。
        centreLine.setTextSize(10f); //设置标签文字大小
        centreLine.setEnabled(true); //设置是否启用此限制
        centreLine.setLineColor(color);
        centreLine.setTextStyle(Paint.Style.FILL);
        return centreLine;
    }

    /**
     * 餐前 餐后 限制线
     */
    private void setEatLimit() {
        // Old threshold lines are removed first so that repeated replies do not stack them.
        lc_bs.getAxisLeft().removeAllLimitLines();
        if (eatType == 0) {
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarHighIndex, bloodSugarHighIndex + "", highDottedLineColor));
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarMidIndex, bloodSugarMidIndex + "", centreDottedLineColor));
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarLowIndex, bloodSugarLowIndex + "", lowDottedLineColor));
        } else if (1 == eatType) {
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarHighIndex, bloodSugarHighIndex + "", highDottedLineColor));
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarMidIndex, bloodSugarMidIndex + "", centreDottedLineColor));
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarLowIndex, bloodSugarLowIndex + "", lowDottedLineColor));
        }
    }

    /**
     * Builds the only data set, on the left axis; the 10/0 dash pattern has no gap, so both the
     * line and the highlight line draw solid.
     */
    private LineDataSet addDateSet(ArrayList<Entry> bsList, int color) {
        LineDataSet dataSet = new LineDataSet(bsList, "");
        //给线绑定轴
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        //线下部颜色透明度
        dataSet.setFillAlpha(65);
        //启用十字交线
        dataSet.setHighlightEnabled(true);
        //设置虚线 第一个参数代表线段长度 第二个参数代表间距
        dataSet.enableDashedLine(10f, 0f, 0f);
        //设置折线的颜色
        dataSet.setColor(color);
        //设置折线的宽度
        dataSet.setLineWidth(1.5f);
        //高亮线段的样式 第一个参数代表线段长度 第二个参数代表间距
        dataSet.enableDashedHighlightLine(10f, 0, 0f);
        //点击生成的十字线颜色
        dataSet.setHighLightColor(verticalLineColor);
        //数据点的颜色
        dataSet.setCircleColor(color);
        //设置数据点的半径
        dataSet.setCircleRadius(4.5f);
        //是中心点是否为空心
        dataSet.setDrawCircleHole(false);

        //不在数据点上显示数值
        dataSet.setDrawValues(false);

        //不填充折线下方区域
        dataSet.setDrawFilled(false);
        return dataSet;
    }


    private void setChartData(List<BSTrendChartVo> mDatas) {
        // Only the newest series is drawn because the reused list is emptied first.
        if (this.dataSets == null) {
            dataSets = new ArrayList<>();
        } else {
            dataSets.clear();
        }
        // An empty reply clears the chart and shows the empty text; thresholds and axis settings
        // keep their last values.
        if (EmptyUtils.isEmpty(mDatas)) {
            lc_bs.clear();
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
            // Only the first record's thresholds are used.
            bloodSugarHighIndex = mDatas.get(0).bloodSugarHighIndex;
            bloodSugarMidIndex = mDatas.get(0).bloodSugarMidIndex;
            bloodSugarLowIndex = mDatas.get(0).bloodSugarLowIndex;
            setEatLimit();
            //设置X轴 最大值  显示个数
            float intervalCount = 1;
            // Fewer than 10 points keep scale 1, so all are visible. From 10 on, the minimum x
            // scale is size/10 + 1; for example, 25 points give 3.5.
            if (mDatas.size() >= 10) {
                //设置X轴 最大值  显示个数 计算公式
                intervalCount = (float) mDatas.size() / 10 + 1;
            }
            // The maximum is the record count, which is the last x because entries start at 1; 1
            // or 2 records widen it to 5, so 2 records sit at x=1 and x=2 on a 0–5 axis.
            lc_bs.getXAxis().setAxisMaximum(mDatas.size() <= 2 ? 5 : mDatas.size());
            //设置屏幕显示曲线条数
            lc_bs.setDragEnabled(true);
            lc_bs.setScaleMinima(intervalCount, 1f);

            dataSets.add(addDateSet(getRateList(mDatas), highColor));

            // xList starts with a blank, so label i+1 names record i, matching the x of its entry
            // from getRateList.
            final List<String> xList = getXList(mDatas);
            //设置X轴文字显示，需要与图表数据匹配
            lc_bs.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The float x is truncated to an index; values past the list, such as 5 on a
                    // widened axis with 2 records, get an empty label.
                    int index = (int) value;
                    if (index < xList.size()) {
                        return xList.get(index);
                    }
                    return "";
                }
            });
            //设置自定义标记
            BPSMarkerView mv = new BPSMarkerView(mContext, 1);
            mv.setChartView(lc_bs); // For bounds control
            mv.setTimeList(getStringDate(mDatas));
            lc_bs.setMarker(mv); // Set the marker to the chart

            LineData data = new LineData(dataSets);
            lc_bs.setData(data);
            lc_bs.notifyDataSetChanged();
            // update data
            lc_bs.invalidate();
            // getEntryCount equals the record count, which is the last x, so the view scrolls to
            // the newest reading.
            lc_bs.moveViewToX(data.getEntryCount()); //移动到最新的x 显示
        }
    }

    private ArrayList<String> getXList(List<BSTrendChartVo> mDatas) {
        ArrayList<String> list = new ArrayList<>();
        // Blank label for x=0, where there is no data point.
        list.add("");
        for (int i = 0; i < mDatas.size(); i++) {
            if (dayWeekMonthType == 0) { //日
                list.add(mDatas.get(i).getXDay());
            } else if (1 == dayWeekMonthType) { //周
                list.add(mDatas.get(i).getXWeek());
            } else if (2 == dayWeekMonthType) { //月
                list.add(mDatas.get(i).getXMonth());
            }
        }
        return list;
    }

    /**
     * Week and month texts get a tab and 日均 appended; day texts are used as they are.
     */
    private ArrayList<String> getStringDate(List<BSTrendChartVo> mDatas) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (dayWeekMonthType == 0) { //日
                list.add(mDatas.get(i).getDayShowMark());
            } else if (1 == dayWeekMonthType) { //周
                list.add(mDatas.get(i).getWeekMonthShowMark()+"\t日均");
            } else if (2 == dayWeekMonthType) {//月
                list.add(mDatas.get(i).getWeekMonthShowMark()+"\t日均");
            }
        }
        return list;
    }

    /**
     * Every mode maps record i to x=i+1 with quanIndex as y, so quanIndex must be non-null.
     */
    private ArrayList<Entry> getRateList(List<BSTrendChartVo> mDatas) {
        if (bsList == null) {
            bsList = new ArrayList<>();
        } else {
            bsList.clear();
        }
        for (int i = 0; i < mDatas.size(); i++) {
            if (dayWeekMonthType == 0) { //日
                bsList.add(new Entry(i + 1, mDatas.get(i).quanIndex.floatValue()));
            } else if (1 == dayWeekMonthType) { //周
                bsList.add(new Entry(i + 1, mDatas.get(i).quanIndex.floatValue()));
            } else if (2 == dayWeekMonthType) { //月
                bsList.add(new Entry(i + 1, mDatas.get(i).quanIndex.floatValue()));
            }
        }
        return bsList;
    }

    /**
     * sdTimeMeal is "6" for eatType 0 and "7" for eatType 1; queryTime is dayTime formatted with
     * yyyy-MM-dd, and the + "" turns the result into a String for the map.
     */
    private void taskBsDayData() {
        Map<String, String> map = new HashMap<>();
        if (eatType == 0) {
            map.put("sdTimeMeal", "6");
        } else if (1 == eatType) {
            map.put("sdTimeMeal", "7");
        }
        map.put("idPern", idPern);
        map.put("queryTime", DateUtils.formatStringByLong(dayTime, "yyyy-MM-dd") + "");
        // The dialog shows on start and is dismissed on either outcome; success hands the list to
        // setChartData, while failure clears the chart and shows the empty text.
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().getBSTrendChartDay(map), new HttpReqCallback<List<BSTrendChartVo>>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(List<BSTrendChartVo> bsTrendChartVos) {
                dismissDialog();
                setChartData(bsTrendChartVos);
            }

            @Override
            public void onFailure(String bizCode, String msg, boolean isNetError) {
                dismissDialog();
                lc_bs.clear();
                tv_empty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Relies on weeksTime or monthTime, which disposeWeek or disposeMonth sets; initDayWeekMonth
     * and the arrow handlers run those before calling this.
     */
    private void taskBsWeekMonthData() {
        Map<String, String> map = new HashMap<>();
        map.put("idPern", idPern);
        if (eatType == 0) {
            map.put("sdTimeMeal", "6");
        } else if (1 == eatType) {
            map.put("sdTimeMeal", "7");
        }

        // tpStatistics is "2" for week and "3" for month; day mode never gets here, because every
        // caller sends dayWeekMonthType 0 to taskBsDayData.
        if (1 == dayWeekMonthType) { //周
            map.put("tpStatistics", "2");
            map.put("startTime", DateUtils.formatStringByLong(weeksTime[0], "yyyy-MM-dd") + "");
            map.put("endTime", DateUtils.formatStringByLong(weeksTime[1], "yyyy-MM-dd") + "");
        } else if (2 == dayWeekMonthType) { //月
            map.put("tpStatistics", "3");
            map.put("startTime", DateUtils.formatStringByLong(monthTime[0], "yyyy-MM-dd") + "");
            map.put("endTime", DateUtils.formatStringByLong(monthTime[1], "yyyy-MM-dd") + "");
        }
        // Same dialog, success and failure handling as the day query.
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().getBSTrendChartWeekMonth(map), new HttpReqCallback<List<BSTrendChartVo>>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(List<BSTrendChartVo> bsTrendChartVos) {
                dismissDialog();
                setChartData(bsTrendChartVos);
            }

            @Override
            public void onFailure(String bizCode, String msg, boolean isNetError) {
                dismissDialog();
                lc_bs.clear();
                tv_empty.setVisibility(View.VISIBLE);
            }
        });
    }
}
