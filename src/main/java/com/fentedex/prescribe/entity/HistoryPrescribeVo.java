/*
 * Describes one past prescription: patient age and sex, doctor and department, prescription number
 * and status code, prescribing and signing times, validity, purchase and signing flags, an error
 * text, a view path, and lists of diagnosis and prescription detail objects. Times stay as text
 * and are never parsed here. Int fields fall back to 0 when never set, so for buyMed that reads as
 * the no code. Accessors only store and return values.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

public class HistoryPrescribeVo {
    /**
     * Plain int, so 0 cannot be told apart from an age never filled in.
     */
    private int age;//	int	年龄
    private int buyMed;//	int	购药标志	0：否1：是
    private String comTele;//	String	社区电话	非必填
    /**
     * Null until set, and the getter hands back the stored list itself, so callers should check
     * for null before iterating.
     */
    private List<DiagInfoVo> dhmtcMedDiagInfoVOList;//	Array[Object]
    private List<OrdPresInfoVo> dhmtcMedOrdPresInfoVOList;//	Array[Object]
    /**
     * In the noted layout every part is zero-padded and ordered from year down to second, so
     * comparing two such strings with compareTo gives their time order; a value in any other
     * layout breaks this.
     */
    private String dtmPres;//	String	开方日期	非必填	YYYY-MM-DD HH:mm:ss
    /**
     * Same text layout as dtmPres, so the two can be compared as strings in the same way.
     */
    private String dtmSign;//	String	签名时间	非必填	YYYY-MM-DD HH:mm:ss
    private String errorDes;//	String	错误信息	非必填
    /**
     * Reads 0 when absent; the class defines no meaning for its values.
     */
    private int fgValidity;//	int	处方是否有效性标识	非必填
    private String idMedService;//	String	服务包ID	非必填
    private String idMedpres;//	String	处方ID	非必填
    private String idPernMed;//	String	医生ID	非必填
    private String nmDeptPhy;//- String	开方科室的名称	非必填
    private String nmPern;//开方医生姓名	String	开方医生姓名	非必填
    private String nmSex;//	String	患者性别	非必填
    private String presNo;//	String	处方号	非必填
    private String sdDept2;//	String	处方科室	required
    /**
     * Code held alongside nmSex; the two are set separately and may disagree.
     */
    private String sdSex;//	String	1： 男
    private String sdStatusPres;//	String	PRE101
    /**
     * A new instance reads 0, the not-signed code, so an unset status and a real not-signed status
     * look the same.
     */
    private int signStatus;//	int	处方签名标识	非必填
                            // -1：患者不同意签名
                            // 0：未签名
                            // 1：认证成功（已签名）
                            // 2：正在签名
                            // 3：已取药、 已上传CFD）
    private String urlPres;//	String	查看路径	非必填



    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getBuyMed() {
        return buyMed;
    }

    public void setBuyMed(int buyMed) {
        this.buyMed = buyMed;
    }

    public String getComTele() {
        return comTele;
    }

    public void setComTele(String comTele) {
        this.comTele = comTele;
    }

    public String getDtmPres() {
        return dtmPres;
    }

    public void setDtmPres(String dtmPres) {
        this.dtmPres = dtmPres;
    }

    public String getDtmSign() {
        return dtmSign;
    }

    public void setDtmSign(String dtmSign) {
        this.dtmSign = dtmSign;
    }

    public String getErrorDes() {
        return errorDes;
    }

    public void setErrorDes(String errorDes) {
        this.errorDes = errorDes;
    }

    public int getFgValidity() {
        return fgValidity;
    }

    public void setFgValidity(int fgValidity) {
        this.fgValidity = fgValidity;
    }

    public String getIdMedService() {
        return idMedService;
    }

    public void setIdMedService(String idMedService) {
        this.idMedService = idMedService;
    }

    public String getIdMedpres() {
        return idMedpres;
    }

    public void setIdMedpres(String idMedpres) {
        this.idMedpres = idMedpres;
    }

    public String getIdPernMed() {
        return idPernMed;
    }

    public void setIdPernMed(String idPernMed) {
        this.idPernMed = idPernMed;
    }

    public String getNmDeptPhy() {
        return nmDeptPhy;
    }

    public void setNmDeptPhy(String nmDeptPhy) {
        this.nmDeptPhy = nmDeptPhy;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    public String getPresNo() {
        return presNo;
    }

    public void setPresNo(String presNo) {
        this.presNo = presNo;
    }

    public String getSdDept2() {
        return sdDept2;
    }

    public void setSdDept2(String sdDept2) {
        this.sdDept2 = sdDept2;
    }

    public String getSdSex() {
        return sdSex;
    }

    public void setSdSex(String sdSex) {
        this.sdSex = sdSex;
    }

    public String getSdStatusPres() {
        return sdStatusPres;
    }

    public void setSdStatusPres(String sdStatusPres) {
        this.sdStatusPres = sdStatusPres;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getUrlPres() {
        return urlPres;
    }

    public void setUrlPres(String urlPres) {
        this.urlPres = urlPres;
    }

    public List<DiagInfoVo> getDhmtcMedDiagInfoVOList() {
        return dhmtcMedDiagInfoVOList;
    }

    public void setDhmtcMedDiagInfoVOList(List<DiagInfoVo> dhmtcMedDiagInfoVOList) {
        this.dhmtcMedDiagInfoVOList = dhmtcMedDiagInfoVOList;
    }

    public List<OrdPresInfoVo> getDhmtcMedOrdPresInfoVOList() {
        return dhmtcMedOrdPresInfoVOList;
    }

    public void setDhmtcMedOrdPresInfoVOList(List<OrdPresInfoVo> dhmtcMedOrdPresInfoVOList) {
        this.dhmtcMedOrdPresInfoVOList = dhmtcMedOrdPresInfoVOList;
    }
}
