/*
 * Holds a list of CourseVo records and an int flag, fgModify, both read-only through getters.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class CourseRecordVo {
    private List<CourseVo> records;
    private int fgModify;

    public List<CourseVo> getRecords() {
        return records;
    }

    public int getFgModify() {
        return fgModify;
    }
}
