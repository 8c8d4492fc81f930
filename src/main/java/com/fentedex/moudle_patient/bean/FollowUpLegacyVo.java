/*
 * Carries a list of FollowUpLegacyRecordsVo records plus an int total, both exposed only through
 * getters.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class FollowUpLegacyVo {
    private List<FollowUpLegacyRecordsVo> records;
    private int total;

    public List<FollowUpLegacyRecordsVo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
