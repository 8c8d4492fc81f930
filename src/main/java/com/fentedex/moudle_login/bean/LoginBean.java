/*
 * Login response holding account identifiers, name, phone, password status, token, a status flag,
 * the security keys and esignSealUrl. UserManager.updateUserInfo copies everything except
 * fgIdtstatus and esignSealUrl.
 */
package com.fentedex.moudle_login.bean;

/**
 * 类说明：登录的实体类
 */
public class LoginBean {

    /**
     * idAccount : 账户ID
     * idEmp : 个人ID
     * nmAccount : 账户名
     * phoneRg : 手机号
     * pwdStatus : 密码状态
     * token :
     * fgIdtstatus: 实名状态，2为已实名
     */

    private String idAccount;
    /**
     * The field is named idPern, yet getIdEmp/setIdEmp and getIdPern/setIdPern all read and write
     * this one field.
     */
    private String idPern;
    private String nmAccount;
    private String phoneRg;
    private String pwdStatus;
    private String token;
    /**
     * Has no getter and is read only through realNameStatus.
     */
    private int fgIdtstatus;
    /**
     * UserManager.updateUserInfo reads this without a null check, so it must be present for that
     * call.
     */
    private SecurityKey security;
    private String esignSealUrl;

    public String getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
    }

    public String getIdEmp() {
        return idPern;
    }

    public void setIdEmp(String idEmp) {
        this.idPern = idEmp;
    }

    public String getNmAccount() {
        return nmAccount;
    }

    public void setNmAccount(String nmAccount) {
        this.nmAccount = nmAccount;
    }

    public String getPhoneRg() {
        return phoneRg;
    }

    public void setPhoneRg(String phoneRg) {
        this.phoneRg = phoneRg;
    }

    public String getPwdStatus() {
        return pwdStatus;
    }

    public void setPwdStatus(String pwdStatus) {
        this.pwdStatus = pwdStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean realNameStatus() {
        // True only when the value is exactly 2. An unset field stays 0 and gives false.
        return fgIdtstatus == 2;
    }

    public String getIdPern() {
        return idPern;
    }

    public void setIdPern(String idPern) {
        this.idPern = idPern;
    }

    public SecurityKey getSecurity() {
        return security;
    }

    public void setSecurity(SecurityKey security) {
        this.security = security;
    }

    public String getEsignSealUrl() {
        return esignSealUrl;
    }

    public void setEsignSealUrl(String esignSealUrl) {
        this.esignSealUrl = esignSealUrl;
    }
}
