// Stand-in for Tencent's chat UI library, TUIKit (not served): a message list, an input bar and a chat manager
// that keeps each conversation's messages in the app.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Sends, keeps and recalls the messages of the open conversation. Messages sent in this app are kept per
 * conversation, so they are there when the chat opens again, below the older ones from the app's own history
 * (the load listener or the server's).
 */
public class ChatManagerKit {
    private static final Map<String, List<MessageInfo>> CONVERSATIONS = new HashMap<>();
    private static long lastSeq = 1000;

    public boolean mIsLoading;
    public boolean messageListFromService;
    public boolean netHaveMore = true;
    private ChatProvider chatProvider;
    private ChatInfo chatInfo;
    private String orderId;
    private boolean chatFragmentShow;
    private LoadMsgListener loadMsgListener;
    private LoadServiceMessages loadServiceMessages;
    private SendMsgListener sendMsgListener;

    public static List<MessageInfo> conversation(String id) {
        return CONVERSATIONS.computeIfAbsent(id == null ? "" : id, k -> new ArrayList<>());
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        chatProvider = new ChatProvider();
        // The first page is asked for once the screen has set its listeners.
        new Handler(Looper.getMainLooper()).post(() -> loadChatMessages());
    }

    public ChatInfo getCurrentChatInfo() {
        return chatInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setChatFragmentShow(boolean show) {
        chatFragmentShow = show;
    }

    public ChatProvider getChatProvider() {
        if (chatProvider == null) chatProvider = new ChatProvider();
        return chatProvider;
    }

    /** Puts info (when given) at the bottom of the list. */
    public void addMsgInfoToChatProvider(MessageInfo info) {
        if (info != null) getChatProvider().addMessageInfo(info);
        else getChatProvider();
    }

    public void setLoadMsgListener(LoadMsgListener listener) {
        loadMsgListener = listener;
    }

    /** The older chat screens load the history from the app's own server through this. */
    public void setLoadServiceMessages(LoadServiceMessages loader) {
        loadServiceMessages = loader;
    }

    /** Hears each message sent in the conversation, once it is sent. */
    public void setSendMsgListener(SendMsgListener listener) {
        sendMsgListener = listener;
    }

    /** The server's history is in, up to the given message; null when there is no more. */
    public void loadServiceMessagesFinish(MessageInfo last) {
        mIsLoading = false;
        messageListFromService = true;
        netHaveMore = last != null;
    }

    /** Older messages: the kept ones not yet shown, handed with a callback to the load listener. */
    public void loadChatMessages() {
        if (mIsLoading || chatInfo == null) return;
        mIsLoading = true;
        if (loadServiceMessages != null) {
            loadServiceMessages.load(getChatProvider(), new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    mIsLoading = false;
                    // The messages sent in this app go below the server's history.
                    getChatProvider().addMessageList(conversation(chatInfo.getId()), false);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    mIsLoading = false;
                }
            });
            return;
        }
        List<V2TIMMessage> shown = new ArrayList<>(), kept = new ArrayList<>();
        for (MessageInfo info : getChatProvider().getDataSource()) shown.add(info.getTimMessage());
        for (MessageInfo info : conversation(chatInfo.getId())) {
            if (!shown.contains(info.getTimMessage())) kept.add(info.getTimMessage());
        }
        // As the SDK hands its history: infos made again from the messages, custom ones by the chat listeners.
        List<MessageInfo> local = MessageInfoUtil.TIMMessages2MessageInfos(kept, false);
        IUIKitCallBack done = new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mIsLoading = false;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                mIsLoading = false;
            }
        };
        if (loadMsgListener != null) {
            loadMsgListener.onLoad(local, done);
        } else {
            getChatProvider().addMessageList(local, true);
            mIsLoading = false;
        }
    }

    /**
     * Sends to the open conversation: the message gets its id, sequence number, time and sender, and is kept; then
     * the send listener hears it in the SDK's older form.
     */
    public void sendMessage(MessageInfo info, boolean retry, IUIKitCallBack callBack) {
        if (chatInfo == null || info == null) return;
        V2TIMMessage draft = info.getTimMessage();
        long seq = ++lastSeq;
        V2TIMMessage sent = V2TIMMessage.create(seq + "-" + System.currentTimeMillis() + "-" + UUID.randomUUID(), seq,
                System.currentTimeMillis() / 1000, TUIKit.getLoginUser(), chatInfo.getId(), true,
                draft.getTextElem() == null ? null : draft.getTextElem().getText(),
                draft.getCustomElem() == null ? null : draft.getCustomElem().getData());
        info.setTimMessage(sent);
        info.setSelf(true);
        info.setMsgTime(sent.getTimestamp());
        // Kept and shown as the SDK hands a sent message: an info made again from it, a custom one by the chat listeners.
        List<MessageInfo> made = MessageInfoUtil.TIMMessages2MessageInfos(List.of(sent), false);
        conversation(chatInfo.getId()).addAll(made);
        getChatProvider().addMessageList(made, false);
        if (sendMsgListener != null) sendMsgListener.send(olderForm(sent));
        if (callBack != null) callBack.onSuccess(info);
    }

    /** The message as the older SDK form has it: its text or custom element, the order's id as a custom element's ext. */
    private TIMMessage olderForm(V2TIMMessage sent) {
        OlderMessage message = new OlderMessage(sent.getTimestamp());
        if (sent.getTextElem() != null) {
            TIMTextElem text = new TIMTextElem();
            text.setText(sent.getTextElem().getText());
            message.addElement(text);
        }
        if (sent.getCustomElem() != null || (orderId != null && !orderId.isEmpty())) {
            TIMCustomElem custom = new TIMCustomElem();
            if (sent.getCustomElem() != null) custom.setData(sent.getCustomElem().getData());
            if (orderId != null && !orderId.isEmpty()) custom.setExt(orderId.getBytes());
            message.addElement(custom);
        }
        return message;
    }

    /** A sent message in the older form, its elements kept here (the served SDK keeps them in its native library). */
    private static class OlderMessage extends TIMMessage {
        private final List<TIMElem> elems = new ArrayList<>();
        private final long time;

        OlderMessage(long time) {
            this.time = time;
        }

        @Override
        public int addElement(TIMElem elem) {
            elems.add(elem);
            return 0;
        }

        @Override
        public TIMElem getElement(int i) {
            return elems.get(i);
        }

        @Override
        public int getElementCount() {
            return elems.size();
        }

        @Override
        public long timestamp() {
            return time;
        }

        @Override
        public boolean isSelf() {
            return true;
        }
    }

    /** Marks the message recalled, in the list and in the kept conversation. */
    public void revokeMessage(int position, MessageInfo info) {
        if (info == null) return;
        if (info.getTimMessage() != null) info.getTimMessage().setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
        getChatProvider().updateMessageRevoked(info);
    }

    public interface LoadServiceMessages {
        void load(ChatProvider provider, IUIKitCallBack callBack);
    }

    public interface SendMsgListener {
        void send(com.tencent.imsdk.TIMMessage message);
    }

    public interface LoadMsgListener {
        void onLoad(List<MessageInfo> messageInfos, IUIKitCallBack callBack);
    }
}
