/*
 * Chart marker that fills its popup for the highlighted entry in one of two modes chosen at
 * construction. Mode 1 shows a date and one glucose value. Mode 2 shows systolic, diastolic and
 * heart rate, read from three parallel entry lists. The date labels and lists come from the
 * setters and are read at the entry's x minus one, so they must be set before the chart highlights
 * a point. getOffsetForDrawingAtPoint then moves the popup below the point near the top edge and
 * leftward near the right edge.
 */
package com.fentedex.moudle_patient.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.jzgx.mikephil.charting.charts.Chart;
import com.jzgx.mikephil.charting.components.MarkerView;
import com.jzgx.mikephil.charting.data.Entry;
import com.jzgx.mikephil.charting.highlight.Highlight;
import com.jzgx.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BPSMarkerView extends MarkerView {
    /**
     * 箭头的大小
     */
    public  static final int ARROW_SIZE = 40;
    private static final float CIRCLE_OFFSET = 10f;
    /**
     * Extra gap, on top of the arrow size, subtracted when the popup is drawn above the point.
     */
    private static final float STOKE_WIDTH = 5f;

    private LinearLayout ll_root;
    private TextView tv_date; // 日期
    private TextView tv_bs; // 血糖值

    /**
     * 1血糖，2血压
     */
    private int bsOrBp;

    /**
     * Date label per point, read at index x-1 in glucose mode; a null or empty list leaves the
     * date text as it was.
     */
    private ArrayList<String> timeList;
    /**
     * hightList, lowList and rateList are read at the same index x-1 in pressure mode, so they
     * must line up point by point.
     */
    private ArrayList<Entry> hightList;
    private ArrayList<Entry> lowList;
    private ArrayList<Entry> rateList;

    public void setTimeList(ArrayList<String> timeList) {
        this.timeList = timeList;
    }

    public void setHightList(ArrayList<Entry> hightList) {
        this.hightList = hightList;
    }

    public void setLowList(ArrayList<Entry> lowList) {
        this.lowList = lowList;
    }

    public void setRateList(ArrayList<Entry> rateList) {
        this.rateList = rateList;
    }

    public BPSMarkerView(Context context, int bsOrBp) {
        super(context, R.layout.gxy_jzgx_item_bs_mark);
        this.bsOrBp = bsOrBp;
        tv_date = findViewById(R.id.tv_date);
        tv_bs = findViewById(R.id.tv_bs);
        ll_root = findViewById(R.id.ll_root);
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Any other mode value leaves the popup text unchanged; the views are filled before the
        // base handling runs.
        if (1 == bsOrBp) {
            setBs(e);
        } else if (2 == bsOrBp) {
            setBp(e);
        }
        super.refreshContent(e, highlight);
    }

    private void setBs(Entry e) {
        // Points are numbered from x=1, so x=1 reads slot 0. An x below 1 skips the update and the
        // previous text stays shown.
        int indextem = (int) e.getX() - 1;
        if (indextem >= 0) {
            if (!EmptyUtils.isEmpty(timeList)) {
                tv_date.setText(timeList.get(indextem)); // 显示日期
            }
            Float newData = e.getY();
            StringBuffer gxDataSb = new StringBuffer();
            // The "##0.0" pattern always prints one decimal place: 7 shows as 7.0 and 5.66 as 5.7.
            gxDataSb.append("血糖值：").append(new DecimalFormat("##0.0").format(newData)).append("mmol/L");
            tv_bs.setText(gxDataSb.toString()); // 显示血糖值
        }
    }

    private void setBp(Entry e) {
        // The date row is hidden in pressure mode, so only the three-line reading text is visible.
        tv_date.setVisibility(View.GONE);
        initColorBg(e);
    }

    private void initColorBg(Entry e) {
        ll_root.setBackgroundResource(R.drawable.bg_solid_f1f6ff_r4_stroke_4a8ef4_w1);
        tv_date.setTextColor(ContextCompat.getColor(getContext(), R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));
        tv_bs.setTextColor(ContextCompat.getColor(getContext(), R.color.GXY_JZGX_COLOR_BLUE_4A8EF4));


        int indextem = (int) e.getX() - 1;
        if (indextem >= 0) {
            // Each reading defaults to 0 when its list is null or its slot holds null, and y is
            // truncated to int, so 128.9 shows as 128.
            int shousuoya = 0;
            if (hightList != null) {
                if (hightList.get(indextem) != null) {
                    shousuoya =  (int) hightList.get(indextem).getY();
                }
            }
            int shuzhangya = 0;
            if (lowList != null) {
                if (lowList.get(indextem) != null) {
                    shuzhangya = (int) lowList.get(indextem).getY();
                }
            }
            int xinlv = 0;
            if (rateList != null) {
                if (rateList.get(indextem) != null) {
                    // Heart rate is shown as 200 minus the absolute stored y: a stored 125 or -125
                    // both display 75.
                    xinlv = 200- Math.abs((int) rateList.get(indextem).getY());
                }
            }
            StringBuffer sb = new StringBuffer();
            sb.append("收缩压：").append(shousuoya).append("mmHg");
            sb.append("\n\n");
            sb.append("舒张压：").append(shuzhangya).append("mmHg");
            sb.append("\n\n");
            sb.append("心率：").append(xinlv).append("次/分钟");

            tv_bs.setText(sb);

        }


    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();
        // 是否显示正上方
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }
        // 是否显示正左方
        if (posX > chart.getWidth() - width) {
            offset.x = -width;
        } else {
            offset.x = 0;
            if (posX > width / 2) {
                offset.x = -width / 2;
            }
        }
        return offset;
    }
}
