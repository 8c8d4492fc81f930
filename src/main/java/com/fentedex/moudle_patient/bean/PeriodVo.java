package com.fentedex.moudle_patient.bean;

/**
 * A follow-up period: code and name of a dictionary item.
 */
public class PeriodVo {
    private String cdPar;
    private String cdSdca;
    private String naSdca;

    public String getCdPar() {
        return cdPar;
    }

    public String getCdSdca() {
        return cdSdca;
    }

    public String getNaSdca() {
        return naSdca;
    }
}
