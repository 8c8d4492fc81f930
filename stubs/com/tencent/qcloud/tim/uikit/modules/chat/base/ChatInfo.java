// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

/** Who the chat is with: id, shown name and kind (one-to-one or group). */
public class ChatInfo implements java.io.Serializable {
    private int type;
    private String groupType, chatName, id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The older form: the IM SDK's conversation type (one-to-one 1, group 2). */
    public void setType(com.tencent.imsdk.TIMConversationType type) {
        this.type = type.value();
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
