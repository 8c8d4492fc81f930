/*
 * Carries a list of ScreenSuggestRecordVo records plus an int total, both exposed only through
 * getters.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class ScreenSuggestVo {
    private List<ScreenSuggestRecordVo> records;
    private int total;

    public List<ScreenSuggestRecordVo> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
