/*
 * A Serializable bean of four string fields with getters and setters. Every value, grade and
 * gradeNew included, stays a string as received, so callers parse or compare it themselves.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class AllDayVG implements Serializable {
    private String avgH;
    private String avgL;
    private String grade;
    private String gradeNew;

    public String getAvgH() {
        return avgH;
    }

    public void setAvgH(String avgH) {
        this.avgH = avgH;
    }

    public String getAvgL() {
        return avgL;
    }

    public void setAvgL(String avgL) {
        this.avgL = avgL;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeNew() {
        return gradeNew;
    }

    public void setGradeNew(String gradeNew) {
        this.gradeNew = gradeNew;
    }
}
