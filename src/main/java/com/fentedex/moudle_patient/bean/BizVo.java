package com.fentedex.moudle_patient.bean;

/**
 * A follow-up type (a business configuration) that a plan can be created for.
 */
public class BizVo {
    private String cdDynBizSd;
    private String nmDynBizSd;
    private String sdBiz;

    public String getCdDynBizSd() {
        return cdDynBizSd;
    }

    public String getNmDynBizSd() {
        return nmDynBizSd;
    }

    public String getSdBiz() {
        return sdBiz;
    }
}
