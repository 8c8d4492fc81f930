// Stand-in for Tencent's chat UI library, TUIKit (not served): the list of conversations; plain, the app's own lists show them.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class ConversationListLayout extends RecyclerView {
    public ConversationListLayout(Context context) {
        super(context);
    }

    public void setItemTopTextSize(int size) {
    }

    public void setItemBottomTextSize(int size) {
    }

    public void setItemDateTextSize(int size) {
    }

    public void enableItemRoundIcon(boolean enable) {
    }

    public void disableItemUnreadDot(boolean disable) {
    }
}
