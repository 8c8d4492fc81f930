/*
 * MPAndroidChart marker that shows the x-axis label of the highlighted entry, looked up by the
 * entry's x value in the constructor's list.
 */
package com.fentedex.doctor.zlg.modules.main.home.statistics.ui;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.fentedex.doctor.zlg.R;

import java.util.List;

public class MyMarkerView extends MarkerView {

    private TextView tv_hospital;

    private List<String> xAxisValues;

    public MyMarkerView(Context context, List<String> list) {
        super(context, R.layout.inflate_marker_view);
        tv_hospital = (TextView) findViewById(R.id.tv_hospital);
        this.xAxisValues = list;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x values outside the list give an empty marker. A label containing "-2-" is split over
        // two lines, e.g. "A-2-B" shows "A" above "B"; later parts are dropped.
        if ((int)e.getX() < 0 || (int)e.getX() >= xAxisValues.size()){
            tv_hospital.setText("");
        } else {
            String[] split = xAxisValues.get((int)e.getX()).split("-2-");
            if (split.length > 1){
                tv_hospital.setText(split[0] + "\n" + split[1]);
            } else {
                tv_hospital.setText(split[0]);
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Negative width and height place the marker above and to the left of the touched point.
        MPPointF offset =  new MPPointF(-(getWidth()), -getHeight());
        return offset;
    }

    @Override
    public MPPointF getOffsetRight() {
        return new MPPointF(-getWidth(), -getHeight());
    }

    public interface CallBack{
        void onCallBack(float x, String data);
    }
}
