// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, not served): the one series of a pie chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet set) {
        super(set);
    }

    public IPieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
