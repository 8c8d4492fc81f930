// Stand-in for Tencent's chat UI library, TUIKit (not served): the manager of the one-to-one chat on screen.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

public class C2CChatManagerKit {
    private static ChatManagerKit current = new ChatManagerKit();

    /** The chat manager of the last chat layout made, which is the one on screen. */
    public static ChatManagerKit getInstance() {
        return current;
    }

    static void setCurrent(ChatManagerKit manager) {
        current = manager;
    }
}
