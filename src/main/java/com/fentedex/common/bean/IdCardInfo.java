/*
 * Carries the text of one identity-card reading plus a request id as plain strings. Each field has
 * a direct getter and setter with no validation or formatting.
 */
package com.fentedex.common.bean;

public class IdCardInfo {

    /**
     * The field names start with a capital letter, while the accessors follow ordinary bean
     * naming. As a result, getName and setName pair with the field Name.
     */
    private String Name;
    private String Sex;
    private String Nation;
    private String Birth;
    private String Address;
    private String IdNum;
    private String Authority;
    private String ValidDate;
    private String AdvancedInfo;
    private String RequestId;

    public String getName() {
        return Name;
    }

    /**
     * The parameter differs from the field only in case, and Java names are case-sensitive, so the
     * bare assignment writes the field without needing this.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getBirth() {
        return Birth;
    }

    public void setBirth(String birth) {
        Birth = birth;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String idNum) {
        IdNum = idNum;
    }

    public String getAuthority() {
        return Authority;
    }

    public void setAuthority(String authority) {
        Authority = authority;
    }

    /**
     * The validity text stays a raw string; no date parsing or expiry check happens here.
     */
    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        ValidDate = validDate;
    }

    public String getAdvancedInfo() {
        return AdvancedInfo;
    }

    public void setAdvancedInfo(String advancedInfo) {
        AdvancedInfo = advancedInfo;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }
}
