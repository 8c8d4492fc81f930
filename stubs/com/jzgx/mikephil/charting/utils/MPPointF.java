// Stand-in for the maker's repackaged line-chart library (com.jzgx.mikephil.charting): draws the points,
// lines, limit lines and x labels it is given, with drag and a marker on touch.
package com.jzgx.mikephil.charting.utils;

public class MPPointF {
    public float x, y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
