/*
 * Event holding one IM identifier string, set once by the constructor.
 */
package com.fentedex.common.bean.event;

/**
 * 针对消息未读为0的情况跳转处理
 */
public class ChatUnNumEvent {
    public String patImIdentifier;


    public ChatUnNumEvent(String patImIdentifier) {
        this.patImIdentifier = patImIdentifier;
    }
}
