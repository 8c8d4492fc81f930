/*
 * Holds a daytime or nighttime blood pressure summary with a level, grades and high and low
 * averages, all kept as strings; only gradeNew is URL-decoded through NetUtil when read.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;

public class DaytimeOrNightVG {
    /**
     * Has a getter but no setter, so it only receives a value by being filled directly.
     */
    private String level;
    private String gradeNew;
    private String highAvg;
    private String lowAvg;
    private String grade;

    public String getGradeNew() {
        return NetUtil.decodeURL(gradeNew);
    }

    public String getLevel() {
        return level;
    }

    public String getHighAvg() {
        return highAvg;
    }

    public void setHighAvg(String highAvg) {
        this.highAvg = highAvg;
    }

    public String getLowAvg() {
        return lowAvg;
    }

    public void setLowAvg(String lowAvg) {
        this.lowAvg = lowAvg;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
