/*
 * Builds MPAndroidChart views for a statistics screen, each wrapped in an inflated layout with a
 * title text view. Public getters such as getHosView, getSexView, getAgeNumView and
 * getBloodPressureView return a title-only placeholder from getNullChart when their input list is
 * empty; otherwise they pass a numeric type code and labels to getPieView, getBarView or
 * getCombinedView. Those methods style the chart and its axes, then hand the data to private
 * builders that create data sets, pick colors from the constant arrays and set axis maxima. No
 * mutable state is shared: every call inflates a new, unattached view that the caller adds to a
 * parent.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.modules.main.home.statistics.formatter.MyBarChartFormatter;
import com.fentedex.doctor.zlg.modules.main.home.statistics.formatter.SexPercentFormatter;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members. Integer type codes passed between methods select chart-specific
 * behaviour: pie codes 1 to 4 come from getHosView, getDocView, getPressView and getSmokView, and
 * bar codes 1 to 3 come from getSexView, getMergeView and getGroupView.
 */
public class AllChartView {

    /**
     * setPieChartData indexes this array by slice label, so positions matter: 0 for "三甲医院", 1 for
     * "三级医院(不包括三甲)", 2 for "二级医院" and 3 for "其他".
     */
    public static final int[] HOS_COLORS = new int[]{-670652, -10961295, -6302632, -11614723};//机构统计
    /**
     * setPieChartData indexes positions 0 to 4 by the labels "主任医师", "副主任医师", "主治医师", "住院医师" and
     * "其他", in that order.
     */
    public static final int[] DOC_COLORS = new int[]{-10959127, -6302632, -670652, -554814, -10961295};//医生统计
    /**
     * Gives one color per data set in setGroupBarChartData, which indexes it by set position, so
     * at most two sets can get a color from it.
     */
    public static final int[] DOC_RANK_COLORS = new int[]{-8860170, -342956};//医生数排名
    /**
     * Applied to the three sex bars through setColors, which the bar data set uses in entry order.
     */
    public static final int[] SEX_COLORS = new int[]{-8860170, -1144382, -7171438};//性别
    /**
     * In setPieChartData, "红灯患者" takes index 0, "绿灯患者" takes 1, "无数据患者" takes 2 and "黄灯患者" takes
     * 3. The index order differs from the order in which the labels are checked.
     */
    public static final int[] PRESS_COLORS = new int[]{-553545, -10961295, -8343371, -342956};//血压级别统计
    /**
     * Cycled by slice position for pie type 4, so a fourth slice reuses index 0.
     */
    public static final int[] SMOK_COLORS = new int[]{-11869697, -11317797, -7171438};//吸烟情况统计
    /**
     * In the age chart, index 0 colors the bars and index 1 colors the line, its circles and its
     * values.
     */
    public static final int[] AGE_NUM_COLORS = new int[]{-8860170, -670652};//各年龄段人数统计
    /**
     * One color per stack segment of each blood-pressure bar, matching the two stack labels set in
     * getBarData.
     */
    public static final int[] BLOOD_PRESSURE_COLORS = new int[]{-8860170, -341659};//血压控制情况
    /**
     * Passed only by getMergeView. The bar data set cycles through these nine colors when there
     * are more bars than colors.
     */
    public static final int[] MERGE_COLORS = new int[]{-8860170, -13774615, -11158660, -6763451, -1066381, -1144382, -1609873, -9735945, -10903297};//合并症统计


    /**
     * 获取机构统计图
     *
     * @param hosEntries
     * @return
     */
    public static View getHosView(Context context, List<PieEntry> hosEntries) {
        // An empty list short-circuits to the title-only layout, so getPieView's no-data text is
        // never reached from this path.
        if (hosEntries.size() <= 0) {//如果无数据
            return getNullChart(context, "机构统计");
        }
        // Type 1 makes the hospital legend row visible and colors the slices by hospital-level
        // label.
        return getPieView(1, context, "机构统计", "暂无医院统计数据", hosEntries, HOS_COLORS);
    }

    /**
     * 获取医生统计图
     *
     * @param docEntries
     * @return
     */
    public static View getDocView(Context context, List<PieEntry> docEntries) {
        if (docEntries.size() <= 0) {//无数据
            return getNullChart(context, "医生统计");
        }
        // Type 2 shows the doctor legend row and colors the slices by doctor-title label.
        return getPieView(2, context, "医生统计", "暂无医生统计数据", docEntries, DOC_COLORS);
    }

    /**
     * 获取血压级别统计
     *
     * @param pressEntries
     * @return
     */
    public static View getPressView(Context context, List<PieEntry> pressEntries) {
        if (pressEntries.size() <= 0) {
            return getNullChart(context, "血压级别统计");
        }
        // Type 3 shows the blood legend row and colors the slices by the traffic-light labels.
        return getPieView(3, context, "血压级别统计", "暂无血压级别统计数据", pressEntries, PRESS_COLORS);
    }

    /**
     * 获取吸烟情况统计
     *
     * @param smokEntries
     * @return
     */
    public static View getSmokView(Context context, List<PieEntry> smokEntries) {
        if (smokEntries.size() <= 0) {//如果无数据
            return getNullChart(context, "吸烟情况统计");
        }
        // Type 4 shows no extra legend row and colors the slices by position instead of by label.
        return getPieView(4, context, "吸烟情况统计", "暂无吸烟情况统计数据", smokEntries, SMOK_COLORS);
    }


    /**
     * 设置饼图
     *
     * @param type
     */
    public static View getPieView(int type, Context context, String title, String des, List<PieEntry> fillList, int[] colorS) {
        // Inflated with a null parent, so the returned view is detached until the caller attaches
        // it.
        View inflate = View.inflate(context, R.layout.inflate_pie_chart, null);

        TextView tvDes = (TextView) inflate.findViewById(R.id.tv_describe);
        LinearLayout llHos = (LinearLayout) inflate.findViewById(R.id.ll_hos);
        LinearLayout llDoc = (LinearLayout) inflate.findViewById(R.id.ll_doc);
        LinearLayout llBlood = (LinearLayout) inflate.findViewById(R.id.ll_blood);

        PieChart pcPie = (PieChart) inflate.findViewById(R.id.pc_pie);

        tvDes.setText(title);

        pcPie.getDescription().setEnabled(false);//不显示描述
        pcPie.setRotationEnabled(false);
        pcPie.setHighlightPerTapEnabled(false);//设置点击不突出扇形
        // Extra offsets leave room on the left, right and bottom for the values drawn outside the
        // slices with their connector lines.
        pcPie.setExtraOffsets(20, 0, 20, 15);//一系列偏移量
        pcPie.setCenterText("");//设置中央的文字
        pcPie.setTransparentCircleColor(0xff343434);//外圆
        pcPie.setTransparentCircleRadius(0f);//透明圆占整个圆的百分比
        pcPie.setNoDataText(des);//设置没有数据的显示内容

        // At most one of the three legend rows is revealed per type. Type 4, or any other code,
        // leaves all three as the layout defines them.
        if (1 == type) {
            llHos.setVisibility(View.VISIBLE);
        }

        if (2 == type) {
            llDoc.setVisibility(View.VISIBLE);
        }

        if (3 == type) {
            llBlood.setVisibility(View.VISIBLE);
        }

        //饼状图下面的说明按钮
        Legend leGroup = pcPie.getLegend();
        // The legend is disabled and has zero text size; the remaining settings only take effect
        // if it is enabled again.
        leGroup.setForm(Legend.LegendForm.NONE);
        leGroup.setTextSize(0f);
        leGroup.setEnabled(false);
        leGroup.setTextColor(0xff333333);//设置字体颜色
        leGroup.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        leGroup.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        leGroup.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        leGroup.setDrawInside(false);
        leGroup.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        setPieChartData(type, pcPie, fillList, colorS);// 设置数据

        // The 1500 ms ease-in-out animation starts after the data has been set, so it animates the
        // newly filled slices.
        pcPie.animateX(1500, Easing.EasingOption.EaseInOutQuad);
        return inflate;
    }

    /**
     * 设置饼状图数据
     *
     * @param chart
     */
    private static void setPieChartData(int type, PieChart chart, List<PieEntry> fillList, int[] colorS) {
        // With an empty list the chart keeps no data, so the redraw shows the no-data text set in
        // getPieView.
        if (fillList.size() <= 0) {
            chart.invalidate();
            return;
        }
        PieDataSet pieDataSet = new PieDataSet(fillList, "");
        pieDataSet.setSliceSpace(3f);//设置饼状Item之间的间隙
        pieDataSet.setSelectionShift(5f);//设置饼状Item被选中时变化的距离

        // Filled in parallel with fillList. A slot whose label matches none of the checks keeps
        // Java's default value of 0 for an int array.
        int[] corlores = new int[fillList.size()];

        // Matching is by exact label text, so for types 1 to 3 the caller's slice order does not
        // affect colors; for example, "二级医院" gets colorS[2] wherever it appears.
        if (1 == type) {
            for (int i = 0; i < fillList.size(); i++) {
                if ("三甲医院".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[0];
                }
                if ("二级医院".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[2];
                }
                if ("三级医院(不包括三甲)".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[1];
                }
                if ("其他".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[3];
                }
            }//机构统计
        } else if (2 == type) {
            for (int i = 0; i < fillList.size(); i++) {
                if ("主任医师".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[0];
                }
                if ("副主任医师".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[1];
                }
                if ("主治医师".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[2];
                }
                if ("住院医师".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[3];
                }
                if ("其他".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[4];
                }
            }//医生统计
        } else if (3 == type) {
            for (int i = 0; i < fillList.size(); i++) {
                if ("红灯患者".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[0];
                }
                if ("绿灯患者".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[1];
                }
                if ("黄灯患者".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[3];
                }
                if ("无数据患者".equals(fillList.get(i).getLabel())) {
                    corlores[i] = colorS[2];
                }
            }//血压情况
        } else if (4 == type) {
            // Colors are assigned by position. With SMOK_COLORS of length 3 and four slices, the
            // indices go 0, 1, 2, 0.
            for (int i = 0; i < fillList.size(); i++) {
                corlores[i] = colorS[i % colorS.length];
            }//吸烟情况
        }

        // Color k is used for slice k, so the array order must follow fillList.
        pieDataSet.setColors(corlores);
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);//设置折线中间段起始位置占饼图的半径百分比，大于100是在外面
        pieDataSet.setValueLinePart1Length(0.3f);//数字折线长度，占饼图半径的百分比
        pieDataSet.setValueLinePart2Length(0.4f);//数字折线余段长度，占饼图半径的百分比
        // Values sit outside the slice on the two-part line whose segment lengths are set just
        // above. Entry labels are placed inside, but they are made invisible below.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        pieDataSet.setValueLineColor(0xff333333);
        pieDataSet.setDrawValues(true);
        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(true);
        // Every slice value passes through SexPercentFormatter, whichever pie type is drawn.
        pieData.setValueFormatter(new SexPercentFormatter());
        pieData.setValueTextSize(11);
        pieData.setValueTextColor(0xff333333);
        // Entry labels stay enabled but are drawn in a color with zero alpha at size 0, so only
        // the formatted values are visible.
        chart.setDrawEntryLabels(true);
        chart.setEntryLabelColor(0x00ffffff);
        chart.setEntryLabelTextSize(0f);
        chart.setData(pieData);

        // Clears any highlight left over from earlier data before the redraw.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * 获取性别比例图
     *
     * @param sexList 数据比例 [0] is male,[1] is female,[2] is neither,
     * @return
     */
    public static View getSexView(Context context, List<Float> sexList) {//性别比例
        // Fixed x labels. sexList is read by index against them, so index 0 maps to "男", 1 to "女"
        // and 2 to "不详".
        List<String> strings = new ArrayList<>();
        strings.add("男");
        strings.add("女");
        strings.add("不详");
        if (sexList.size() <= 0) {//如果无数据
            return getNullChart(context, "患者性别比例");
        }
        // Passes null grouped data. Type 1 reads only the labels and sexList, and it uses
        // SEX_COLORS instead of the color argument.
        return getBarView(1, context, "患者性别比例", "暂无性别比例信息", strings, sexList, null);
    }

    /**
     * 合并症图
     *
     * @param mergeStrs
     * @param mergeCounts
     * @return
     */
    public static View getMergeView(Context context, List<String> mergeStrs, List<Float> mergeCounts) {
        if (mergeCounts.size() <= 0) {//如果无数据
            return getNullChart(context, "合并症统计");
        }
        // mergeStrs supplies the x labels and mergeCounts the bar heights, paired by index.
        return getBarView(2, context, "合并症统计", "暂无合并症统计", mergeStrs, mergeCounts, null, MERGE_COLORS);
    }

    /**
     * 组合图
     *
     * @param groupText  title of groups
     * @param groupNums  each group has several bars
     * @return
     */
    public static View getGroupView(Context context, List<String> groupText, List<List<Float>> groupNums) {
        if (groupNums.size() <= 0) {//如果无数据
            return getNullChart(context, "医生数排名");
        }
        // numList is null here because type 3 reads only groupText and groupNums.
        return getBarView(3, context, "医生数排名", "暂无分中心医生数排名统计", groupText, null, groupNums);
    }


    /**
     * 设置柱状图
     *
     * @param type
     */
    public static View getBarView(int type, Context context, String title, String des, List<String> titleList, List<Float> numList, List<List<Float>> fillData) {
        // Delegates with null colors; only type 2 reads that argument.
        return getBarView(type, context, title, des, titleList, numList, fillData, null);
    }

    /**
     * Title-only layout returned whenever a getter receives empty data.
     */
    public static View getNullChart(Context context, String title) {
        View inflate = View.inflate(context, R.layout.inflate_null_chart, null);
        TextView tvDes = (TextView) inflate.findViewById(R.id.tv_describe);
        tvDes.setText(title);
        return inflate;
    }

    /**
     * Applies one configuration for every bar type first. A type branch then adjusts the axes and
     * the visible rows before filling in the data.
     */
    public static View getBarView(int type, Context context, String title, String des, List<String> titleList, List<Float> numList, List<List<Float>> fillData, int[] mergeColors) {
        View inflate = View.inflate(context, R.layout.inflate_bar_chart, null);

        LinearLayout llCenter = (LinearLayout) inflate.findViewById(R.id.ll_center);
        BarChart bcBar = (BarChart) inflate.findViewById(R.id.bc_bar);
        TextView tvDes = (TextView) inflate.findViewById(R.id.tv_describe);
        LinearLayout llSex = (LinearLayout) inflate.findViewById(R.id.ll_sex);

        // The center row is hidden by default; only type 3 shows it again when it has data.
        llCenter.setVisibility(View.GONE);

        tvDes.setText(title);

        bcBar.setNoDataText(des);// 如果没有数据的时候，会显示这个，类似ListView的EmptyView
        bcBar.setBackgroundColor(0xffffffff);
        bcBar.setDrawGridBackground(false);//不绘制表格背景属性
        bcBar.setDrawBarShadow(false);//不绘制阴影
        bcBar.setBorderColor(Color.parseColor("#ff0000"));
        // Touch is turned off for every type here. Type 3 turns it back on below so its marker can
        // appear.
        bcBar.setTouchEnabled(false); // 设置是否可以触摸
        bcBar.setDragEnabled(false);// 拖拽
        bcBar.setScaleEnabled(false);// 缩放
        bcBar.setScaleXEnabled(false);
        bcBar.setScaleYEnabled(false);
        bcBar.setPinchZoom(false);
        bcBar.setDoubleTapToZoomEnabled(false);
        bcBar.setDragDecelerationEnabled(true);//绘制拖拽的减速动力从高速到低速
        bcBar.setDrawBorders(false);//设置没有表格边框

        bcBar.animateY(1000, Easing.EasingOption.Linear); // 设置Y轴动画时间
        bcBar.animateX(1000, Easing.EasingOption.Linear); // 设置X轴动画时间

        bcBar.getDescription().setEnabled(false);

        Legend lGroup = bcBar.getLegend();
        lGroup.setForm(Legend.LegendForm.NONE);
        lGroup.setTextSize(0f);
        lGroup.setTextColor(0xff333333);//设置字体颜色
        lGroup.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//设置整个表格属性(中间显示)
        lGroup.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//设置整个表格属性(中间显示)
        lGroup.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置图例水平显示
        lGroup.setDrawInside(false);
        //设置x轴文字在下方显示
        XAxis xAxis = bcBar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(0xff333333);
        xAxis.setTextSize(12);
        // Granularity 1 keeps x labels at whole-number steps, one category per unit.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        // Labels are centered between axis positions. This pairs with the bars placed at i + 0.5
        // in setOnlyBarChartData and with the groups spanning one unit each in
        // setGroupBarChartData.
        xAxis.setCenterAxisLabels(true);


        YAxis leftAxis = bcBar.getAxisLeft();
        YAxis rightAxis = bcBar.getAxisRight();


        leftAxis.setDrawGridLines(true);//设置y轴绘制网格线
        // Both axes start at 0, so bar heights are read from zero.
        leftAxis.setAxisMinimum(0f);//设置y轴最小值为0
        leftAxis.setTextColor(0xff333333);
        leftAxis.setTextSize(12);

        rightAxis.setAxisMinimum(0f);
        rightAxis.setTextColor(0xff333333);
        rightAxis.setTextSize(12);
        // The right axis is configured but hidden; only the left scale is drawn.
        rightAxis.setEnabled(false);//隐藏Y轴右边的线

        if (1 == type) {//性别比例
            Float maxInt = Collections.max(numList);
            // The provisional top is 10% above the largest value, raised to 12 when it falls below
            // 6: a max of 4 gives 4.4, so 12; a max of 20 gives 22. setOnlyBarChartData may
            // overwrite it afterwards.
            Float chartMax = Double.valueOf(maxInt * 1.1).floatValue();
            leftAxis.setAxisMaximum(chartMax < 6 ? 12 : chartMax);

            // getSexView only passes a non-empty numList, so on that path the sex legend row is
            // shown.
            if (numList.size() > 0) {
                llSex.setVisibility(View.VISIBLE);
            } else {
                llSex.setVisibility(View.GONE);
            }

            setOnlyBarChartData(type, bcBar, titleList, numList, SEX_COLORS);// 设置数据

        } else if (2 == type) {//合并症统计
            Float maxInt = Collections.max(numList);
            Float chartMax = Double.valueOf(maxInt * 1.1).floatValue();
            leftAxis.setAxisMaximum(chartMax < 6 ? 12 : chartMax);

            llSex.setVisibility(View.GONE);
            // Labels are tilted so the longer comorbidity names fit under their bars.
            xAxis.setLabelRotationAngle(-45f);
            setOnlyBarChartData(type, bcBar, titleList, numList, mergeColors);// 设置数据
        } else if (3 == type) {//组合图
            // Touch and per-drag highlighting let the marker appear on a tapped bar, while
            // dragging and double-tap zoom stay off.
            bcBar.setTouchEnabled(true); // 设置是否可以触摸
            bcBar.setDragEnabled(false);// 拖拽
            bcBar.setDoubleTapToZoomEnabled(false);
            bcBar.setHighlightPerDragEnabled(true);
            bcBar.getDescription().setEnabled(false);
            // The marker is built from the same title list that the x formatter below uses.
            bcBar.setMarker(new MyMarkerView(context, titleList));

            // Values from all sets are flattened only to find the overall maximum for the
            // provisional axis top.
            List<Float> dataList = new ArrayList<>();
            for (int i = 0; i < fillData.size(); i++) {
                for (int j = 0; j < fillData.get(i).size(); j++) {
                    dataList.add(fillData.get(i).get(j));
                }
            }//所有的全成一个集合
            Float maxInt = Collections.max(dataList);
            Float chartMax = Double.valueOf(maxInt * 1.1).floatValue();
            leftAxis.setAxisMaximum(chartMax < 6 ? 12 : chartMax);

            llSex.setVisibility(View.GONE);
            // getGroupView only passes non-empty fillData, so the center row is shown on that
            // path.
            if (fillData.size() > 0) {
                llCenter.setVisibility(View.VISIBLE);
            } else {
                llCenter.setVisibility(View.GONE);
            }

            // Set here because setGroupBarChartData, unlike setOnlyBarChartData, installs no x
            // formatter of its own.
            bcBar.getXAxis().setValueFormatter(new MyBarChartFormatter(titleList));//设置X轴数据索引

            setGroupBarChartData(bcBar, titleList, fillData, DOC_RANK_COLORS);//设置分组数据
        }

        return inflate;
    }


    /**
     * 设置数据
     *
     * @param mch       表对象
     * @param labels    x轴的标签
     * @param fillData1 y轴的数据
     */
    private static void setOnlyBarChartData(int type, BarChart mch, List<String> labels, List<Float> fillData1, int[] colors) {
        // Empty input leaves the provisional axis top and the no-data text in place.
        if (fillData1.size() <= 0) {//无数据
            mch.invalidate();
            return;
        }

        mch.getXAxis().setValueFormatter(new MyBarChartFormatter(labels));//设置X轴数据索引

        BarData data = new BarData();
        ArrayList<BarEntry> yData1 = new ArrayList<>();
        List<Float> endData = new ArrayList<>();
        for (int i = 0; i < fillData1.size(); i++) {
            // Placing entries at i + 0.5 centers each 0.5-wide bar inside the unit [i, i+1]. For
            // example, the first bar spans 0.25 to 0.75, under its centered label.
            BarEntry entry = new BarEntry(i + 0.5f, fillData1.get(i));
            yData1.add(entry);
            endData.add(fillData1.get(i));
        }
        BarDataSet fillDataSet = new BarDataSet(yData1, "");
        fillDataSet.setColors(colors);
        fillDataSet.setValueTextColor(0xff333333);//设置显示的字体颜色
        fillDataSet.setValueTextSize(12);//设置显示的字体大小
        // Snaps the left axis top to fixed steps, replacing the value from getBarView: a max of 12
        // gives 30, 45 gives 50, 55 gives 60 and 80 gives 100. Above 100 no branch matches, so the
        // earlier max × 1.1 stays; for example, 200 gives 220.
        if (Collections.max(endData) < 30) {
            mch.getAxisLeft().setAxisMaximum(30);
        } else if (Collections.max(endData) > 30 && Collections.max(endData) <= 50) {
            mch.getAxisLeft().setAxisMaximum(50);
        } else if (Collections.max(endData) > 50 && Collections.max(endData) <= 60) {
            mch.getAxisLeft().setAxisMaximum(60);
        } else if (60 < Collections.max(endData) && Collections.max(endData) <= 100) {
            mch.getAxisLeft().setAxisMaximum(100);
        }

        // Values are cast to int, so 12.8 is shown as "12".
        fillDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (int) value + "";
            }
        });
        data.addDataSet(fillDataSet);//多数据时此处改为遍历添加数据
        fillData1.size();
        // A 0.5 width leaves a 0.25 gap on each side of a bar within its unit.
        data.setBarWidth(0.5f);//设置柱宽度

        if (2 == type) {
            // For the comorbidity chart the axis spans 0 to the label count, so the last bar at
            // size − 0.5 fits. For example, 9 labels give an axis from 0 to 9 with the last bar at
            // 8.5.
            mch.getXAxis().setLabelCount(labels.size() - 1, false);
            mch.getXAxis().setAxisMaximum(labels.size());
        }

        // A minimum of 0 keeps the first bar, centered at 0.5, from being cut at the left edge.
        mch.getXAxis().setAxisMinimum(0);
        mch.getXAxis().setTextColor(0xff333333);
        mch.getXAxis().setTextSize(12);
        mch.getAxisLeft().setTextColor(0xff333333);
        mch.getAxisLeft().setTextSize(12);

        mch.setData(data);
        mch.invalidate();
    }


    /**
     * Builds one data set per outer list. groupBars then places them side by side, so group k
     * holds the k-th value of every set.
     */
    private static void setGroupBarChartData(BarChart mch, List<String> labels, List<List<Float>> fillData, int[] colors) {
        if (fillData.size() <= 0) {//无数据
            mch.invalidate();
            return;
        }
        BarData data = new BarData();

        List<Float> endData = new ArrayList<>();
        // Outer index i picks a data set and its color; inner index j is the category.
        for (int i = 0; i < fillData.size(); i++) {
            ArrayList<BarEntry> yData1 = new ArrayList<>();
            for (int j = 0; j < fillData.get(i).size(); j++) {
                endData.add(fillData.get(i).get(j));
                // The x value i is temporary: groupBars below rewrites every entry's x from the
                // entry's position inside its set.
                BarEntry entry = new BarEntry(i, fillData.get(i).get(j));
                yData1.add(entry);
            }
            BarDataSet fillDataSet = new BarDataSet(yData1, "");
            // colors[i] needs one color per set, and DOC_RANK_COLORS provides two.
            fillDataSet.setColors(new int[]{colors[i]});
            fillDataSet.setValueTextColor(0xff333333);//设置显示的字体颜色
            fillDataSet.setValueTextSize(10);//设置显示的字体大小
            fillDataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return (int) value + "";
                }
            });
            data.addDataSet(fillDataSet);//多数据时此处改为遍历添加数据
        }
        // Uses the same stepping as setOnlyBarChartData, but here 30 itself falls in the first
        // step. Above 100 the provisional top from getBarView stays.
        if (Collections.max(endData) <= 30) {
            mch.getAxisLeft().setAxisMaximum(30);
        } else if (Collections.max(endData) > 30 && Collections.max(endData) <= 50) {
            mch.getAxisLeft().setAxisMaximum(50);
        } else if (Collections.max(endData) > 50 && Collections.max(endData) <= 60) {
            mch.getAxisLeft().setAxisMaximum(60);
        } else if (60 < Collections.max(endData) && Collections.max(endData) <= 100) {
            mch.getAxisLeft().setAxisMaximum(100);
        }


        // Sizes make a group fill exactly one x unit when there are two sets: groupSpace =
        // 0.88/2/10 = 0.044, bar width = 9 × 0.044 = 0.396, and the group width is 2 × 0.396 + (2
        // × 0.044 + 0.12) = 1.0. One set would give a width of 1.088.
        double groupSpace = 0.88 / fillData.size() / 10;//每组数据之间的间隙，第二组数据开始位置向左偏移了 （每组数据的总和+组数-1*每组数据间隙）/2
        data.setBarWidth((float) (9 * groupSpace));//设置柱宽度
        // An axis from 0 to the label count gives each group the unit [k, k+1], starting at fromX
        // 0, where the centered labels sit.
        mch.getXAxis().setAxisMaximum(labels.size());
        mch.getXAxis().setAxisMinimum(0);
        // A bar space of 0 makes the bars in a group touch. The group space is twice groupSpace
        // plus 0.12.
        data.groupBars(0, (float) groupSpace * 2 + 0.12f, 0);
        mch.setData(data);
        mch.invalidate();
    }


    /**
     * 各年龄段数量【20、40、60、80、100】
     *
     * @param ageRates
     * @param ageNums
     * @return
     */
    public static View getAgeNumView(Context context, List<Float> ageRates, List<Float> ageNums) {
        // Five fixed age ranges; ageNums and ageRates are read by index against them.
        List<String> xValues = new ArrayList<>();
        xValues.add("0~20岁");
        xValues.add("20~40岁");
        xValues.add("40~60岁");
        xValues.add("60~80岁");
        xValues.add("80岁以上");

        if (ageNums.size() <= 0) {//无数据
            return getNullChart(context, "各年龄段人数统计");
        }
        // ageRates become the line on the right percentage axis, and ageNums become the bars on
        // the left count axis.
        return getCombinedView(context, "各年龄段人数统计", xValues, ageRates, ageNums, "占比", "人数");
    }

    /**
     * @param xValues   x轴坐标值
     * @param lineDatas 折线图值
     * @param barDatas  柱状图值
     * @param lineName  折线图名称
     * @param barName   柱状图名称
     */
    public static View getCombinedView(Context context, String title, final List<String> xValues, List<Float> lineDatas, List<Float> barDatas, String lineName, String barName) {

        // This layout is shared with getBloodPressureView; here the age legend row is shown.
        View inflate = View.inflate(context, R.layout.inflate_combined_chart, null);

        TextView tvDes = (TextView) inflate.findViewById(R.id.tv_describe);
        LinearLayout llAges = (LinearLayout) inflate.findViewById(R.id.ll_age);
        CombinedChart ccCombined = (CombinedChart) inflate.findViewById(R.id.cc_combined);

        tvDes.setText(title);
        llAges.setVisibility(View.VISIBLE);

        ccCombined.setTouchEnabled(false); // 设置是否可以触摸
        ccCombined.setDragEnabled(false);// 拖拽
        ccCombined.setDoubleTapToZoomEnabled(false);
        ccCombined.setHighlightPerDragEnabled(false);
        ccCombined.getDescription().setEnabled(false);

        ccCombined.setPinchZoom(false);
        ccCombined.setNoDataText("暂无各年龄段人数统计");

        // Empty bar data leaves the chart with its no-data text. getAgeNumView already filters out
        // this case.
        if (barDatas.size() <= 0) {
            ccCombined.invalidate();
            return inflate;
        }

        //先画柱状图，折线图覆盖在上面
        ccCombined.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        //x轴设置
        XAxis xAxis = ccCombined.getXAxis();
        xAxis.setTextColor(0xff333333);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // With five labels this requests 7, matching positions −1 to 5 of the padded axis range
        // that is set after the data.
        xAxis.setLabelCount(xValues.size() + 2);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase a) {
                // Positions outside the label list, such as the padding at −1 and at size, print
                // nothing. In-range floats are truncated to an index.
                if (value < 0 || value > xValues.size() - 1) {
                    return "";
                }
                //ValueFormatter框架自带的内置1~i，利用接口IAxisValueFormatter改为显示自己x轴数据
                return xValues.get((int) value);
            }
        });

        YAxis left = ccCombined.getAxisLeft();
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        left.setDrawGridLines(false);

        Float chartMin = Double.valueOf(Collections.min(barDatas) * 0.9).floatValue();
        Float chartMax = 12f;
        // The top rounds up to the next multiple of 10 above the largest bar: 37 gives 40, 40
        // gives 50 because a full step is added on exact multiples, and 3 gives 10. All-zero data
        // uses 12.
        if (Collections.max(barDatas) == 0f) {
            chartMax = 12f;
        } else {
            chartMax = Double.valueOf(Collections.max(barDatas) + (10 - Collections.max(barDatas) % 10)).floatValue();
        }
        left.setAxisMaximum(chartMax < 6 ? 12 : chartMax);
        left.setAxisMinimum(0f);
        left.setTextColor(0xff333333);
        left.setTextSize(12);

        YAxis right = ccCombined.getAxisRight();
        right.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        right.setDrawGridLines(true);
        right.setAxisMinimum(0f);
        // The right axis is fixed at 0 to 100 for percentages, and the line data uses it through
        // its right-axis dependency.
        right.setAxisMaximum(100f);
        right.setTextColor(0xff333333);
        right.setTextSize(12);
        right.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0) {
                    return "0%";
                } else {
                    return StrUtils.double2String(value, 2) + "%";
                }
            }
        });

        Legend lGroup = ccCombined.getLegend();
        lGroup.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        lGroup.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        lGroup.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lGroup.setDrawInside(false);
        lGroup.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        lGroup.setForm(Legend.LegendForm.SQUARE);
        lGroup.setTextSize(0f);
        lGroup.setEnabled(false);
        lGroup.setTextColor(0xff333333);//设置字体颜色
        //combinedChart设置多个数据集
        CombinedData data = new CombinedData();
        // Line and bar data share the x indexes 0 to n−1, so each rate sits above the bar for the
        // same age range.
        data.setData(generateLineData(lineDatas, lineName));
        data.setData(generateBarData(barDatas, barName));

        ccCombined.setData(data);
        // Padding one unit on each side keeps the half-width bars at the first and last index
        // fully inside the axis. This must run after setData because it reads the data's x range.
        xAxis.setAxisMinimum(ccCombined.getCombinedData().getXMin() - 1);
        xAxis.setAxisMaximum(ccCombined.getCombinedData().getXMax() + 1);

        ccCombined.animateX(1500);

        ccCombined.invalidate();
        return inflate;
    }

    /**
     * x is the list index. Values are plotted against the right axis, and their text is suppressed
     * by setDrawValues(false) even though a percent formatter is set.
     */
    private static LineData generateLineData(List<Float> numbers, String name) {
        ArrayList<Entry> entries = new ArrayList<Entry>();
        int size = numbers.size();

        for (int index = 0; index < size; index++)
            entries.add(new Entry(index, numbers.get(index)));

        LineDataSet set = new LineDataSet(entries, name);
        set.setColor(AGE_NUM_COLORS[1]);
        set.setLineWidth(1.5f);
        set.setDrawCircles(true);
        set.setDrawValues(false);
        set.setCircleRadius(2.0f);
        set.setCircleColor(AGE_NUM_COLORS[1]);
        set.setCircleColorHole(AGE_NUM_COLORS[1]);
        set.setValueTextColor(AGE_NUM_COLORS[1]);
        set.setValueTextSize(12);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        LineData d = new LineData(set);
        d.setValueTextSize(10f);// 设置lineData值字体大小
        d.setValueTextColor(AGE_NUM_COLORS[1]);
        d.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return StrUtils.double2String(value, 2) + "%";
            }
        });
        return d;
    }

    /**
     * Bars are placed at list indexes with width 0.5 and plotted against the left count axis.
     */
    private static BarData generateBarData(List<Float> numbers, String name) {
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        int size = numbers.size();
        for (int index = 0; index < size; index++)
            entries.add(new BarEntry(index, numbers.get(index)));

        BarDataSet set = new BarDataSet(entries, name);
        set.setColor(AGE_NUM_COLORS[0]);
        set.setValueTextColor(0xff333333);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData d = new BarData(set);
        d.setValueTextSize(10f);// 设置barData值字体大小
        d.setBarWidth(0.5f);
        d.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return StrUtils.double2String(value, 2);
            }
        });
        return d;
    }

    /**
     * 血压控制情况:控制合格/不合格；当月控制率:
     * //左侧是堆叠柱状图，右侧是控制率折线图？百分比，左纵坐标:人数，右纵坐标:百分比
     *
     * @param bpTitle
     * @param bpBars
     * @param bpLines
     * @return
     */
    public static View getBloodPressureView(Context context, final List<String> bpTitle, List<BarEntry> bpBars, List<Float> bpLines) {
        // Draws stacked bars of counts per title on the left axis, with a control-rate line on the
        // right axis. getBarData sets two colors and two stack labels, so each bar is read as two
        // stacked segments.
        View inflate = View.inflate(context, R.layout.inflate_combined_chart, null);
        TextView tvDes = (TextView) inflate.findViewById(R.id.tv_describe);
        CombinedChart ccCombined = (CombinedChart) inflate.findViewById(R.id.cc_combined);

        tvDes.setText("血压控制情况");

        ccCombined.setTouchEnabled(true); // 设置是否可以触摸
        ccCombined.setDragEnabled(false);// 拖拽
        ccCombined.setDoubleTapToZoomEnabled(false);
        ccCombined.setHighlightPerDragEnabled(false);
        ccCombined.getDescription().setEnabled(false);

        ccCombined.setPinchZoom(false);
        ccCombined.setDrawValueAboveBar(false);
        // If either list is empty, a separate title-only layout is returned and the chart
        // configured above is discarded.
        if (bpBars.size() <= 0 || bpLines.size() <= 0) {
            View inflate2 = View.inflate(context, R.layout.inflate_null_chart, null);

            TextView tvDes2 = (TextView) inflate2.findViewById(R.id.tv_describe);
            tvDes2.setText("血压控制情况");
            return inflate2;
        }
        //先画柱状图，折线图覆盖在上面
        ccCombined.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        // The marker uses the same titles as the x labels.
        ccCombined.setMarker(new MyMarkerView(context, bpTitle));

        //x轴设置
        XAxis xAxis = ccCombined.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);//竖线密度
        xAxis.setTextColor(0xff333333);
        xAxis.setTextSize(12);
        // Requests one label per title.
        xAxis.setLabelCount(bpTitle.size());//显示不完的文字只显示一行，其他不显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase a) {
                if (value < 0 || value > bpTitle.size() - 1) {
                    return "";
                }
                // Titles containing "-2-" are shortened on each side to four characters plus
                // "..."; for example, "ABCDEFG-2-HI" is shown as "ABCD...-2-HI". Titles without
                // the separator are shown unchanged.
                String[] showStr = bpTitle.get((int) value).split("-2-");
                if (showStr.length > 1) {
                    return ((showStr[0].length() > 4) ? showStr[0].substring(0, 4) + "..." : showStr[0]) + "-2-" + ((showStr[1].length() > 4) ? showStr[1].substring(0, 4) + "..." : showStr[1]);
                } else {
                    return bpTitle.get((int) value);
                }
            }
        });

        //左y轴设置
        YAxis left = ccCombined.getAxisLeft();
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        left.setLabelCount(6, false);
        left.setDrawGridLines(true);
        left.setTextColor(0xff333333);

        List<Float> yValues = new ArrayList<>();
        // For a stacked BarEntry the library's y is the sum of its stack values, so the maximum is
        // taken over whole bar heights.
        for (int i = 0; i < bpBars.size(); i++) {
            yValues.add(bpBars.get(i).getY());
        }
        Float chartMax;
        // The top is 10% above the tallest bar; for example, 50 gives 55. All-zero data, or a
        // tallest bar below about 5.45, ends with a top of 12.
        if (Collections.max(yValues) == 0f) {
            chartMax = 12f;
        } else {
            chartMax = Double.valueOf(Collections.max(yValues) * 1.1).floatValue();
        }
        left.setAxisMaximum(chartMax < 6 ? 12 : chartMax);
        left.setAxisMinimum(0f);

        //右y轴设置
        YAxis right = ccCombined.getAxisRight();
        right.setLabelCount(6, false);
        right.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        right.setDrawGridLines(false);
        right.setTextColor(0xff333333);
        right.setTextSize(12);

        right.setAxisMinimum(0f);
        // The right axis top adds 1.3 to the highest rate; for example, 85 gives 86.3. An all-zero
        // line uses 12.
        if (Collections.max(bpLines) == 0f) {
            right.setAxisMaximum(12f);
        } else {
            right.setAxisMaximum(Double.valueOf(Collections.max(bpLines) + 1.3).floatValue());
        }

        right.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0) {
                    return "0%";
                } else {
                    return StrUtils.double2String(value, 2) + "%";
                }
            }
        });

        Legend lGroup = ccCombined.getLegend();
        lGroup.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        lGroup.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        lGroup.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lGroup.setDrawInside(false);
        lGroup.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        lGroup.setForm(Legend.LegendForm.SQUARE);//图例形状
        lGroup.setTextColor(0xff333333);//设置字体颜色
        lGroup.setTextSize(14);//图例字体大小
        lGroup.setFormSize(12);//图例形状大小
        lGroup.setEnabled(true);

        //combinedChart设置多个数据集
        CombinedData data = new CombinedData();
        // Line data is built before bar data. Both helpers set the shared legend form, so the bar
        // helper's SQUARE is what remains. The draw order set above, not this order, puts the line
        // on top.
        data.setData(getLineData(ccCombined, bpLines));
        data.setData(getBarData(ccCombined, bpBars));
        ccCombined.setData(data);
        // Reads the x range only after setData, padding one unit on each side as in
        // getCombinedView.
        xAxis.setAxisMinimum(ccCombined.getCombinedData().getXMin() - 1);//处理最左边柱形的宽度
        xAxis.setAxisMaximum(ccCombined.getCombinedData().getXMax() + 1);

        // Extra top and bottom space keeps the enabled legend and the axis labels from
        // overlapping.
        ccCombined.setExtraTopOffset(20f);//处理图例表和y轴样式冲突
        ccCombined.setExtraBottomOffset(30f);

        ccCombined.animateX(1500);

        ccCombined.invalidate();
        return inflate;
    }


    /**
     * 血压控制情况
     *
     * @param chart
     * @return
     */
    private static BarData getBarData(CombinedChart chart, List<BarEntry> bpBars) {
        // Changes the chart's shared legend, not the data set.
        chart.getLegend().setForm(Legend.LegendForm.SQUARE);//柱状图图例方块

        BarDataSet barDataSet = new BarDataSet(bpBars, "");
        barDataSet.setColors(BLOOD_PRESSURE_COLORS);//设置堆叠柱状颜色
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Segments with a value of 0 show no text; other values are truncated to whole
                // numbers, so 3.7 is shown as "3".
                if (((int) value) == 0) {
                    return "";
                } else {
                    return ((int) value) + "";
                }
            }
        });
        // 图例标签
        barDataSet.setStackLabels(new String[]{"血压控制合格人数", "血压控制不合格人数"});

        List<IBarDataSet> sets = new ArrayList<>();
        sets.add(barDataSet);

        BarData d = new BarData(sets);
        // White values are drawn inside the bars because setDrawValueAboveBar(false) was set on
        // the chart.
        d.setValueTextColor(0xffffffff);//血压柱状图顶部显示色
        d.setValueTextSize(12f);//血压柱状图字体大小
        d.setBarWidth(0.5f);
        return d;
    }

    /**
     * 控制率折线图
     *
     * @param chart
     * @return
     */
    private static LineData getLineData(CombinedChart chart, List<Float> lineValues) {

        // x is the list index, so each rate lines up with the bar whose x value is the same index.
        ArrayList<Entry> entries = new ArrayList<Entry>();
        int size = lineValues.size();
        for (int index = 0; index < size; index++)
            entries.add(new Entry(index, lineValues.get(index)));

        // The LINE form is later replaced by the SQUARE set in getBarData, which runs afterwards.
        chart.getLegend().setForm(Legend.LegendForm.LINE);//折线图图例长条

        LineDataSet set = new LineDataSet(entries, "控制率");
        set.setColor(0xff2803a1);
        set.setCircleRadius(2.0f);
        set.setDrawValues(false);
        set.setLineWidth(1.5f);
        set.setDrawCircles(true);
        set.setCircleColor(0xff2803a1);
        set.setCircleColorHole(0xff2803a1);
        set.setValueTextColor(0xff2803a1);
        set.setValueTextSize(12);
        // Plotted against the right percentage axis; point values are hidden by
        // setDrawValues(false).
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        LineData d = new LineData(set);
        d.setValueTextSize(10f);// 设置lineData值字体大小
        d.setValueTextColor(0xff876ed7);
        d.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return StrUtils.double2String(value, 2) + "%";
            }
        });
        return d;
    }

}
