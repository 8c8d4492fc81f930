/*
 * Wraps a single list of HistoryScreenRecordVo records, read only through its getter.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class ScreenHistoryReportVo {
    private List<HistoryScreenRecordVo> records;

    public List<HistoryScreenRecordVo> getRecords() {
        return records;
    }
}
