/*
 * Counts the messages of one category using an int type, an int count, a string orderType and an
 * int isShow value.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class MsgCategory implements Serializable {
    private int type;
    private int count;
    private String orderType;
    /**
     * An int, not a boolean, so readers compare it with a number; it reads 0 when unset.
     */
    private int isShow;

    public MsgCategory() {
    }

    /**
     * Sets only type and count; orderType stays null and isShow stays 0.
     */
    public MsgCategory(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
