/*
 * Fills the marker's text for a touched chart entry by searching listVo for the reading whose
 * value and computed x both equal the entry's. setListVo, and setMinTime for week charts, must be
 * called with the chart's data before the marker shows. getOffset places the box centred above the
 * point.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import android.widget.TextView;

import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.bean.input.BSChartListVo;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The blood-sugar chart's marker: the time and value of the touched reading. Its type is the
 * chart's: "1" day (x is the hour of the day), "2" week (x is the day after minTime), "3" month.
 */
public class CustomMarkerView extends MarkerView {
    private final TextView tvContent;
    private final String type;
    private List<BSChartListVo> listVo = new ArrayList<>();
    private String minTime;

    public CustomMarkerView(Context context, String type) {
        super(context, R.layout.inflate_marker_view);
        this.type = type;
        tvContent = (TextView) findViewById(R.id.tv_hospital);
    }

    public void setListVo(List<BSChartListVo> listVo) {
        this.listVo = listVo;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Readings with no value are skipped; the first one whose value parses to exactly the
        // entry's y and whose x matches is used.
        BSChartListVo found = null;
        for (BSChartListVo vo : listVo) {
            if (vo.quanIndex == null || vo.quanIndex.isEmpty() || Float.parseFloat(vo.quanIndex) != e.getY()) {
                continue;
            }
            float x;
            if ("1".equals(type)) {
                x = vo.getDayX();
            } else if ("2".equals(type)) {
                // Week x comes from DateTimeUtil.dateDiff on minTime and dtIndex with the pattern
                // yyyy-MM-dd.
                x = DateTimeUtil.dateDiff(minTime, vo.dtIndex, "yyyy-MM-dd");
            } else {
                x = vo.getMonthX();
            }
            if (x == e.getX()) {
                found = vo;
                break;
            }
        }
        // With no match the bare y value is shown; otherwise the reading's time, a line break, its
        // value and its unit if it has one.
        tvContent.setText(found == null ? String.valueOf(e.getY())
                : found.getToastTime() + "\n" + found.quanIndex + (found.unitIndex == null ? "" : found.unitIndex));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the box left by half its width and up by its full height, for example (-100, -80)
        // for a 200 by 80 box.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
