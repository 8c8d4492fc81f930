/*
 * Wraps a single list of FollowUpRecordsVo records, read only through its getter.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class PlanContentsVo {
    private List<FollowUpRecordsVo> records;

    public List<FollowUpRecordsVo> getRecords() {
        return records;
    }
}
