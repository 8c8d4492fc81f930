// Stand-in for the maker's repackaged line-chart library (com.jzgx.mikephil.charting): draws the points,
// lines, limit lines and x labels it is given, with drag and a marker on touch.
package com.jzgx.mikephil.charting.components;

public class Description extends ComponentBase {
}
