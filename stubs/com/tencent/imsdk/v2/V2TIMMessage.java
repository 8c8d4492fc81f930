// Stand-in for Tencent IM (imsdk-plus) and its chat UI, TUIKit (not served; the served imsdk talks to Tencent's
// servers through native code): messages are plain data, and each conversation's messages are kept in the app.
// It takes the place of the served imsdk's V2TIMMessage, which holds its content in native code.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

/** A text and/or custom message with its sender, time, sequence number and state. */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    private String msgID, sender, userID;
    private long timestamp, seq;
    private boolean self;
    private int status = V2TIM_MSG_STATUS_SEND_SUCC;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;

    public static V2TIMMessage create(String msgID, long seq, long timestamp, String sender, String userID, boolean self,
                                      String text, byte[] customData) {
        V2TIMMessage message = new V2TIMMessage();
        message.msgID = msgID;
        message.seq = seq;
        message.timestamp = timestamp;
        message.sender = sender;
        message.userID = userID;
        message.self = self;
        if (text != null) {
            message.textElem = new V2TIMTextElem();
            message.textElem.setText(text);
        }
        if (customData != null) {
            message.customElem = new V2TIMCustomElem();
            message.customElem.setData(customData);
        }
        return message;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getSeq() {
        return seq;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    /** The other side of a one-to-one chat. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return null;
    }

    public boolean isSelf() {
        return self;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Text when it has text, else custom, else none. */
    public int getElemType() {
        return textElem != null ? V2TIM_ELEM_TYPE_TEXT : customElem != null ? V2TIM_ELEM_TYPE_CUSTOM : V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return null;
    }

    public V2TIMSoundElem getSoundElem() {
        return null;
    }

    public V2TIMVideoElem getVideoElem() {
        return null;
    }

    public V2TIMFileElem getFileElem() {
        return null;
    }

    public V2TIMLocationElem getLocationElem() {
        return null;
    }

    public V2TIMFaceElem getFaceElem() {
        return null;
    }

    public boolean isRead() {
        return true;
    }

    public boolean isPeerRead() {
        return false;
    }

    /** The elements in order: the text, then the custom payload. */
    public Message getMessage() {
        Message message = new Message();
        if (textElem != null) message.getMessageBaseElements().add(new MessageBaseElement(MessageBaseElement.TEXT));
        if (customElem != null) message.getMessageBaseElements().add(new CustomElement(customElem.getData()));
        return message;
    }
}
