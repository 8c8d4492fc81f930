/*
 * Public-field record of four Strings and a boolean isCheck, which starts false.
 */
package com.fentedex.moudle_patient.bean;

public class ExitDiagnoseExplainVo {
    public String cdPar;
    public String cdSdca;
    public String naSdca;
    public String noSort;
    public boolean isCheck;
}
