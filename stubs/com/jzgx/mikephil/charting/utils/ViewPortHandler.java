// Stand-in for the maker's repackaged line-chart library (com.jzgx.mikephil.charting): draws the points,
// lines, limit lines and x labels it is given, with drag and a marker on touch.
package com.jzgx.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's content area. */
public class ViewPortHandler {
    public final RectF content = new RectF();
}
