/*
 * Gathers a doctor's certificate submission as a mutable bean: doctor ID, identity card number,
 * front and back image strings, a password, and three lists of strings, each with a plain getter
 * and setter and no validation.
 */
package com.fentedex.doctor.zlg.bean.output;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.util.List;

public class OPUserVipDoctorCertificate implements OutputBean {
    /**
     * All fields start null until their setters run, because no constructor fills them.
     */
    private String docID;
    private String idCert;
    private String certImgFront;
    private String certImgBack;
    private String userPassword;
    /**
     * The list setters store the very List passed in and the getters return it, so later changes a
     * caller makes to that list show up in this bean.
     */
    private List<String> yszyz;
    private List<String> yszgz;
    private List<String> yszcz;

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getIdCert() {
        return idCert;
    }

    public void setIdCert(String idCert) {
        this.idCert = idCert;
    }

    public String getCertImgFront() {
        return certImgFront;
    }

    public void setCertImgFront(String certImgFront) {
        this.certImgFront = certImgFront;
    }

    public String getCertImgBack() {
        return certImgBack;
    }

    public void setCertImgBack(String certImgBack) {
        this.certImgBack = certImgBack;
    }


    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public List<String> getYszyz() {
        return yszyz;
    }

    public void setYszyz(List<String> yszyz) {
        this.yszyz = yszyz;
    }

    public List<String> getYszgz() {
        return yszgz;
    }

    public void setYszgz(List<String> yszgz) {
        this.yszgz = yszgz;
    }

    public List<String> getYszcz() {
        return yszcz;
    }

    public void setYszcz(List<String> yszcz) {
        this.yszcz = yszcz;
    }
}
