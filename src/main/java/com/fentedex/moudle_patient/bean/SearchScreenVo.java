/*
 * Wraps a single list of ScreenRecordVo records, read only through its getter.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class SearchScreenVo {
    private List<ScreenRecordVo> records;

    public List<ScreenRecordVo> getRecords() {
        return records;
    }
}
