// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting, not served): a series drawn as slices.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
}
