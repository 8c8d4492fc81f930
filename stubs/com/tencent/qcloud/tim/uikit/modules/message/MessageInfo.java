// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;

/** One row of the chat: a message and how it shows. */
public class MessageInfo implements IBaseInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_STATUS_NORMAL = 0;
    public static final int MSG_STATUS_REVOKE = 275;

    private V2TIMMessage timMessage;
    private int msgType = MSG_TYPE_TEXT;
    private int status = MSG_STATUS_NORMAL;
    private boolean self;
    private Object extra;
    private String dataPath;
    private int customInt;
    private long msgTime;
    private com.tencent.imsdk.TIMMessage timMessageV1;
    private boolean group;
    private String fromUser;

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    /** The message in the IM SDK's older form, for the older chat screens. */
    public com.tencent.imsdk.TIMMessage getTIMMessage() {
        return timMessageV1;
    }

    public void setTIMMessage(com.tencent.imsdk.TIMMessage message) {
        timMessageV1 = message;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    /** Who sent it (the IM id), when known. */
    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    /** What the row shows as text. */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    /** Seconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
