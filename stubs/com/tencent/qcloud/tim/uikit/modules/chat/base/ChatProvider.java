// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/** The rows of the message list, oldest first; it tells the list when they change. */
public class ChatProvider {
    private final List<MessageInfo> dataSource = new ArrayList<>();
    private Runnable onChanged;

    public List<MessageInfo> getDataSource() {
        return dataSource;
    }

    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    /** front: the messages are older than those shown and go above them. */
    public boolean addMessageList(List<MessageInfo> messages, boolean front) {
        if (messages == null) return false;
        List<MessageInfo> fresh = new ArrayList<>();
        for (MessageInfo info : messages) if (!dataSource.contains(info)) fresh.add(info);
        if (front) dataSource.addAll(0, fresh); else dataSource.addAll(fresh);
        changed();
        return true;
    }

    /** Puts info at the bottom of the list; the older chat screens hand null when there is nothing new, to refresh it. */
    public boolean addMessageInfo(MessageInfo info) {
        if (info != null) dataSource.add(info);
        changed();
        return true;
    }

    public void updateMessageRevoked(MessageInfo info) {
        info.setStatus(MessageInfo.MSG_STATUS_REVOKE);
        changed();
    }

    public void clear() {
        dataSource.clear();
        changed();
    }

    private void changed() {
        if (onChanged != null) onChanged.run();
    }
}
