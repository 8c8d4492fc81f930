/*
 * Carries a list of FollowUpTaskRecordVo records plus an int total, both exposed only through
 * getters.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class FollowUpTaskVo {
    private List<FollowUpTaskRecordVo> records;
    private int total;

    public List<FollowUpTaskRecordVo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
