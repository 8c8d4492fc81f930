/*
 * Holds one message notice: content, notice time and title as strings, plus an int type.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class MessageInfo implements Serializable {
    private String content;
    /**
     * Kept as the server's string, with no parsing or time-zone handling in this class.
     */
    private String noticeTime;
    private String title;
    /**
     * A primitive int, so an absent type reads as 0.
     */
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
