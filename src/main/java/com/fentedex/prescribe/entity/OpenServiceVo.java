/*
 * Holds one service entry. cdSv, des, idEmp, idService, idSvs and fgShelfStatus are text,
 * fgLimPrice and verNo are ints, and there is one nested DhmtcSvsPriceInfoVo object. The nested
 * object is stored and returned by reference, so it reads null until set, and edits made through
 * the getter's result change this entry. No setter validates its input.
 */
package com.fentedex.prescribe.entity;

public class OpenServiceVo {

    /**
     * cdSv here is singular, unlike cdSvs in the other service classes, so code that copies fields
     * by name will not carry it across.
     */
    private  String cdSv ;
    private  String des;
    /**
     * The accessors end in a capital O, so under JavaBeans naming the property is
     * dhmtcSvsPriceInfoVO. Keep that spelling wherever the property name is relied on.
     */
    private  DhmtcSvsPriceInfoVo dhmtcSvsPriceInfoVO ;
    /**
     * fgLimPrice is an int and reads 0 when never set.
     */
    private  int     fgLimPrice ;
    private  String  fgShelfStatus;
    private  String  idEmp;
    private  String  idService;
    private  String  idSvs ;
    private  int verNo;

    public String getCdSv(){
        return cdSv;
    }

    public void setCdSv(String cdSv){
        this.cdSv = cdSv;
    }

    public String getDes(){
        return des;
    }

    public void setDes(String des){
        this.des = des;
    }

    public DhmtcSvsPriceInfoVo getDhmtcSvsPriceInfoVO(){
        return dhmtcSvsPriceInfoVO;
    }

    public void setDhmtcSvsPriceInfoVO(DhmtcSvsPriceInfoVo dhmtcSvsPriceInfoVO){
        this.dhmtcSvsPriceInfoVO = dhmtcSvsPriceInfoVO;
    }

    public int getFgLimPrice(){
        return fgLimPrice;
    }

    public void setFgLimPrice(int fgLimPrice){
        this.fgLimPrice = fgLimPrice;
    }

    public String getFgShelfStatus(){
        return fgShelfStatus;
    }

    public void setFgShelfStatus(String fgShelfStatus){
        this.fgShelfStatus = fgShelfStatus;
    }

    public String getIdEmp(){
        return idEmp;
    }

    public void setIdEmp(String idEmp){
        this.idEmp = idEmp;
    }

    public String getIdService(){
        return idService;
    }

    public void setIdService(String idService){
        this.idService = idService;
    }

    public String getIdSvs(){
        return idSvs;
    }

    public void setIdSvs(String idSvs){
        this.idSvs = idSvs;
    }

    public int getVerNo(){
        return verNo;
    }

    public void setVerNo(int verNo){
        this.verNo = verNo;
    }
}
