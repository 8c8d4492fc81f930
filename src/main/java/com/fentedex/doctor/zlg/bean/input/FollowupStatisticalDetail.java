/*
 * Holds a date string, kept in the field named month, that is split on "-" into year and month
 * parts, plus a show-status string.
 */
package com.fentedex.doctor.zlg.bean.input;

public class FollowupStatisticalDetail {

    private String month;
    private String showStatus;

    /**
     * Needs at least three parts: a yyyy-MM-dd value yields MM, while a two-part yyyy-MM value
     * yields "". getYear applies the same rule.
     */
    public String getMonth(){
        String[] split = month.split("-");
        if(split.length > 2)
            return "" + split[1];
        return "";
    }

    public String getYear(){
        String[] split = month.split("-");
        if(split.length > 2)
            return "" + split[0];
        return "";
    }
    public String getDate() {
        return month;
    }

    public void setDate(String date) {
        this.month = date;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

}
