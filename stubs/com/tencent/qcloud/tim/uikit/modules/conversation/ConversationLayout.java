// Stand-in for Tencent's chat UI library, TUIKit (not served): the conversations screen's layout; plain, it holds an empty list.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConversationLayout extends LinearLayout {
    private final ConversationListLayout list;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ConversationListLayout(context);
        addView(list);
    }

    public ConversationListLayout getConversationList() {
        return list;
    }
}
