package com.fentedex.common.bean;



/**
 * Plain bean for one memo record. The int fields start at 0 until set, so an unset value cannot be
 * told apart from a real 0.
 */
public class MemoDetailsEntity {

    private String idMemo;
    private String idMemoGroup;
    private String idEmp;
    private String memoTitle;
    private String memoContent;
    /**
     * This is an int here but a String in MemoEntity.DcomMemoVOSBean, so copying between the two
     * needs an explicit conversion, and a non-numeric string will not parse.
     */
    private int usageCount;
    private int memoStatus;
    private String cdTet;
    private String cdBdmd;
    private String sdScrtp;
    private String idScrvar;
    private String idScrorg;
    private String pkScr;
    private String dtmLocrec;
    private int fgDis;
    private int fgDel;
    private String idUsrCrt;
    private String dtmCrt;
    /**
     * The boxed Long and Integer fields are null until set, unlike the int fields. Unboxing either
     * one into a primitive while unset throws NullPointerException.
     */
    private Long idUsrEdt;
    private String dtmEdt;
    /**
     * A nullable Integer, so "never set" stays distinguishable from version 0.
     */
    private Integer verNo;

    public String getIdMemo() {
        return idMemo;
    }

    public void setIdMemo(String idMemo) {
        this.idMemo = idMemo;
    }

    public String getIdMemoGroup() {
        return idMemoGroup;
    }

    public void setIdMemoGroup(String idMemoGroup) {
        this.idMemoGroup = idMemoGroup;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getMemoTitle() {
        return memoTitle;
    }

    public void setMemoTitle(String memoTitle) {
        this.memoTitle = memoTitle;
    }

    public String getMemoContent() {
        return memoContent;
    }

    public void setMemoContent(String memoContent) {
        this.memoContent = memoContent;
    }

    public int getUsageCount() {
        return usageCount;
    }

    public void setUsageCount(int usageCount) {
        this.usageCount = usageCount;
    }

    public int getMemoStatus() {
        return memoStatus;
    }

    public void setMemoStatus(int memoStatus) {
        this.memoStatus = memoStatus;
    }

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
    }

    public String getCdBdmd() {
        return cdBdmd;
    }

    public void setCdBdmd(String cdBdmd) {
        this.cdBdmd = cdBdmd;
    }

    public String getSdScrtp() {
        return sdScrtp;
    }

    public void setSdScrtp(String sdScrtp) {
        this.sdScrtp = sdScrtp;
    }

    public String getIdScrvar() {
        return idScrvar;
    }

    public void setIdScrvar(String idScrvar) {
        this.idScrvar = idScrvar;
    }

    public String getIdScrorg() {
        return idScrorg;
    }

    public void setIdScrorg(String idScrorg) {
        this.idScrorg = idScrorg;
    }

    public String getPkScr() {
        return pkScr;
    }

    public void setPkScr(String pkScr) {
        this.pkScr = pkScr;
    }

    public String getDtmLocrec() {
        return dtmLocrec;
    }

    public void setDtmLocrec(String dtmLocrec) {
        this.dtmLocrec = dtmLocrec;
    }

    public int getFgDis() {
        return fgDis;
    }

    public void setFgDis(int fgDis) {
        this.fgDis = fgDis;
    }

    public int getFgDel() {
        return fgDel;
    }

    public void setFgDel(int fgDel) {
        this.fgDel = fgDel;
    }

    public String getIdUsrCrt() {
        return idUsrCrt;
    }

    public void setIdUsrCrt(String idUsrCrt) {
        this.idUsrCrt = idUsrCrt;
    }

    public String getDtmCrt() {
        return dtmCrt;
    }

    public void setDtmCrt(String dtmCrt) {
        this.dtmCrt = dtmCrt;
    }

    public Long getIdUsrEdt() {
        return idUsrEdt;
    }

    public void setIdUsrEdt(Long idUsrEdt) {
        this.idUsrEdt = idUsrEdt;
    }

    public String getDtmEdt() {
        return dtmEdt;
    }

    public void setDtmEdt(String dtmEdt) {
        this.dtmEdt = dtmEdt;
    }

    public Integer getVerNo() {
        return verNo;
    }

    public void setVerNo(Integer verNo) {
        this.verNo = verNo;
    }
}
