/*
 * Plain holder for a type string, a rongkey and a groupR list of strings, with no logic of its
 * own.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.util.List;

public class OrderType {

    private String type;
    private String rongkey;
    private List<String> groupR;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean.
     */
    public List<String> getGroupR() {
        return groupR;
    }

    public void setGroupR(List<String> groupR) {
        this.groupR = groupR;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRongkey() {
        return rongkey;
    }

    public void setRongkey(String rongkey) {
        this.rongkey = rongkey;
    }
}
