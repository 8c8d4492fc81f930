/*
 * Holds the three key strings from a login response plus an empty flag. UserManager.updateUserInfo
 * copies securityKey, aesKey and ivKey into ProjectConfig.
 */
package com.fentedex.moudle_login.bean;

public class SecurityKey {

    private String aesKey;
    /**
     * Stored with its accessors, but not read by UserManager.
     */
    private boolean empty;
    private String ivKey;
    private String securityKey;

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getIvKey() {
        return ivKey;
    }

    public void setIvKey(String ivKey) {
        this.ivKey = ivKey;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }
}
