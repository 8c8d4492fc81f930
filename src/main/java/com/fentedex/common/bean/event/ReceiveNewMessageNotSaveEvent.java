/*
 * Same shape as ReceiveNewMessageEvent but a distinct class, so code that dispatches on event type
 * can tell the two apart; the no-argument constructor leaves the payload null.
 */
package com.fentedex.common.bean.event;

import com.fentedex.common.bean.UnreadMessagesVo;

/**
 * 职业范因为共用处理逻辑，故将发出的消息也归为收到消息一类继续处理
 */
public class ReceiveNewMessageNotSaveEvent {

    public UnreadMessagesVo unreadMessagesVo;

    public ReceiveNewMessageNotSaveEvent() {
        super();
    }

    public ReceiveNewMessageNotSaveEvent(UnreadMessagesVo unreadMessagesVo) {
        this.unreadMessagesVo = unreadMessagesVo;
    }
}
