/*
 * Blood-pressure rule thresholds for five bands, each with a systolic and a diastolic limit, plus
 * morning and before-sleep time windows. All fields are public strings, so callers must parse them
 * before any numeric comparison.
 */
package com.fentedex.moudle_patient.bean;

public class BPRulesVo {
    public String beforeSleepTimeEnd;
    public String beforeSleepTimeStart;
    public String lowSideDiastolic;
    public String lowSideSystolic;
    public String mildHigherDiastolic;
    public String mildHigherSystolic;
    public String moderateHigherDiastolic;
    public String moderateHigherSystolic;
    public String moringTimeEnd;
    public String moringTimeStart;
    public String normalDiastolic;
    public String normalHigherDiastolic;
    public String normalHigherSystolic;
    public String normalSystolic;
}
