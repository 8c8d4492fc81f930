/*
 * Carries cdProtocol, cdSvs, idService, idSvs, the nested OpenInfoVo and an int svPrice for
 * opening a service package. It matches OpenServicePermissionVo without fgCertify and
 * fgShelfStatus, so copying between the two either drops those fields or leaves them unset.
 * Setters store values as given, and svPrice defaults to 0.
 */
package com.fentedex.prescribe.entity;

/***
 * 开立服务包的信息 *
 */
public class OpenServiceRequestVo {

    private  String   cdProtocol ;
    private  String   cdSvs;
    private  String   idService;
    private  String   idSvs;
    private  OpenInfoVo openInfo;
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
}
