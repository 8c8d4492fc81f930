/*
 * Read-only reply to the one-tap measurement reminder, made of a numeric code and a message text.
 */
package com.fentedex.moudle_home.entity;

/**
 * 规范测量一键提醒结果
 */
public class MeasureRemindResultEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
