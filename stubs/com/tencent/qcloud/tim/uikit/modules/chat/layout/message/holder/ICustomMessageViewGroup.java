// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** Shows view in place of the whole row. */
    void addMessageItemView(View view);

    /** Shows view in the bubble. */
    void addMessageContentView(View view);
}
