// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IOnCustomMessageDrawListener {
    /** Draws the message; the older form without the position is called unless this is overridden. */
    default void onDraw(ICustomMessageViewGroup parent, MessageInfo info, int position) {
        onDraw(parent, info);
    }

    default void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
    }
}
