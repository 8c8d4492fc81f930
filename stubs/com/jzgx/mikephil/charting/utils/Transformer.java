// Stand-in for the maker's repackaged line-chart library (com.jzgx.mikephil.charting): draws the points,
// lines, limit lines and x labels it is given, with drag and a marker on touch.
package com.jzgx.mikephil.charting.utils;

/** Maps values to pixels within the content area for the visible window of x and the y range. */
public class Transformer {
    private final ViewPortHandler handler;
    public float xFrom, xTo, yMin, yMax;

    public Transformer(ViewPortHandler handler) {
        this.handler = handler;
    }

    public float pixelX(float x) {
        return handler.content.left + (x - xFrom) / Math.max(xTo - xFrom, 1e-6f) * handler.content.width();
    }

    public float pixelY(float y) {
        return handler.content.bottom - (y - yMin) / Math.max(yMax - yMin, 1e-6f) * handler.content.height();
    }
}
