/*
 * Holds one averaged chart point: two date strings plus int high, low, rate and type values, all
 * stored unchanged.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class LineChartPointAvg implements Serializable {
    /**
     * date and dateStr are both plain strings; neither is parsed or derived from the other here.
     */
    private String date;
    private String dateStr;
    /**
     * high, low and rate are whole ints, so fractional values cannot be held and each reads 0 when
     * unset.
     */
    private int high;
    private int low;
    private int rate;
    private int type;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
