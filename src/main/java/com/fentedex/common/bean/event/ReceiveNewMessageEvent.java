/*
 * Event wrapping an UnreadMessagesVo; the no-argument constructor leaves unreadMessagesVo null, so
 * handlers must allow a null payload.
 */
package com.fentedex.common.bean.event;

import com.fentedex.common.bean.UnreadMessagesVo;

/**
 * 接收消息(存在消息回执)
 */
public class ReceiveNewMessageEvent {

    public UnreadMessagesVo unreadMessagesVo;

    public ReceiveNewMessageEvent() {
        super();
    }

    public ReceiveNewMessageEvent(UnreadMessagesVo unreadMessagesVo) {
        this.unreadMessagesVo = unreadMessagesVo;
    }
}
