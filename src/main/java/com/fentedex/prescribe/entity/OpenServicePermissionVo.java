/*
 * Holds a service together with two flags. It has every field of OpenServiceRequestVo, plus
 * fgCertify as an int and fgShelfStatus as a String. The OpenInfoVo is held by reference, so the
 * getter returns the very object that was set, and changes made through it show in this instance.
 * All fields are plain holders with no validation; svPrice and fgCertify read 0 until set.
 */
package com.fentedex.prescribe.entity;

public class OpenServicePermissionVo {
    private  String   cdProtocol ;
    private  String   cdSvs;
    /**
     * fgCertify is an int while fgShelfStatus is a String, so one is compared as a number and the
     * other as text. The field of the same name in OpenServiceVo is also a String.
     */
    private  int      fgCertify;
    private  String   fgShelfStatus;
    private  String   idService;
    private  String   idSvs;
    private OpenInfoVo openInfo;
    private  int svPrice;

    public String getCdProtocol(){
        return cdProtocol;
    }

    public void setCdProtocol(String cdProtocol){
        this.cdProtocol = cdProtocol;
    }

    public String getCdSvs(){
        return cdSvs;
    }

    public void setCdSvs(String cdSvs){
        this.cdSvs = cdSvs;
    }

    public int getFgCertify(){
        return fgCertify;
    }

    public void setFgCertify(int fgCertify){
        this.fgCertify = fgCertify;
    }

    public String getFgShelfStatus(){
        return fgShelfStatus;
    }

    public void setFgShelfStatus(String fgShelfStatus){
        this.fgShelfStatus = fgShelfStatus;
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

    public OpenInfoVo getOpenInfo(){
        return openInfo;
    }

    public void setOpenInfo(OpenInfoVo openInfo){
        this.openInfo = openInfo;
    }

    public int getSvPrice(){
        return svPrice;
    }

    public void setSvPrice(int svPrice){
        this.svPrice = svPrice;
    }

    public static class OpenInfoBean {

    }
}
