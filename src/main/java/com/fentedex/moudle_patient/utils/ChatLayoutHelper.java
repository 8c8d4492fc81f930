/*
 * Configures a TUIKit ChatLayout for one C2C or group conversation. First, initTUIKitLive resets
 * the global chat listener list, initializes TUIKitLive and registers a fresh
 * CustomChatController. Then the conversation info, the order id, message styling, the pop-menu
 * withdraw flow and the input actions are set. The loop over TUIKitLiveChatController listeners
 * runs after that reset, so it only adjusts controllers registered by this call. A withdraw first
 * asks the server to remove the message and revokes it locally only on success. quickReplyList and
 * quickSendPop are per-instance state that taskFastReply fills lazily.
 */
package com.fentedex.moudle_patient.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.MeIntent;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.model.bean.QuickReplyVo;
import com.fentedex.moudle_patient.widget.popwindow.QuickSendPop;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.tuikit.live.helper.TUIKitLiveChatController;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 定制会话界面
 */
public class ChatLayoutHelper {
    /**
     * Starts as null, which taskFastReply reads as "not yet requested". After the first request it
     * stays non-null even if the request fails.
     */
    private List<String> quickReplyList;
    private QuickSendPop quickSendPop;

    /**
     * customize the chat layout
     */
    public void customizeChatLayout(BaseActivity activity, ChatLayout chatLayout, boolean isGroup, String groupType, String chatName, String id, String orderId) {

        chatLayout.initDefault();

        chatLayout.getTitleBar().setVisibility(View.GONE);

        // Must run before the listener loop below, because it clears and rebuilds the list that
        // loop walks.
        initTUIKitLive(activity.getApplicationContext());

        // set chat's info
        ChatInfo chatInfo = new ChatInfo();
        if (isGroup) {
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
            // A group keeps the library's default group type when groupType is null or empty.
            if (!TextUtils.isEmpty(groupType)) {
                chatInfo.setGroupType(groupType);
            }
        } else {
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        }
        chatInfo.setChatName(chatName);
        chatInfo.setId(id);
        chatLayout.setChatInfo(chatInfo);
        ChatManagerKit chatManagerKit = chatLayout.getChatManager();
        // The order id is stored on the chat manager, so it applies to this ChatLayout's whole
        // conversation.
        chatManagerKit.setOrderId(orderId);
        MessageLayout messageLayout = chatLayout.getMessageLayout();
        messageLayout.enableCopyAction(true);
        messageLayout.setOnPopCustomClickListener((action, messageInfo) -> {
            // Takes the third dash-separated segment of the message ID; an ID with fewer than
            // three segments throws ArrayIndexOutOfBoundsException here. For example, ID "a-b-c-d"
            // gives "c".
            String uuid=messageInfo.getTimMessage().getMsgID().split("-")[2];
            // Builds the server key as seq_segment_timestamp; seq 12, segment "c" and timestamp
            // 1000 give "12_c_1000".
            String msgId = messageInfo.getTimMessage().getSeq() + "_" +
                    uuid + "_" +
                    messageInfo.getTimMessage().getTimestamp();
            taskWithdrawMessage(activity, chatManagerKit, msgId, action, messageInfo);//action消息索引
        });
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The menu receives the adapter position shifted down by one, so position 5 is
                // passed as 4.
                messageLayout.showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }
        });
        // 自定义背景
        messageLayout.setBackground(new ColorDrawable(0xFFF6F6F6));
        // 默认头像
        messageLayout.setDocAvatar(R.drawable.gxy_jzgx_ic_default_header);
        messageLayout.setPatAvatar(R.drawable.gxy_jzgx_ic_patient_default);
        // 头像圆角设置
        messageLayout.setAvatarRadius(50);
        // 头像尺寸设置 宽高尺寸
        messageLayout.setAvatarSize(new int[]{48, 48});
        // Uses the same drawable as the other-side bubble in CustomChatController's holder, so
        // plain and custom messages match.
        messageLayout.setLeftBubble(messageLayout.getContext().getResources().getDrawable(R.drawable.ic_chat_content_bg_custom_other));

        // 聊天内容字号
        messageLayout.setChatContextFontSize(16);
        // 自己聊天内容字体颜色
        messageLayout.setRightChatContentFontColor(0xFFFFFFFF);
        // 对方聊天内容字体颜色
        messageLayout.setLeftChatContentFontColor(0xFF333333);
        // 自定义聊天界面布局
        InputLayout inputLayout = chatLayout.getInputLayout();
        inputLayout.setQuickSendVisible(true);
        inputLayout.setQuickSendClickListener(v -> openReplyTemplate(activity));
        // The false values keep capture and photo sending enabled; the true values hide file
        // sending and video recording.
        inputLayout.disableCaptureAction(false);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableSendPhotoAction(false);
        inputLayout.disableVideoRecordAction(true);
        for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
            if (listener == null) {
                continue;
            }
            if (listener instanceof TUIKitLiveChatController) {
                TUIKitLiveChatController liveListener = (TUIKitLiveChatController) listener;
                // Audio and video calls stay enabled, and only group live entry is turned off.
                liveListener.disableAudioCall(false);
                liveListener.disableVideoCall(false);
                // 屏蔽直播入会功能
                liveListener.disableGroupLiveEntry(true);
            }
        }
        // The callback is empty, so a request to pick group members does nothing here.
        inputLayout.setStartActivityListener(new InputLayout.OnStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
            }
        });

    }

    /**
     * The server withdraw must succeed before revokeMessage runs; action is the message index from
     * the pop menu. On failure the message stays in place and no toast is shown.
     */
    private void taskWithdrawMessage(BaseActivity activity, ChatManagerKit chatManagerKit, String msgKey, int action, MessageInfo messageInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("msgKey", msgKey);
        HttpReqHelper.reqHttpResBean(activity, PatientApiServiceUtils.createService().withdrawMessage(params), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object userSignVo) {
                chatManagerKit.revokeMessage(action, messageInfo);
            }

            @Override
            public void onFailure(String code, String message, boolean hideToast) {

            }
        });
    }

    /**
     * Creates the popup once and fetches the reply list only on the first call. The list is made
     * empty before the request, so a later call shows the popup with whatever the list holds by
     * then. After a failure or an empty result no new fetch is made.
     */
    private void taskFastReply(BaseActivity baseActivity, ChatLayout chatLayout) {
        if (quickSendPop == null) {
            // On the first call quickReplyList is still null when passed here; the data arrives
            // later through setData.
            quickSendPop = new QuickSendPop(baseActivity, chatLayout.getInputLayout().getInputText(), quickReplyList);

        }
        if (quickReplyList == null) {
            quickReplyList = new ArrayList<>();
            HttpReqHelper.getDictionary(baseActivity, CommonApiServiceUtils.getRequestBody("imDQuickReply"), new HttpDictionaryCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(LinkedHashMap<String, Object> map) {
                    if (map == null) {
                        baseActivity.showToast("无快捷回复消息");
                        return;
                    }

                    Gson gson = new Gson();
                    // The dictionary entry is serialized back to JSON and re-parsed so Gson can
                    // turn its generic map form into typed QuickReplyVo objects.
                    List<QuickReplyVo> data = gson.fromJson(gson.toJson(map.get("imDQuickReply")), new TypeToken<List<QuickReplyVo>>() {
                    }.getType());
                    if (!EmptyUtils.isEmpty(data)) {
                        for (QuickReplyVo quickReplyVo : data) {
                            // Only the naSdca field of each item is kept as the reply text.
                            quickReplyList.add(quickReplyVo.naSdca);

                        }
                        quickSendPop.setData(quickReplyList);
                        // The popup is shown automatically only after a non-empty list has loaded.
                        quickSendPop.showAtLocation(chatLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }

                @Override
                public void onFailure(String code, String message, boolean hideToast) {
                    baseActivity.showToast("无快捷回复消息");
                }
            });
        } else {
            quickSendPop.showAtLocation(chatLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public static CustomChatController lastCustomChatController = null;

    /**
     * Static, so the listener reset affects every chat screen in the process. Reflection lets this
     * run even when the TUIKitLive class is absent; in that case, or if init throws, the error is
     * logged and setup continues.
     */
    private static void initTUIKitLive(Context applicationContext) {
        // 清除可能存在的历史消息 listener
        TUIKitListenerManager.getInstance().getTUIChatListeners().clear();
        try {
            // 通过反射初始化 TUIKitLive
            Class.forName("com.tencent.qcloud.tim.tuikit.live.TUIKitLive").getMethod("init", Context.class).invoke(null, applicationContext);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            TUIKitLog.e("ChatLayoutHelper", "initTUIKitLive error: " + e.getMessage());
        }
        TUIKitListenerManager manager = TUIKitListenerManager.getInstance();
        CustomChatController controller = new CustomChatController();
        // The controller is added after TUIKitLive.init, so it comes after anything that init
        // registers in the list.
        manager.addChatListener(controller);
    }

    /**
     * 打开回复模板
     */
    private void openReplyTemplate(BaseActivity activity) {
        MeIntent.openReplyTemplateWithReturn(activity, false);
    }
}
