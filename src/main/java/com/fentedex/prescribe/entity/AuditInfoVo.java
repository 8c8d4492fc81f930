/*
 * Mutable bean that carries one set of certificate audit details, with a plain getter and setter
 * per field and no validation. It is the element type of the auditInfo lists in AuthReqVo and
 * ContentReqVo.
 */
package com.fentedex.prescribe.entity;

import java.util.List;

public class AuditInfoVo {


    private String descAdt; //医院/药店类型
    /**
     * This is a primitive int, so it reads 0 whenever it has not been set, and a zero status
     * cannot be told apart from an absent one.
     */
    private int fgAdtStatus; //当前状态
    /**
     * This is also an int flag that defaults to 0, and nothing here ties it to validBgn and
     * validEnd, so callers decide whether the dates apply.
     */
    private int fgLongTerm; //永久有效
    private String idCert; //证书编号
    private String idCertMd5; //证书md5编号
    private String idCertSect; //证书签发点
    private String nmCerttp; //证件类型名称
    private String reserve1; //保留字段1
    private String reserve2; //保留字段2
    private String reserve3; //保留字段3
    private String sdCerttp; //证件类型
    private String sdRejReason; //驳回原因编码
    private String sectNo; //创建流程点
    /**
     * The validity dates are kept as raw strings, and this class parses or checks no format, so
     * any comparison depends on the format the producer uses.
     */
    private String validBgn; //有效期开始
    private String validEnd; //有效期结束
    /**
     * This stays null until setIdTatch is called, so readers must guard against null as well as
     * against an empty list.
     */
    private List<IdTatchVo> idTatch; //附件id

    public String getDescAdt() {
        return descAdt;
    }

    public void setDescAdt(String descAdt) {
        this.descAdt = descAdt;
    }

    public int getFgAdtStatus() {
        return fgAdtStatus;
    }

    public void setFgAdtStatus(int fgAdtStatus) {
        this.fgAdtStatus = fgAdtStatus;
    }

    public int getFgLongTerm() {
        return fgLongTerm;
    }

    public void setFgLongTerm(int fgLongTerm) {
        this.fgLongTerm = fgLongTerm;
    }

    public String getIdCert() {
        return idCert;
    }

    public void setIdCert(String idCert) {
        this.idCert = idCert;
    }

    public String getIdCertMd5() {
        return idCertMd5;
    }

    public void setIdCertMd5(String idCertMd5) {
        this.idCertMd5 = idCertMd5;
    }

    public String getIdCertSect() {
        return idCertSect;
    }

    public void setIdCertSect(String idCertSect) {
        this.idCertSect = idCertSect;
    }

    public String getNmCerttp() {
        return nmCerttp;
    }

    public void setNmCerttp(String nmCerttp) {
        this.nmCerttp = nmCerttp;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getSdCerttp() {
        return sdCerttp;
    }

    public void setSdCerttp(String sdCerttp) {
        this.sdCerttp = sdCerttp;
    }

    public String getSdRejReason() {
        return sdRejReason;
    }

    public void setSdRejReason(String sdRejReason) {
        this.sdRejReason = sdRejReason;
    }

    public String getSectNo() {
        return sectNo;
    }

    public void setSectNo(String sectNo) {
        this.sectNo = sectNo;
    }

    public String getValidBgn() {
        return validBgn;
    }

    public void setValidBgn(String validBgn) {
        this.validBgn = validBgn;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    /**
     * Returns the stored list itself, so any change made through the returned reference is seen by
     * this object.
     */
    public List<IdTatchVo> getIdTatch() {
        return idTatch;
    }

    public void setIdTatch(List<IdTatchVo> idTatch) {
        this.idTatch = idTatch;
    }
}
