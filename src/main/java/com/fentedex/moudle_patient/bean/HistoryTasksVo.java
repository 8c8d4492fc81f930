/*
 * Wraps a single list of RecordsVo records, read only through its getter.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class HistoryTasksVo {
    private List<RecordsVo> records;

    public List<RecordsVo> getRecords() {
        return records;
    }
}
