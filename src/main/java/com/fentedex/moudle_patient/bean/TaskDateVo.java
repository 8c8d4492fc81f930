/*
 * Pairs an int count with a list of strings; the getter returns the stored list itself, so changes
 * made through it alter this object.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class TaskDateVo {

    /**
     * Defaults to 0; the list starts null.
     */
    private int legacyTaskCount;
    private List<String> dtmVisitPlans;

    public int getLegacyTaskCount() {
        return legacyTaskCount;
    }

    public void setLegacyTaskCount(int legacyTaskCount) {
        this.legacyTaskCount = legacyTaskCount;
    }

    public List<String> getDtmVisitPlans() {
        return dtmVisitPlans;
    }

    public void setDtmVisitPlans(List<String> dtmVisitPlans) {
        this.dtmVisitPlans = dtmVisitPlans;
    }
}
