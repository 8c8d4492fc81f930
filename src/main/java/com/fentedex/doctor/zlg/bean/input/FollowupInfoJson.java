/*
 * Holds a patient's contact and doctor information and is Serializable, so it can be passed using
 * Java serialization. Three of its text fields are returned through NetUtil.decodeURL, while
 * cellphone and diseaseNo come back exactly as stored.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;

import java.io.Serializable;

public class FollowupInfoJson implements Serializable {

    private String cellphone;
    private String contactrelation;
    private String contacts;
    private String diseaseNo;
    private String majordoctors;

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getContactrelation() {
        // Only the getter goes through decodeURL; the setter and serialization both keep the raw
        // stored string.
        return NetUtil.decodeURL(contactrelation);
    }

    public void setContactrelation(String contactrelation) {
        this.contactrelation = contactrelation;
    }

    public String getContacts() {
        return NetUtil.decodeURL(contacts);
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getDiseaseNo() {
        return diseaseNo;
    }

    public void setDiseaseNo(String diseaseNo) {
        this.diseaseNo = diseaseNo;
    }

    public String getMajordoctors() {
        return NetUtil.decodeURL(majordoctors);
    }

    public void setMajordoctors(String majordoctors) {
        this.majordoctors = majordoctors;
    }
}
