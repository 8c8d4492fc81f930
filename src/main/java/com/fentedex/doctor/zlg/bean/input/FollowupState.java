/*
 * Holds two follow-up flags as strings, showStatus and isNew, each defaulting to "0" so an unset
 * value reads "0" rather than null.
 */
package com.fentedex.doctor.zlg.bean.input;

public class FollowupState {

    /**
     * showStatus : 0
     * isNew : 0
     */

    private String showStatus = "0";
    private String isNew = "0";

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }
}
