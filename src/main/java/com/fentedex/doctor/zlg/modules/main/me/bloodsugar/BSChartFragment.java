/*
 * Fetches one account's blood-sugar readings and plots them on one of three line charts (a day, a
 * week or a month) for either the fasting or the after-meal scope. processLogic builds the request
 * object, initDate sets the starting dates, default tab and view and configures all three charts,
 * and then taskListData posts the request. The success callback parses the JSON into BSChartListVo
 * items and hands them to the day, week or month data method, which draws threshold lines and
 * replaces the chart's points. The request's timeType and sdScopeIndex, the three date offsets and
 * the weeksTime/monthTime ranges are state shared by the click listeners, the request builder and
 * the chart formatters.
 */
package com.fentedex.doctor.zlg.modules.main.me.bloodsugar;

import android.graphics.Color;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.base.BaseFragment;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.BSChartListVo;
import com.fentedex.doctor.zlg.bean.input.BSChartRequestVo;
import com.fentedex.doctor.zlg.ui.CustomMarkerView;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BSChartFragment extends BaseFragment {
    /**
     * One chart per view. selectView keeps exactly one of them visible, and setLimitLines and the
     * data methods pick among them by timeType.
     */
    private LineChart lc_bsDay, lc_bsWeeks, lc_bsMonth;
    /**
     * tv_dayDate and tv_weeksDate keep the raw date string in their hint while their text shows a
     * label. taskListData and showTvWeeksDateView read the hint, never the text.
     */
    private TextView tv_day, tv_weeks, tv_month, tv_eatAfter,
            tv_eatBefore, tv_weeksDate, tv_monthDate,
            tv_dayDate;
    private View v_eatAfter, v_eatBefore;
    private ImageView iv_dateLeft, iv_dateRight;
    private XAxis xAxisDay, xAxisMonth, xAxisWeeks;
    /**
     * Built in processLogic before the charts are configured, because each init method passes its
     * marker to setMarker.
     */
    private CustomMarkerView dayMarkerView, weeksMarkerView, monthMarkerView;
    /**
     * Day offset used by the arrows. It starts at 0, the left arrow subtracts 1 and the right
     * arrow adds 1, and showIvDateRightView hides the right arrow while it is 0.
     */
    private int day = 0;
    /**
     * Two-element range from DateTimeUtil.getOneAndSeven: index 0 is the request start, the x-axis
     * label origin and the dateDiff origin; index 1 is the request end.
     */
    private String[] weeksTime = null;
    /**
     * Two-element range from DateTimeUtil.getLastAndNowMonth, copied into timeStart and timeEnd
     * when the month view is requested.
     */
    private String[] monthTime = null;
    /**
     * Week offset in days. The arrows change it by 7 and pass it to getOldDate, so two left taps
     * give -14.
     */
    private int weeks = 0;
    /**
     * Month offset, changed by 1 per arrow tap and passed to DateTimeUtil.getOldMonth.
     */
    private int month = 0;
    /**
     * These three lists are cleared at every request and refilled only for the view that answered.
     */
    private List<BSChartListVo> dayListVo = new ArrayList<>();
    private List<BSChartListVo> weeksListVo = new ArrayList<>();
    private List<BSChartListVo> monthListVo = new ArrayList<>();

    /**
     * Request body posted by taskListData. timeType "1", "2" or "3" selects the day, week or month
     * view, and sdScopeIndex "1" or "2" follows the fasting or after-meal tab. accountId is set
     * once in processLogic, and timeStart and timeEnd are set just before each post.
     */
    private BSChartRequestVo chartRequestVo;
    private int eatState = -1;// 0空腹 1饭后


    /**
     * Looks up every chart, tab, underline, arrow and date label, which all later methods use
     * without null checks.
     */
    @Override
    public void findViews() {
        lc_bsDay = (LineChart) findViewById(R.id.lc_bsDay);
        lc_bsWeeks = (LineChart) findViewById(R.id.lc_bsWeeks);
        lc_bsMonth = (LineChart) findViewById(R.id.lc_bsMonth);

        v_eatBefore = findViewById(R.id.v_eatBefore);
        v_eatAfter = findViewById(R.id.v_eatAfter);
        iv_dateLeft = (ImageView) findViewById(R.id.iv_dateLeft);
        iv_dateRight = (ImageView) findViewById(R.id.iv_dateRight);

        tv_eatBefore = (TextView) findViewById(R.id.tv_eatBefore);
        tv_eatAfter = (TextView) findViewById(R.id.tv_eatAfter);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_weeks = (TextView) findViewById(R.id.tv_weeks);
        tv_month = (TextView) findViewById(R.id.tv_month);

        tv_dayDate = (TextView) findViewById(R.id.tv_dayDate);
        tv_weeksDate = (TextView) findViewById(R.id.tv_weeksDate);
        tv_monthDate = (TextView) findViewById(R.id.tv_monthDate);
    }

    /**
     * Each tab listener first updates the shared request state and only then calls taskListData,
     * because taskListData reads timeType and sdScopeIndex from chartRequestVo when it builds the
     * request.
     */
    @Override
    public void addListener() {
        tv_eatBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(v.getId());
                taskListData();
            }
        });
        tv_eatAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(v.getId());
                taskListData();
            }
        });
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectView(v.getId());
                taskListData();
            }
        });
        tv_weeks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectView(v.getId());
                taskListData();
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectView(v.getId());
                taskListData();
            }
        });

        // The left arrow moves the current view one unit back, updates that view's date label and
        // range, and reloads.
        iv_dateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(chartRequestVo.timeType)) {
                    day--;
                    // The new offset is turned into a date string by getOldDate. The label uses a
                    // word for yesterday or the day before, and otherwise shows the date itself.
                    String dest = DateTimeUtil.getOldDate(day);
                    try {
                        if (DateTimeUtil.isYesterday(dest)) {
                            tv_dayDate.setText("昨天");
                        } else if (DateTimeUtil.isBeforeYesterday(dest)) {
                            tv_dayDate.setText("前天");
                        } else {
                            tv_dayDate.setText(dest);
                        }
                        // The hint always receives the raw date, even when the text shows a word,
                        // so the next request can use it as timeStart.
                        tv_dayDate.setHint(dest);
                        // Runs after the offset changed, so leaving offset 0 makes the right arrow
                        // visible again.
                        showIvDateRightView();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if ("2".equals(chartRequestVo.timeType)) {
                    // The week offset moves by seven days. The resulting date is stored in the
                    // hint, and showTvWeeksDateView recomputes weeksTime and the "start至end" label
                    // from it.
                    weeks = weeks - 7;
                    String format = DateTimeUtil.getOldDate(weeks);
                    tv_weeksDate.setHint(format);
                    showTvWeeksDateView();
                    showIvDateRightView();
                } else if ("3".equals(chartRequestVo.timeType)) {
                    month--;
                    String lastMonth = DateTimeUtil.getOldMonth(month);
                    // monthTime is rebuilt from the shown month string with the "yyyy-MM" pattern,
                    // so the request range follows the label.
                    monthTime = DateTimeUtil.getLastAndNowMonth(lastMonth, "yyyy-MM");
                    tv_monthDate.setText(lastMonth);
                    showIvDateRightView();
                }
                // Runs after the offset and range are updated, so the request uses the new dates.
                taskListData();
            }
        });
        // The right arrow mirrors the left one and moves one unit toward the present.
        // showIvDateRightView hides the arrow again once the offset returns to 0.
        iv_dateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(chartRequestVo.timeType)) {
                    day++;
                    String dest = DateTimeUtil.getOldDate(day);
                    try {
                        // Unlike the left arrow, this branch also checks for today, because moving
                        // forward can return to the current date.
                        if (DateTimeUtil.isToday(dest)) {
                            tv_dayDate.setText("今天");
                        } else if (DateTimeUtil.isYesterday(dest)) {
                            tv_dayDate.setText("昨天");
                        } else if (DateTimeUtil.isBeforeYesterday(dest)) {
                            tv_dayDate.setText("前天");
                        } else {
                            tv_dayDate.setText(dest);
                        }
                        tv_dayDate.setHint(dest);
                        showIvDateRightView();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if ("2".equals(chartRequestVo.timeType)) {
                    weeks = weeks + 7;
                    String format = DateTimeUtil.getOldDate(weeks);
                    tv_weeksDate.setHint(format);
                    showTvWeeksDateView();
                    showIvDateRightView();
                } else if ("3".equals(chartRequestVo.timeType)) {
                    month++;
                    String lastMonth = DateTimeUtil.getOldMonth(month);
                    monthTime = DateTimeUtil.getLastAndNowMonth(lastMonth, "yyyy-MM");
                    tv_monthDate.setText(lastMonth);
                    showIvDateRightView();
                }
                // Reloads with the range that was just recomputed.
                taskListData();
            }
        });
    }

    /**
     * The order matters here. chartRequestVo must exist before initDate, because selectView and
     * selectTab write into it, and the markers must exist before the init methods pass them to the
     * charts.
     */
    @Override
    public void processLogic() {
        chartRequestVo = new BSChartRequestVo();
        // Reads the account id from the fragment arguments under the key "yltBasicsId".
        // getArguments() must not be null at this point.
        chartRequestVo.accountId = getArguments().getString("yltBasicsId");
        // The second argument matches the timeType value of the chart each marker belongs to.
        dayMarkerView = new CustomMarkerView(mContext, "1");
        weeksMarkerView = new CustomMarkerView(mContext, "2");
        monthMarkerView = new CustomMarkerView(mContext, "3");
        initDate();
        // First request, sent for the defaults initDate selected: the day view, the fasting scope
        // and today's date.
        taskListData();
    }

    /**
     * 初始化日期
     */
    private void initDate() {
        // Both hints start at the current date string. It is the day view's timeStart and the
        // anchor from which the week range is computed.
        tv_weeksDate.setHint(DateTimeUtil.getNowDate());
        tv_dayDate.setHint(DateTimeUtil.getNowDate());
        // The month label starts at the current year and month, formatted "yyyy-MM" in the CHINA
        // locale, and monthTime is derived from that text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        tv_monthDate.setText(sdf.format(new Date()));
        monthTime = DateTimeUtil.getLastAndNowMonth(tv_monthDate.getText().toString().trim(), "yyyy-MM");
        tv_dayDate.setText("今天");
        // Must run after the weeks hint is set, because it reads the hint to compute weeksTime.
        showTvWeeksDateView();
        // Selecting the day view sets timeType to "1" before the first request. Selecting fasting
        // sets eatState to 0, so the -1 start value never reaches the threshold choice.
        selectView(tv_day.getId());//选中默认的天数
        selectTab(tv_eatBefore.getId());// 选中默认的空腹血糖
        initLcBsDayView();
        initLcBsWeeksView();
        initLcBsMonthView();
    }

    /**
     * 判断当前的视图距离当前日期是否有差值，如果没有右箭头不可见
     */
    private void showIvDateRightView() {
        // The right arrow is shown only when the current view's offset is not 0, so the user can't
        // step past the current day, week or month. Other timeType values leave its visibility
        // unchanged.
        if (chartRequestVo.timeType == "1") {
            if (day == 0) {
                iv_dateRight.setVisibility(View.INVISIBLE);
            } else {
                iv_dateRight.setVisibility(View.VISIBLE);
            }
        } else if (chartRequestVo.timeType == "2") {
            if (weeks == 0) {
                iv_dateRight.setVisibility(View.INVISIBLE);
            } else {
                iv_dateRight.setVisibility(View.VISIBLE);
            }
        } else if (chartRequestVo.timeType == "3") {
            if (month == 0) {
                iv_dateRight.setVisibility(View.INVISIBLE);
            } else {
                iv_dateRight.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Computes the week range from the raw date in the hint and shows it as "start至end". A null
     * result leaves the old label text and sets weeksTime to null.
     */
    private void showTvWeeksDateView() {
        weeksTime = DateTimeUtil.getOneAndSeven(tv_weeksDate.getHint().toString().trim());
        if (weeksTime != null) {
            tv_weeksDate.setText(weeksTime[0] + "至" + weeksTime[1]);
        }
    }

    /**
     * Clears threshold lines from all three charts so that a scope switch or a hidden chart keeps
     * no old lines. It then adds three dashed lines, each labelled with its own value, only to the
     * chart of the current timeType. The callers pass 3.9/6.1/7 for the fasting scope and
     * 3.9/7.8/11.1 otherwise.
     */
    private void setLimitLines(float gradeThree, float gradeTwo, float gradeOne) {
        lc_bsDay.getAxisLeft().removeAllLimitLines();
        lc_bsWeeks.getAxisLeft().removeAllLimitLines();
        lc_bsMonth.getAxisLeft().removeAllLimitLines();
        if ("1".equals(chartRequestVo.timeType)) {
            LimitLine line2 = new LimitLine(gradeThree, String.valueOf(gradeThree));
            line2.setLineWidth(1f);
            line2.setXOffset(0);
            line2.enableDashedLine(10f, 10f, 0);
            line2.setLineColor(0xff94c4ea);
            line2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            line2.setTextSize(10f);
            line2.setTextColor(0xff94c4ea);
            line2.setTextStyle(Paint.Style.FILL);
            LimitLine line3 = new LimitLine(gradeTwo, String.valueOf(gradeTwo));
            line3.setLineWidth(1f);
            line3.setXOffset(0);
            line3.enableDashedLine(10f, 10f, 0);
            line3.setLineColor(0xff9ce0de);

            line3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            line3.setTextSize(10f);
            line3.setTextColor(0xff9ce0de);

            line3.setTextStyle(Paint.Style.FILL);
            LimitLine line1 = new LimitLine(gradeOne, String.valueOf(gradeOne));
            line1.setLineWidth(1f);
            line1.setXOffset(0);
            line1.enableDashedLine(10f, 10f, 0);
            line1.setLineColor(0xffff0000);

            line1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            line1.setTextSize(10f);
            line1.setTextColor(0xffff0000);

            line1.setTextStyle(Paint.Style.FILL);

            // Lines are added in the order gradeThree, gradeTwo, gradeOne, the same order used for
            // the week and month charts.
            lc_bsDay.getAxisLeft().addLimitLine(line2);
            lc_bsDay.getAxisLeft().addLimitLine(line3);
            lc_bsDay.getAxisLeft().addLimitLine(line1);
        } else if ("2".equals(chartRequestVo.timeType)) {
            LimitLine line2 = new LimitLine(gradeThree, String.valueOf(gradeThree));
            line2.setLineWidth(1f);
            line2.setXOffset(0);
            line2.enableDashedLine(10f, 10f, 0);
            line2.setLineColor(0xff94c4ea);
            line2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            line2.setTextSize(10f);
            line2.setTextColor(0xff94c4ea);
            line2.setTextStyle(Paint.Style.FILL);
            LimitLine line3 = new LimitLine(gradeTwo, String.valueOf(gradeTwo));
            line3.setLineWidth(1f);
            line3.setXOffset(0);
            line3.enableDashedLine(10f, 10f, 0);
            line3.setLineColor(0xff9ce0de);

            line3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            line3.setTextSize(10f);
            line3.setTextColor(0xff9ce0de);

            line3.setTextStyle(Paint.Style.FILL);
            LimitLine line1 = new LimitLine(gradeOne, String.valueOf(gradeOne));
            line1.setLineWidth(1f);
            line1.setXOffset(0);
            line1.enableDashedLine(10f, 10f, 0);
            line1.setLineColor(0xffff0000);

            line1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            line1.setTextSize(10f);
            line1.setTextColor(0xffff0000);

            line1.setTextStyle(Paint.Style.FILL);

            lc_bsWeeks.getAxisLeft().addLimitLine(line2);
            lc_bsWeeks.getAxisLeft().addLimitLine(line3);
            lc_bsWeeks.getAxisLeft().addLimitLine(line1);
        } else if ("3".equals(chartRequestVo.timeType)) {
            LimitLine line2 = new LimitLine(gradeThree, String.valueOf(gradeThree));
            line2.setLineWidth(1f);
            line2.setXOffset(0);
            line2.enableDashedLine(10f, 10f, 0);
            line2.setLineColor(0xff94c4ea);
            line2.setTextColor(0xff94c4ea);
            line2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            line2.setTextSize(10f);

            line2.setTextStyle(Paint.Style.FILL);
            LimitLine line3 = new LimitLine(gradeTwo, String.valueOf(gradeTwo));
            line3.setLineWidth(1f);
            line3.setXOffset(0);
            line3.enableDashedLine(10f, 10f, 0);
            line3.setLineColor(0xff9ce0de);
            line3.setTextColor(0xff9ce0de);

            line3.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            line3.setTextSize(10f);

            line3.setTextStyle(Paint.Style.FILL);
            LimitLine line1 = new LimitLine(gradeOne, String.valueOf(gradeOne));
            line1.setLineWidth(1f);
            line1.setXOffset(0);
            line1.enableDashedLine(10f, 10f, 0);
            line1.setLineColor(0xffff0000);

            line1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            line1.setTextSize(10f);
            line1.setTextColor(0xffff0000);

            line1.setTextStyle(Paint.Style.FILL);

            lc_bsMonth.getAxisLeft().addLimitLine(line2);
            lc_bsMonth.getAxisLeft().addLimitLine(line3);
            lc_bsMonth.getAxisLeft().addLimitLine(line1);
        }

    }


    /**
     * 初始化天数的chart
     */

    private void initLcBsDayView() {
        // The "暂无视图数据" text is what the chart shows after the empty-data branch of
        // initDayChartData clears it.
        lc_bsDay.setNoDataText("暂无视图数据");
        lc_bsDay.setDoubleTapToZoomEnabled(false);
        lc_bsDay.setDrawGridBackground(false);
        lc_bsDay.getDescription().setEnabled(false);//不显示描述
        // enable touch gestures
        lc_bsDay.setTouchEnabled(true);
        // 设置不支持图表拖动
        lc_bsDay.setDragEnabled(false);
        // 设置不支持两指缩放
        lc_bsDay.setScaleEnabled(false);
        // setScaleEnabled(false) above already turns off scaling on both axes, so this pinch
        // setting has no visible effect here.
        lc_bsDay.setPinchZoom(true);

        lc_bsDay.getAxisRight().setEnabled(false);  //隐藏右边的label
        lc_bsDay.getLegend().setEnabled(false);  //隐藏Legend


        lc_bsDay.setGridBackgroundColor(Color.parseColor("#f2f7ff"));
        lc_bsDay.setDragOffsetX(0.5f);
        lc_bsDay.setMarker(dayMarkerView);
        xAxisDay = lc_bsDay.getXAxis();
        // The x-axis runs from -1 to 25 so that points at hour 0 and hour 23 sit inside the chart
        // rather than on its edges.
        xAxisDay.setAxisMinimum(-1);
        xAxisDay.setAxisMaximum(25);
        xAxisDay.setAvoidFirstLastClipping(true);
        xAxisDay.setSpaceMin(90);
        xAxisDay.setEnabled(true);
        xAxisDay.setDrawAxisLine(false);
        xAxisDay.setDrawGridLines(false);
        xAxisDay.setDrawLabels(true);//是否绘制X轴上的文字(0,1,2,3,4)
        xAxisDay.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisDay.setAxisLineWidth(5f);//x轴的线宽
        // Labels only whole hours from 0 to 23. For example, 13.0 becomes "13时", while -1, 24 and
        // 25 give an empty string.
        xAxisDay.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0)
                    return "";
                if (value >= 24)
                    return "";
                return (int) value + "时";
            }
        });
        lc_bsDay.getAxisLeft().setTextColor(0xffffff);
        lc_bsDay.getAxisLeft().setAxisMinimum(0f);
        // Sets the Y range to 0..11 until readings come. Each load of readings then sets the top to
        // 12, or above the highest reading, so the 11.1 limit line and high readings stay in view.
        if (lc_bsDay.getAxisLeft().getAxisMaximum() < 7D) {
            lc_bsDay.getAxisLeft().setAxisMaximum(11F);
        }
        lc_bsDay.getAxisLeft().setDrawAxisLine(false);//是否绘制坐标轴旁边的深色边线。
        lc_bsDay.getAxisLeft().setDrawGridLines(false);// 去掉网格横线
    }


    /**
     * Renders one day's readings. An empty or null list clears a chart that already had data, so
     * the previous day's points vanish and the no-data text shows; a chart that never had data is
     * left as is.
     */
    private void initDayChartData(List<BSChartListVo> bsChartListVos) {
        if (bsChartListVos == null || bsChartListVos.isEmpty()) {
            LineData lineData = lc_bsDay.getData();
            if (lineData != null) {
                lc_bsDay.clear();
                lineData.getDataSets().clear();
                lc_bsDay.notifyDataSetChanged();
                lc_bsDay.invalidate();
            }
            return;
        }

        // 设置警戒线
        if (eatState == 0) {
            setLimitLines(3.9f, 6.1f, 7f);
        } else {
            setLimitLines(3.9f, 7.8f, 11.1f);
        }
        // Sorts by BSChartListVo's own ordering, so the marker and the entries both see the
        // readings in that order.
        Collections.sort(bsChartListVos);
        dayMarkerView.setListVo(bsChartListVos);
        for (BSChartListVo Vo : bsChartListVos) {
            Log.e("TAG", Vo.toString());
        }
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (BSChartListVo vo : bsChartListVos) {
            // Readings with no value are skipped and get no point. A value that isn't numeric
            // makes parseFloat throw NumberFormatException, which the caller's JSONException
            // handler does not catch.
            if (vo.quanIndex == null || vo.quanIndex.isEmpty()) {
                continue;
            }
            // The x position comes from vo.getDayX() and lands on the -1..25 hour axis. The y
            // position is the parsed reading.
            values.add(new Entry(vo.getDayX().floatValue(), Float.parseFloat(vo.quanIndex)));
        }
        // After a first load the chart's LineData object is reused. Removing the last set and then
        // clearing the list leaves it empty before the single new set is added.
        LineData lineData = lc_bsDay.getData();
        if (lineData != null) {
            lineData.removeDataSet(lineData.getDataSetCount() - 1);
            lineData.getDataSets().clear();
            LineDataSet setComp1 = new LineDataSet(values, "");
            setComp1.setDrawCircleHole(false);//是否在点圆的中间画一空洞
            setComp1.setColor(0xff4a8ef4);//曲线颜色
            setComp1.setCircleColor(0xff4a8ef4);//圈的颜色
            setComp1.setLineWidth(2f);//线宽
            setComp1.setCircleRadius(3f);//设置拐点圆点半径
            setComp1.enableDashedHighlightLine(10f, 5f, 0f);
            setComp1.setHighlightLineWidth(2f);
            setComp1.setHighlightEnabled(true);
            setComp1.setHighLightColor(0xffffff);
            //设置填充背景（比如说ListView底下那种色彩的填充背景）
            setComp1.setDrawFilled(false);
            setComp1.setValueTextSize(2f);
            setComp1.setValueTextColor(0xffffff);
            lineData.addDataSet(setComp1);
            lc_bsDay.setData(lineData);
            // The y-axis top is the larger of 12 and the highest reading plus 1. A top reading of
            // 14.2 gives 15.2, and a top reading of 8 gives 12.
            lc_bsDay.getAxisLeft().setAxisMaximum(Math.max(12F, lc_bsDay.getData().getYMax() + 1F));
            // 刷新表格
            lc_bsDay.notifyDataSetChanged();
            lc_bsDay.invalidate();
        } else {
            LineDataSet setComp1 = new LineDataSet(values, "");
            setComp1.setDrawCircleHole(false);//是否在点圆的中间画一空洞
            setComp1.setColor(0xff4a8ef4);//曲线颜色
            setComp1.setCircleColor(0xff4a8ef4);//圈的颜色
            setComp1.setLineWidth(2f);//线宽
            setComp1.setCircleRadius(3f);//设置拐点圆点半径
            setComp1.enableDashedHighlightLine(10f, 5f, 0f);
            setComp1.setHighlightLineWidth(2f);
            setComp1.setHighlightEnabled(true);
            setComp1.setHighLightColor(0xffffff);
            //设置填充背景（比如说ListView底下那种色彩的填充背景）
            setComp1.setDrawFilled(false);
            setComp1.setValueTextSize(2f);
            setComp1.setValueTextColor(0xffffff);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setComp1);
            LineData cT = new LineData(dataSets);
            lc_bsDay.setData(cT);
            lc_bsDay.getAxisLeft().setAxisMaximum(Math.max(12F, lc_bsDay.getData().getYMax() + 1F));
            // 刷新表格
            lc_bsDay.notifyDataSetChanged();
            lc_bsDay.invalidate();
        }
    }

    /**
     * 初始化周的chart
     */

    private void initLcBsWeeksView() {
        lc_bsWeeks.setNoDataText("暂无视图数据");
        lc_bsWeeks.setDoubleTapToZoomEnabled(false);
        lc_bsWeeks.setDragEnabled(false);
        lc_bsWeeks.setDrawGridBackground(false);
        lc_bsWeeks.getDescription().setEnabled(false);//不显示描述
        // enable touch gestures
        lc_bsWeeks.setTouchEnabled(true);
        // 设置不支持图表拖动
        lc_bsWeeks.setDragEnabled(false);
        // 设置不支持两指缩放
        lc_bsWeeks.setScaleEnabled(false);
        lc_bsWeeks.setPinchZoom(true);

        lc_bsWeeks.getAxisRight().setEnabled(false);  //隐藏右边的label
        lc_bsWeeks.getLegend().setEnabled(false);  //隐藏Legend
        lc_bsWeeks.setGridBackgroundColor(Color.parseColor("#f2f7ff"));
        lc_bsWeeks.setDragOffsetX(0.5f);
        lc_bsWeeks.setMarker(weeksMarkerView);
        xAxisWeeks = lc_bsWeeks.getXAxis();
        // The x-axis runs from 0 to 7, and values 1 to 7 carry the week's day labels.
        xAxisWeeks.setAxisMinimum(0);
        xAxisWeeks.setAxisMaximum(7);
        xAxisWeeks.setAvoidFirstLastClipping(true);
        xAxisWeeks.setSpaceMin(90);
        xAxisWeeks.setEnabled(true);
        xAxisWeeks.setDrawAxisLine(false);
        xAxisWeeks.setDrawGridLines(false);
        xAxisWeeks.setDrawLabels(true);
        xAxisWeeks.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels value v with the date v-1 days after weeksTime[0], formatted "MM-dd": 1 gives the
        // start date and 7 gives six days later. Values of 0 and above 7 get no label.
        xAxisWeeks.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value == 0)
                    return "";
                if (value > 7)
                    return "";
                return DateTimeUtil.getOldDate(weeksTime[0], (int) (value - 1), "MM-dd");
            }
        });
        lc_bsWeeks.getAxisLeft().setTextColor(0xffffff);
        lc_bsWeeks.getAxisLeft().setAxisMinimum(0f);
        if (lc_bsWeeks.getAxisLeft().getAxisMaximum() < 7D) {
            lc_bsWeeks.getAxisLeft().setAxisMaximum(11F);
        }
        lc_bsWeeks.getAxisLeft().setDrawAxisLine(false);
        lc_bsWeeks.getAxisLeft().setDrawGridLines(false);// 去掉网格横线
    }


    /**
     * Renders one week's readings. Empty input is handled as in the day chart, and the thresholds
     * follow the same rule.
     */
    private void initWeeksChartData(List<BSChartListVo> bsChartListVos) {
        if (bsChartListVos == null || bsChartListVos.isEmpty()) {
            LineData lineData = lc_bsWeeks.getData();
            if (lineData != null) {
                lc_bsWeeks.clear();
                lineData.getDataSets().clear();
                lc_bsWeeks.notifyDataSetChanged();
                lc_bsWeeks.invalidate();
            }
            return;
        }
        // 设置警戒线
        if (eatState == 0) {
            setLimitLines(3.9f, 6.1f, 7f);
        } else {
            setLimitLines(3.9f, 7.8f, 11.1f);
        }
        // The marker gets the week start along with the readings. weeksTime must be non-null here,
        // just as it must for the label formatter.
        weeksMarkerView.setMinTime(weeksTime[0]);
        weeksMarkerView.setListVo(bsChartListVos);
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < bsChartListVos.size(); i++) {
            if (bsChartListVos.get(i).quanIndex == null || bsChartListVos.get(i).quanIndex.isEmpty()) {
                continue;
            }
            // The x position is the day difference DateTimeUtil.dateDiff computes between the week
            // start and the reading's dtIndex, both read as "yyyy-MM-dd".
            long i1 = DateTimeUtil.dateDiff(weeksTime[0], bsChartListVos.get(i).dtIndex, "yyyy-MM-dd");
            values.add(new Entry(i1, Float.parseFloat(bsChartListVos.get(i).quanIndex)));
        }
        LineData lineData = lc_bsWeeks.getData();
        if (lineData != null) {
            // Unlike the day chart, only the last set is removed here and the remaining sets are
            // kept before the new set is added.
            lineData.removeDataSet(lineData.getDataSetCount() - 1);
            LineDataSet setComp1 = new LineDataSet(values, "");
            setComp1.setDrawCircleHole(false);//是否在点圆的中间画一空洞
            setComp1.setColor(0xff4a8ef4);//曲线颜色
            setComp1.setCircleColor(0xff4a8ef4);//圈的颜色
            setComp1.setLineWidth(2f);//线宽
            setComp1.setCircleRadius(3f);//设置拐点圆点半径
            setComp1.enableDashedHighlightLine(10f, 5f, 0f);
            setComp1.setHighlightLineWidth(2f);
            setComp1.setHighlightEnabled(true);
            setComp1.setHighLightColor(0xffffff);
            //设置填充背景（比如说ListView底下那种色彩的填充背景）
            setComp1.setDrawFilled(false);
            setComp1.setValueTextSize(2f);
            setComp1.setValueTextColor(0xffffff);
            lineData.addDataSet(setComp1);
            lc_bsWeeks.setData(lineData);
            lc_bsWeeks.getAxisLeft().setAxisMaximum(Math.max(12F, lc_bsWeeks.getData().getYMax() + 1F));
            // 刷新表格
            lc_bsWeeks.notifyDataSetChanged();
            lc_bsWeeks.invalidate();
        } else {
            LineDataSet setComp1 = new LineDataSet(values, "");
            setComp1.setDrawCircleHole(false);//是否在点圆的中间画一空洞
            setComp1.setColor(0xff4a8ef4);//曲线颜色
            setComp1.setCircleColor(0xff4a8ef4);//圈的颜色
            setComp1.setLineWidth(2f);//线宽
            setComp1.setCircleRadius(3f);//设置拐点圆点半径
            setComp1.enableDashedHighlightLine(10f, 5f, 0f);
            setComp1.setHighlightLineWidth(2f);
            setComp1.setHighlightEnabled(true);
            setComp1.setHighLightColor(0xffffff);
            //设置填充背景（比如说ListView底下那种色彩的填充背景）
            setComp1.setDrawFilled(false);
            setComp1.setValueTextSize(2f);
            setComp1.setValueTextColor(0xffffff);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setComp1);
            LineData cT = new LineData(dataSets);
            lc_bsWeeks.setData(cT);
            lc_bsWeeks.getAxisLeft().setAxisMaximum(Math.max(12F, lc_bsWeeks.getData().getYMax() + 1F));
            // 刷新表格
            lc_bsWeeks.notifyDataSetChanged();
            lc_bsWeeks.invalidate();
        }
    }

    /**
     * 初始化月的chart
     */

    private void initLcBsMonthView() {
        // The month chart also turns off highlighting while dragging, which the other two charts
        // leave at the library default.
        lc_bsMonth.setNoDataText("暂无视图数据");
        lc_bsMonth.setTouchEnabled(true);
        lc_bsMonth.setDoubleTapToZoomEnabled(false);
        //按住拉动值不高亮
        lc_bsMonth.setHighlightPerDragEnabled(false);
        lc_bsMonth.setDragEnabled(false);
        lc_bsMonth.setScaleXEnabled(false);
        lc_bsMonth.setDrawGridBackground(false);
        lc_bsMonth.getDescription().setEnabled(false);//不显示描述
        lc_bsMonth.setDragEnabled(false);
        lc_bsMonth.setScaleEnabled(false);
        lc_bsMonth.setPinchZoom(true);
        lc_bsMonth.getAxisRight().setEnabled(false);  //隐藏右边的label
        lc_bsMonth.getLegend().setEnabled(false);  //隐藏Legend

        lc_bsMonth.setGridBackgroundColor(Color.parseColor("#f2f7ff"));
        lc_bsMonth.setDragOffsetX(0.5f);
        lc_bsMonth.setMarker(monthMarkerView);
        xAxisMonth = lc_bsMonth.getXAxis();
        // The x-axis runs from 1 to 31. The formatter blanks only values above 31, so 5 becomes
        // "5日" and 32 gives an empty string.
        xAxisMonth.setAxisMinimum(1);
        xAxisMonth.setAxisMaximum(31);

        xAxisMonth.setAvoidFirstLastClipping(true);
        xAxisMonth.setSpaceMin(90);
        xAxisMonth.setEnabled(true);
        xAxisMonth.setDrawAxisLine(false);
        xAxisMonth.setDrawGridLines(false);
        xAxisMonth.setDrawLabels(true);
        xAxisMonth.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisMonth.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value > 31)
                    return "";
                return (int) value + "日";
            }
        });
        lc_bsMonth.getAxisLeft().setTextColor(0xffffff);
        lc_bsMonth.getAxisLeft().setAxisMinimum(0f);
        if (lc_bsMonth.getAxisLeft().getAxisMaximum() < 7D) {
            lc_bsMonth.getAxisLeft().setAxisMaximum(11F);
        }
        lc_bsMonth.getAxisLeft().setDrawAxisLine(false);
        lc_bsMonth.getAxisLeft().setDrawGridLines(false);// 去掉网格横线
    }

    /**
     * Renders one month's readings, with the same empty-input handling and threshold choice as the
     * day chart.
     */
    private void initMonthChartData(List<BSChartListVo> bsChartListVos) {
        if (bsChartListVos == null || bsChartListVos.isEmpty()) {
            LineData lineData = lc_bsMonth.getData();
            if (lineData != null) {
                lc_bsMonth.clear();
                lineData.getDataSets().clear();
                lc_bsMonth.notifyDataSetChanged();
                lc_bsMonth.invalidate();
            }
            return;
        }

        // 设置警戒线
        if (eatState == 0) {
            setLimitLines(3.9f, 6.1f, 7f);
        } else {
            setLimitLines(3.9f, 7.8f, 11.1f);
        }

        monthMarkerView.setListVo(bsChartListVos);
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (BSChartListVo vo : bsChartListVos) {
            if (vo.quanIndex == null || vo.quanIndex.isEmpty()) {
                continue;
            }
            // The x position comes from vo.getMonthX() and lands on the 1..31 day axis.
            values.add(new Entry(vo.getMonthX().floatValue(), Float.parseFloat(vo.quanIndex)));
        }
        LineData lineData = lc_bsMonth.getData();
        if (lineData != null) {
            // Removes the last set before adding the new one, as the week chart does.
            lineData.removeDataSet(lineData.getDataSetCount() - 1);
            LineDataSet setComp1 = new LineDataSet(values, "");
            setComp1.setDrawCircleHole(false);//是否在点圆的中间画一空洞
            setComp1.setColor(0xff4a8ef4);//曲线颜色
            setComp1.setCircleColor(0xff4a8ef4);//圈的颜色
            setComp1.setLineWidth(2f);//线宽
            setComp1.setCircleRadius(3f);//设置拐点圆点半径
            setComp1.enableDashedHighlightLine(10f, 5f, 0f);
            setComp1.setHighlightLineWidth(2f);
            setComp1.setHighlightEnabled(true);
            setComp1.setHighLightColor(0xffffff);
            //设置填充背景（比如说ListView底下那种色彩的填充背景）
            setComp1.setDrawFilled(false);
            setComp1.setValueTextSize(2f);
            setComp1.setValueTextColor(0xffffff);
            lineData.addDataSet(setComp1);
            lc_bsMonth.setData(lineData);
            lc_bsMonth.getAxisLeft().setAxisMaximum(Math.max(12F, lc_bsMonth.getData().getYMax() + 1F));
            // 刷新表格
            lc_bsMonth.notifyDataSetChanged();
            lc_bsMonth.invalidate();
        } else {
            LineDataSet setComp1 = new LineDataSet(values, "");
            setComp1.setDrawCircleHole(false);//是否在点圆的中间画一空洞
            setComp1.setColor(0xff4a8ef4);//曲线颜色
            setComp1.setCircleColor(0xff4a8ef4);//圈的颜色
            setComp1.setLineWidth(2f);//线宽
            setComp1.setCircleRadius(3f);//设置拐点圆点半径
            setComp1.enableDashedHighlightLine(10f, 5f, 0f);
            setComp1.setHighlightLineWidth(2f);
            setComp1.setHighlightEnabled(true);
            setComp1.setHighLightColor(0xffffff);
            //设置填充背景（比如说ListView底下那种色彩的填充背景）
            setComp1.setDrawFilled(false);
            setComp1.setValueTextSize(2f);
            setComp1.setValueTextColor(0xffffff);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(setComp1);
            LineData cT = new LineData(dataSets);
            lc_bsMonth.setData(cT);
            lc_bsMonth.getAxisLeft().setAxisMaximum(Math.max(12F, lc_bsMonth.getData().getYMax() + 1F));
            // 刷新表格
            lc_bsMonth.notifyDataSetChanged();
            lc_bsMonth.invalidate();
        }
    }

    /**
     * Switches between the fasting and after-meal tabs. It sets eatState, which picks the
     * threshold values, and sdScopeIndex, which is sent with the request, then recolors the tab
     * texts and shows the matching underline. Any other id changes nothing.
     */
    private void selectTab(int tabId) {
        switch (tabId) {
            case R.id.tv_eatBefore:
                eatState = 0;
                tv_eatBefore.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                tv_eatAfter.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_99));
                v_eatBefore.setVisibility(View.VISIBLE);
                v_eatAfter.setVisibility(View.INVISIBLE);
                chartRequestVo.sdScopeIndex = "1";
                break;
            case R.id.tv_eatAfter:
                eatState = 1;
                tv_eatBefore.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_99));
                tv_eatAfter.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                v_eatBefore.setVisibility(View.INVISIBLE);
                v_eatAfter.setVisibility(View.VISIBLE);
                chartRequestVo.sdScopeIndex = "2";
                break;
            default:
                break;
        }
    }

    /**
     * Sets timeType and shows only the matching chart and date label. Each view shows the right
     * arrow only when its offset is not 0.
     */
    private void selectView(int id) {
        switch (id) {
            case R.id.tv_day:
                chartRequestVo.timeType = "1";
                tv_day.setBackgroundResource(R.drawable.small_round_rect_blue);
                tv_weeks.setBackgroundResource(R.drawable.small_round_rect_white);
                tv_month.setBackgroundResource(R.drawable.small_round_rect_white);
                tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_weeks.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                iv_dateLeft.setVisibility(View.VISIBLE);
                // Called after timeType is set, so the right arrow reflects the newly selected
                // view's own offset. Each view keeps its offset when the user switches away and
                // back.
                showIvDateRightView();
                tv_dayDate.setVisibility(View.VISIBLE);
                tv_monthDate.setVisibility(View.GONE);
                tv_weeksDate.setVisibility(View.GONE);
                lc_bsDay.setVisibility(View.VISIBLE);
                lc_bsWeeks.setVisibility(View.GONE);
                lc_bsMonth.setVisibility(View.GONE);
                break;
            case R.id.tv_weeks:
                chartRequestVo.timeType = "2";
                tv_day.setBackgroundResource(R.drawable.small_round_rect_white);
                tv_weeks.setBackgroundResource(R.drawable.small_round_rect_blue);
                tv_month.setBackgroundResource(R.drawable.small_round_rect_white);
                tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                tv_weeks.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                iv_dateLeft.setVisibility(View.VISIBLE);
                showIvDateRightView();
                tv_dayDate.setVisibility(View.GONE);
                tv_monthDate.setVisibility(View.GONE);
                tv_weeksDate.setVisibility(View.VISIBLE);
                lc_bsDay.setVisibility(View.GONE);
                lc_bsWeeks.setVisibility(View.VISIBLE);
                lc_bsMonth.setVisibility(View.GONE);
                break;
            case R.id.tv_month:
                chartRequestVo.timeType = "3";
                tv_day.setBackgroundResource(R.drawable.small_round_rect_white);
                tv_weeks.setBackgroundResource(R.drawable.small_round_rect_white);
                tv_month.setBackgroundResource(R.drawable.small_round_rect_blue);
                tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                tv_weeks.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                iv_dateLeft.setVisibility(View.VISIBLE);
                showIvDateRightView();
                tv_dayDate.setVisibility(View.GONE);
                tv_monthDate.setVisibility(View.VISIBLE);
                tv_weeksDate.setVisibility(View.GONE);
                lc_bsDay.setVisibility(View.GONE);
                lc_bsWeeks.setVisibility(View.GONE);
                lc_bsMonth.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the date range for the current view, posts the request and routes the parsed readings
     * to the matching chart. The result arrives later in the callback, not before this method
     * returns.
     */
    private void taskListData() {
        String urlAll = ConstantURLs.BS_CHAART;
        dayListVo.clear();
        weeksListVo.clear();
        monthListVo.clear();
        // The day view asks for the range from the raw date in the hint to the date getOldDate
        // gives one day later in the "yyyy-MM-dd" pattern.
        if ("1".equals(chartRequestVo.timeType)) {  // 天数
            chartRequestVo.timeStart = tv_dayDate.getHint().toString().trim();
            chartRequestVo.timeEnd = DateTimeUtil.getOldDate(chartRequestVo.timeStart, 1, "yyyy-MM-dd"); // 天数;
        } else if ("2".equals(chartRequestVo.timeType)) {
            // The week and month views use the ranges the arrows and initDate keep up to date, so
            // those arrays must be set before this runs.
            chartRequestVo.timeStart = weeksTime[0];
            chartRequestVo.timeEnd = weeksTime[1]; // 周数
        } else if ("3".equals(chartRequestVo.timeType)) { // 月数
            chartRequestVo.timeStart = monthTime[0];
            chartRequestVo.timeEnd = monthTime[1];
        }
        // Captures the view this request was made for, so the callback can compare it with the
        // view that is current when the answer arrives.
        final String requestTimeType = chartRequestVo.timeType;
        OkHttpUtil okHttpUtil = new OkHttpUtil(mContext, urlAll, chartRequestVo, new LoadDataCallback() {
            @Override
            public void onLoadSuccess(JSONObject result) {
                // Drops a response for a view the user has left. For example, a day response that
                // arrives after the user tapped the week tab is ignored, because timeType is now
                // "2".
                if (!requestTimeType.equals(chartRequestVo.timeType)) {
                    return;
                }
                try {
                    JSONObject header = result.getJSONObject("header");
                    // Only an errcode of 0 is treated as success. Any other code leaves the chart
                    // unchanged and shows nothing to the user.
                    String errcode = header.getInt("errcode") + "";
                    if ("0".equals(errcode)) {
                        // A missing "data" key makes getJSONArray throw a JSONException, which is
                        // caught below and printed.
                        JSONArray jsonArray = result.getJSONArray("data");
                        if (jsonArray == null) {
                            return;
                        }
                        List<BSChartListVo> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is read back as a string and parsed by Gson into
                            // one BSChartListVo.
                            BSChartListVo object = GsonUtil.getGson().fromJson(jsonArray.getString(i), BSChartListVo.class);
                            list.add(object);
                        }
                        // The response is routed by timeType, which at this point equals
                        // requestTimeType, to the matching list and chart.
                        if ("1".equals(chartRequestVo.timeType)) {
                            dayListVo.addAll(list);
                            initDayChartData(list);
                        } else if ("2".equals(chartRequestVo.timeType)) {
                            weeksListVo.addAll(list);
                            initWeeksChartData(list);
                        } else if ("3".equals(chartRequestVo.timeType)) {
                            monthListVo.addAll(list);
                            initMonthChartData(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailure(String msg) {

            }
        });
        okHttpUtil.postCloud();
    }

    /**
     * Supplies the layout that contains all the views looked up in findViews.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_bs_chart;
    }
}
