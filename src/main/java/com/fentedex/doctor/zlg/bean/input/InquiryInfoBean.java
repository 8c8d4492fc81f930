/*
 * Carries a patient's intake details for one inquiry: identity, allergy, diagnosis and history
 * fields, previous visit, phone and pictures, mostly through plain getters and setters. A few
 * getters reshape values for display. isMeded becomes a boolean, the phone number is masked, and
 * sex and age are combined into one label.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.List;

public class InquiryInfoBean {

    private String patientName;
    private String patientAge;
    private String idCard;
    private String allergen;
    private String medDiag;
    private String ill;
    private String medicalDesc;
    private String lastMedDate;
    private String fertility;
    private String renal;
    private String pasth;
    private String fami;
    private String liver;
    private String lastOrg;
    /**
     * Numeric flag from the data source; getIsMeded treats only 1 as true, so 0, 2 or any other
     * value reads as false.
     */
    private int isMeded;
    private String lastDept;
    private String phoneNO;
    private String patientSex;
    /**
     * Picture addresses attached to the intake; the getter and setter hand over the same list
     * reference.
     */
    private List<String> picurl;

    public boolean getIsMeded() {
        return isMeded == 1;
    }

    public void setIsMeded(int isMeded) {
        this.isMeded = isMeded;
    }



    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAllergen() {
        return allergen;
    }

    public void setAllergen(String allergen) {
        this.allergen = allergen;
    }

    public String getMedDiag() {
        return medDiag;
    }

    public void setMedDiag(String medDiag) {
        this.medDiag = medDiag;
    }

    public String getIll() {
        return ill;
    }

    public void setIll(String ill) {
        this.ill = ill;
    }

    public String getMedicalDesc() {
        return medicalDesc;
    }

    public void setMedicalDesc(String medicalDesc) {
        this.medicalDesc = medicalDesc;
    }

    public String getLastMedDate() {
        return lastMedDate;
    }

    public void setLastMedDate(String lastMedDate) {
        this.lastMedDate = lastMedDate;
    }

    public String getFertility() {
        return fertility;
    }

    public void setFertility(String fertility) {
        this.fertility = fertility;
    }

    public String getRenal() {
        return renal;
    }

    public void setRenal(String renal) {
        this.renal = renal;
    }

    public String getPasth() {
        return pasth;
    }

    public void setPasth(String pasth) {
        this.pasth = pasth;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getFami() {
        return fami;
    }

    public void setFami(String fami) {
        this.fami = fami;
    }

    public String getPhoneNO() {
        // Masks the middle four digits of values with at least 11 characters, keeping characters
        // 0-2 and 7-10, so "13812345678" becomes "138****5678". Characters past the eleventh are
        // dropped and shorter values are returned unchanged. phoneNO must be non-null because
        // length() is read directly.
        if (phoneNO.length() >= 11) {
            return phoneNO.substring(0, 3) + "****" + phoneNO.substring(7, 11);
        }
        return phoneNO;
    }

    public void setPhoneNO(String phoneNO) {
        this.phoneNO = phoneNO;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getLiver() {
        return liver;
    }

    public void setLiver(String liver) {
        this.liver = liver;
    }

    public String getLastDept() {
        return lastDept;
    }

    public void setLastDept(String lastDept) {
        this.lastDept = lastDept;
    }

    public String getLastOrg() {
        return lastOrg;
    }

    public void setLastOrg(String lastOrg) {
        this.lastOrg = lastOrg;
    }

    public List<String> getPicurl() {
        return picurl;
    }

    public void setPicurl(List<String> picurl) {
        this.picurl = picurl;
    }

    /**
     * Same rules as Inquiry.getSexAge but reading patientAge and patientSex: "1" with "25" gives
     * "男 25岁", no sex with "25" gives "25岁", and an empty age leaves only the sex label.
     */
    public String getSexAge() {
        String sex = getSexStr();
        if (StrUtils.isEmpty(sex) && StrUtils.isEmpty(patientAge))
            return "";
        if (StrUtils.isEmpty(sex))
            return patientAge + "岁";
        if (StrUtils.isEmpty(patientAge))
            return getSexStr();
        return getSexStr() + " " + patientAge + "岁";
    }

    /**
     * Maps "1" to 男 and "2" to 女. Any other value, including null, gives an empty string, which
     * getSexAge treats as missing.
     */
    public String getSexStr() {
        if ("1".equals(patientSex)) {
            return "男";
        } else if ("2".equals(patientSex)) {
            return "女";
        } else {
            return "";
        }
    }
}
