// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    /** A message the doctor is about to send, with its text. */
    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info, V2TIMMessage.create(null, 0, System.currentTimeMillis() / 1000, null, null, true, text, null));
        info.setExtra(text);
        return info;
    }

    /** A message the doctor is about to send, with a custom payload (JSON). */
    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info, V2TIMMessage.create(null, 0, System.currentTimeMillis() / 1000, null, null, true,
                null, data.getBytes(StandardCharsets.UTF_8)));
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra("[自定义消息]");
        return info;
    }

    public static void setMessageInfoCommonAttributes(MessageInfo info, V2TIMMessage message) {
        info.setTimMessage(message);
        info.setSelf(message.isSelf());
        info.setMsgTime(message.getTimestamp());
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) info.setStatus(MessageInfo.MSG_STATUS_REVOKE);
    }

    /** A custom message goes to the first chat listener that makes an info of it; the rest are text. */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<?> list, boolean isGroup) {
        List<MessageInfo> infos = new ArrayList<>();
        if (list == null) return infos;
        // The older chat screens hand in the IM SDK's older messages.
        if (!list.isEmpty() && list.get(0) instanceof com.tencent.imsdk.TIMMessage) {
            for (Object o : list) infos.add(olderMessageInfo((com.tencent.imsdk.TIMMessage) o, isGroup));
            return infos;
        }
        @SuppressWarnings("unchecked")
        List<V2TIMMessage> messages = (List<V2TIMMessage>) list;
        for (V2TIMMessage message : messages) {
            if (message == null) continue;
            MessageInfo info = null;
            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
                    IBaseInfo made = listener.createCommonInfoFromTimMessage(message);
                    if (made instanceof MessageInfo) {
                        info = (MessageInfo) made;
                        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                        break;
                    }
                }
                if (info == null) {
                    info = new MessageInfo();
                    setMessageInfoCommonAttributes(info, message);
                    info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                    info.setExtra("[自定义消息]");
                }
            } else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                info = new MessageInfo();
                setMessageInfoCommonAttributes(info, message);
                info.setExtra(message.getTextElem().getText());
            }
            if (info != null) infos.add(info);
        }
        return infos;
    }

    /** An older message as a MessageInfo: custom when its first element is custom, else its text. */
    private static MessageInfo olderMessageInfo(com.tencent.imsdk.TIMMessage message, boolean isGroup) {
        MessageInfo info = new MessageInfo();
        info.setTIMMessage(message);
        info.setGroup(isGroup);
        try {
            com.tencent.imsdk.TIMElem first = message.getElementCount() > 0 ? message.getElement(0) : null;
            if (first instanceof com.tencent.imsdk.TIMCustomElem) {
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra("[自定义消息]");
            } else if (first instanceof com.tencent.imsdk.TIMTextElem) {
                info.setExtra(((com.tencent.imsdk.TIMTextElem) first).getText());
            }
        } catch (Throwable noNativeLibrary) {
            info.setExtra("");
        }
        return info;
    }
}
