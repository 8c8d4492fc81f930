/*
 * Applies fixed styling to a conversation layout's list: text sizes for its top, bottom and date
 * lines, round icons, and unread dots.
 */
package com.fentedex.doctor.zlg.tencent.im;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

/***
 * 此类用于开发者在此对会话界面做自定义设置。
 */
public class ConversationLayoutHelper {

    public static void customizeConversation(ConversationLayout conversationLayout) {
        ConversationListLayout listLayout = conversationLayout.getConversationList();
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(12);
        listLayout.setItemDateTextSize(10);
        listLayout.enableItemRoundIcon(true);
        // The false argument leaves the unread dot enabled.
        listLayout.disableItemUnreadDot(false);
    }
}
