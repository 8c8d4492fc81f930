/*
 * Bundles consultation counts into one event object; the constructor copies its four arguments, in
 * order, into the public fields.
 */
package com.fentedex.moudle_patient.event;

/**
 * describe: 更新患者咨询数量
 */

public class PatConsultNumEvent {

    public String queryInquiryCurrent;
    public String queryInquirySum;
    public String queryPatientS;
    public int unNumber;
    public PatConsultNumEvent(String currtentNum, String allNum, String isIng,int un) {
        this.queryInquiryCurrent = currtentNum;
        this.queryInquirySum = allNum;
        this.queryPatientS = isIng;
        this.unNumber = un;
    }
}
