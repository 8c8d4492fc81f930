/*
 * Read-only carousel message with its text and a time, which is held as a nullable Long.
 */
package com.fentedex.moudle_home.entity;

/**
 * 首页轮播消息
 */
public class CarouselMsgEntity {

    private String msgContent;
    private Long msgTime;

    public String getMsgContent() {
        return msgContent;
    }

    public Long getMsgTime() {
        return msgTime;
    }
}
