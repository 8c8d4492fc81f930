// Stand-in for the maker's repackaged line-chart library (com.jzgx.mikephil.charting): draws the points,
// lines, limit lines and x labels it is given, with drag and a marker on touch.
package com.jzgx.mikephil.charting.highlight;

public class Highlight {
    private final float x, y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
