package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class DateStr implements Serializable {
    private String date;
    private String dateStr;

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
}
