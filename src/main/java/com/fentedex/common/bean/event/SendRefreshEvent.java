/*
 * Event wrapping an UnreadMessagesVo; its only constructor requires a payload argument but does
 * not reject null.
 */
package com.fentedex.common.bean.event;

import com.fentedex.common.bean.UnreadMessagesVo;

/**
 * 发送刷新信息
 */
public class SendRefreshEvent {

    public UnreadMessagesVo unreadMessagesVo;

    public SendRefreshEvent(UnreadMessagesVo unreadMessagesVo) {
        this.unreadMessagesVo = unreadMessagesVo;
    }
}
