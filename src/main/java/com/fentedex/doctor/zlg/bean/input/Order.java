/*
 * Holds one order's creation time, shown name and state, all as strings with no parsing.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class Order implements Serializable {
    /**
     * The name create_time, unlike the camelCase names beside it, is used as it stands, and its
     * getter and setter keep the same spelling.
     */
    private String create_time;
    private String showName;
    /**
     * state is a free string, so no set of allowed values is enforced here.
     */
    private String state;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
