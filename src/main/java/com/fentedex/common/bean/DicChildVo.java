package com.fentedex.common.bean;

/**
 * One dictionary entry (frequency, unit, usage, ...), filled by Gson from the dictionary query.
 * ctr1 and ctr2 carry the entry's extra values, for a frequency its times and days.
 */
public class DicChildVo {

    private String cdSdca;
    private String cdPar;
    private String naSdca;
    private String ctr1;
    private String ctr2;

    public String getCdSdca() {
        return cdSdca;
    }

    public String getCdPar() {
        return cdPar;
    }

    public String getNaSdca() {
        return naSdca;
    }

    public String getCtr1() {
        return ctr1;
    }

    public String getCtr2() {
        return ctr2;
    }
}
