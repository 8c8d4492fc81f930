/*
 * Runs a consultation chat between the signed-in user and one peer. It loads history from the app
 * server into the IM UI kit, chooses whether the input bar or the ended banner is shown, and
 * drives the case-writing, prescribing and end-consultation flows. loadData starts a visit and
 * prescription status check, which lays out the recipe bar, and a fetch of the latest message,
 * which sets the input state and, for ended chats, seeds paging. Paging goes through taskMsgId,
 * which shares the lastMsgSeq cursor and the chat manager's loading flags with the kit. Touches on
 * the voice button are gated by a microphone permission check.
 */
package com.fentedex.moudle_patient.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.PrescribeDetailVo;
import com.fentedex.common.bean.TencentCustomVo;
import com.fentedex.common.bean.UnreadMessagesVo;
import com.fentedex.common.bean.event.AllDotReFreshEvent;
import com.fentedex.common.bean.event.SendRefreshEvent;
import com.fentedex.common.db.UnreadMessagesManage;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.AppUtils;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.SpanUtils;
import com.fentedex.common.utils.StatuBarUtils;
import com.fentedex.common.utils.TencentMessageUtils;
import com.fentedex.common.widget.ViewVisibilityOrGone;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.common.widget.popup.MenuPopWindow;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.base.CheckViPreStateEntity;
import com.fentedex.moudle_patient.bean.ImMsgInfoVo;
import com.fentedex.moudle_patient.bean.ImStatesVo;
import com.fentedex.moudle_patient.bean.TemplateEntity2;
import com.fentedex.moudle_patient.constant.MenuConstant;
import com.fentedex.moudle_patient.event.TWInquiryEvent;
import com.fentedex.moudle_patient.utils.ChatLayoutHelper;
import com.fentedex.moudle_patient.widget.dialog.ExitDiagnoseDialog;
import com.jzgx.permission.PermissionUtil;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChatActivity extends BaseActivity {
    /**
     * These Autowired fields are filled from the launch intent by the generated injector.
     * otherImId comes from the "imIdentifier" extra.
     */
    @Autowired
    String orderId;
    @Autowired
    boolean isEnd;
    @Autowired
    boolean isComp;
    @Autowired
    String chatName;
    @Autowired(name = "imIdentifier")
    String otherImId;
    @Autowired
    int fgMedHospital;

    private String mySelfImId;//自己的聊天id

    /**
     * Once true, the scroll listener stops collapsing the recipe bar. checkVisitAndPrescribeState
     * also sets it when the bar is hidden.
     */
    private boolean isHidden = false;//聊天按钮是否收起
    private MenuPopWindow popWindow;
    private ExitDiagnoseDialog exitDiagnoseDialog;
    private LinearLayout ll_recipeRoot, ll_caseHistory, ll_openRecipe, ll_end;
    private TextView tv_end;
    private TextView tv_states;
    private ChatLayout chatLayout;
    private ChatLayoutHelper chatLayoutHelper;
    private ViewVisibilityOrGone viewVisibilityOrGone;

    /**
     * Page size sent with each history request. A converted page of at least this many messages
     * marks more history as available.
     */
    private int MSG_PAGE_COUNT = 20;
    /**
     * Paging cursor in the server's msgord form. "-1" means no cursor yet, and taskMsgId then
     * derives one from the oldest loaded message.
     */
    private String lastMsgSeq = "-1";
    /**
     * Kept from the last prescribeDetail result so that confirmFromSign can reopen the prescribe
     * page with it.
     */
    PrescribeDetailVo prescribeDetailVo;
    private ChatManagerKit chatManager;
    /**
     * Lets an ended chat drop the first local-load callback, because its history comes from the
     * order-based fetch instead.
     */
    boolean isFirstLoad = true; //是否初次加载
    /**
     * Result of the latest microphone check, true until a check reports the permission granted.
     * While true, touches on the voice button are swallowed.
     */
    boolean intercept = true;
    AlertDialog permissionDialog;
    View btAudioSend;

    @Override
    public int getLayoutId() {
        return R.layout.gxy_jzgxactivity_tim_chat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatuBarUtils.barActivityWithKeyboard(this, R.color.GXY_JZGX_COLOR_WHITE_FFFFFF);

        // An empty string when the preference is missing. It is passed to getTIMMessage when
        // server records are converted.
        mySelfImId = SharedPreferenceUtils.getString("imUserIdentifier", "");
        setPageTitle(chatName);
        setRightVisiable(View.GONE);
        // The right title button toggles the recipe bar between collapsed and shown. Fast repeated
        // taps are ignored.
        setOnRightClickListener(view -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            if (!viewVisibilityOrGone.isCurrentMove) {
                viewVisibilityOrGone.setCurrentMove(true);
            } else {
                viewVisibilityOrGone.setCurrentMove(false);
            }
        });

        ll_recipeRoot = findViewById(R.id.ll_recipeRoot);
        ll_caseHistory = findViewById(R.id.ll_caseHistory);
        ll_openRecipe = findViewById(R.id.ll_openRecipe);
        ll_end = findViewById(R.id.ll_end);
        chatLayout = findViewById(R.id.chat_layout);
        tv_end = findViewById(R.id.tv_end);
        tv_states = findViewById(R.id.tv_states);

        viewVisibilityOrGone = new ViewVisibilityOrGone(ll_recipeRoot);
        // Both the input and the ended banner start hidden. parseLastMessage, checkSend, taskCheck
        // or the failure callbacks later decide which one appears.
        chatLayout.getInputLayout().setVisibility(View.GONE);
        tv_end.setVisibility(View.GONE);
        chatLayoutHelper = new ChatLayoutHelper();
        chatLayoutHelper.customizeChatLayout(this, chatLayout, false, "", chatName, otherImId, orderId);

        // Kept because the load callbacks and taskMsgId work on this manager's provider and its
        // netHaveMore and mIsLoading flags.
        chatManager = chatLayout.getChatManager();
        hookVoiceSendTouchEvent();
    }

    @Override
    public void setListener() {
        ll_caseHistory.setOnClickListener(this);
        ll_openRecipe.setOnClickListener(this);
        ll_end.setOnClickListener(this);

        chatLayout.getMessageLayout().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first scroll of more than 15 px in either direction collapses the recipe bar
                // and reveals the right toggle. isHidden then blocks further changes, so later
                // scrolls never expand the bar again.
                if (!isHidden) {
                    if (dy > 15) {//向下滑
                        viewVisibilityOrGone.setCurrentMove(true);
                        setRightVisiable(View.VISIBLE);
                        isHidden = true;
                    }
                    if (dy < -15) { //向上
                        viewVisibilityOrGone.setCurrentMove(true);
                        setRightVisiable(View.VISIBLE);
                        isHidden = true;
                    }
                }
            }
        });
        chatLayout.getInputLayout().setOnSendMessageListener(s -> {
            // After each send, an unread-list refresh is posted with this order, the peer, the
            // sent text and the current time formatted as yyyy-MM-dd HH:mm:ss.
            UnreadMessagesVo unreadMsgVo = TencentMessageUtils.getUnreadMessagesVo(orderId, otherImId, s, DateUtils.formatDateByFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"), 0);
            EventBus.getDefault().post(new SendRefreshEvent(unreadMsgVo));
            AppUtils.mobclickAgent("hmtc_ysapp_27004");
        });
        // The chat manager calls this when it loads local messages. For an ended chat the first
        // call is dropped, because taskLastMsgByOrder fills the list. Every other call hands the
        // local batch and the kit's callback to taskMsgId.
        chatManager.setLoadMsgListener((messageInfos, iuiKitCallBack) -> {
            if (isEnd && isFirstLoad) {
                isFirstLoad = false;
                return;
            }
            taskMsgId(messageInfos, iuiKitCallBack, null, false, null);
        });
    }

    @Override
    public void loadData() {
        // With both flags false, this only lays out the recipe bar, the title icon and the label.
        // It opens no page or dialog.
        checkVisitAndPrescribeState(false, false);
        taskMessageData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fast repeat click is dropped before any branch runs.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (id == R.id.ll_caseHistory) {
            AppUtils.mobclickAgent("hmtc_ysapp_16009");
            checkVisitAndPrescribeState(true, false);
        } else if (id == R.id.ll_openRecipe) {
            AppUtils.mobclickAgent("hmtc_ysapp_16010");
            prescribeDetail(orderId, "", "");
        } else if (id == R.id.ll_end) {
            initMenuPopWindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the chat manager that the chat is visible. onPause clears this again.
        if (chatLayout != null && chatLayout.getChatManager() != null) {
            chatLayout.getChatManager().setChatFragmentShow(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chatLayout != null) {
            if (chatLayout.getInputLayout() != null) {
                // The draft is saved before the manager is told that the chat is hidden. Any voice
                // message that is playing then stops.
                chatLayout.getInputLayout().setDraft();
            }
            if (chatLayout.getChatManager() != null) {
                chatLayout.getChatManager().setChatFragmentShow(false);
            }
        }
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        // Deletes the stored unread record for this peer and posts a badge refresh before the chat
        // layout exits.
        UnreadMessagesManage.getInstance(this).delete(otherImId);
        EventBus.getDefault().post(new AllDotReFreshEvent());
        if (chatLayout != null) {
            chatLayout.exitChat();
        }
        super.onDestroy();
    }

    public void taskMessageData() {
        // An active chat loads its latest message by both IM ids. An ended chat loads it by order
        // id, and its load-more handler pages back by passing lastMsgSeq as the cursor.
        if (!isEnd) {
            taskLastMsg();
        } else {
            taskLastMsgByOrder();//结束 走订单获取历史消息
            chatLayout.getMessageLayout().setLoadMoreMessageHandler(new MessageLayout.OnLoadMoreHandler() {
                @Override
                public void loadMore(int start) {
                    taskMsgId(null, null, lastMsgSeq, false, null);
                }

                @Override
                public boolean isListEnd(int lastPos) {
                    return false;
                }
            });
        }
    }

    public void taskLastMsgByOrder() {
        // Asks for a single message of this order. parseLastMessage uses it to seed the history of
        // an ended chat.
        Map<String, String> map = new HashMap<>();
        map.put("idOrder", orderId);
        map.put("msgSize", "1");
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().getImHistoryMsgOrder(map), new HttpReqCallback<List<ImMsgInfoVo>>() {
            @Override
            public void onSuccess(List<ImMsgInfoVo> result) {
                parseLastMessage(result);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // Even on failure the provider is set up empty and bound, so the chat view still
                // has a data source.
                chatManager.addMsgInfoToChatProvider(null);
                chatLayout.setDataProvider(chatManager.getChatProvider());
                if (isEnd) {
                    chatLayout.getInputLayout().setVisibility(View.GONE);
                    tv_end.setVisibility(View.VISIBLE);
                } else {
                    chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                    tv_end.setVisibility(View.GONE);
                }
            }
        });
    }

    public void taskLastMsg() {
        // The same single-message request, keyed by the user's own IM id and the peer's IM id
        // instead of the order id.
        Map<String, Object> map = new HashMap<>();
        map.put("docImUid", SharedPreferenceUtils.getString("imUserIdentifier", ""));
        map.put("pernImUid", otherImId);
        map.put("msgSize", "1");
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().getImHistoryMsgID(map), new HttpReqCallback<List<ImMsgInfoVo>>() {
            @Override
            public void onSuccess(List<ImMsgInfoVo> result) {
                parseLastMessage(result);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                chatManager.addMsgInfoToChatProvider(null);
                chatLayout.setDataProvider(chatManager.getChatProvider());
                if (isEnd) {
                    chatLayout.getInputLayout().setVisibility(View.GONE);
                    tv_end.setVisibility(View.VISIBLE);
                } else {
                    chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                    tv_end.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * With nothing to show, binds an empty provider and picks the input or the banner from isEnd.
     * Otherwise the message becomes the paging anchor for ended chats, and checkSend chooses the
     * input state from it.
     */
    private void parseLastMessage(List<ImMsgInfoVo> result) {
        if (EmptyUtils.isEmpty(result)) {
            if (isEnd) {
                chatLayout.getInputLayout().setVisibility(View.GONE);
                tv_end.setVisibility(View.VISIBLE);
            } else {
                chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                tv_end.setVisibility(View.GONE);
            }
            chatManager.addMsgInfoToChatProvider(null);
            chatLayout.setDataProvider(chatManager.getChatProvider());
            return;
        }
        List<V2TIMMessage> list = new ArrayList<>();
        // The list is reversed in place before conversion, so afterwards its last element is the
        // server's first record.
        Collections.reverse(result);
        for (ImMsgInfoVo imMsgInfoVo : result) {
            list.add(imMsgInfoVo.getTIMMessage(mySelfImId));
        }
        List<MessageInfo> msgInfoList = MessageInfoUtil.TIMMessages2MessageInfos(list, false);
        if (msgInfoList == null || msgInfoList.isEmpty()) {
            if (isEnd) {
                chatLayout.getInputLayout().setVisibility(View.GONE);
                tv_end.setVisibility(View.VISIBLE);
            } else {
                chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                tv_end.setVisibility(View.GONE);
            }
            chatManager.addMsgInfoToChatProvider(null);
            chatLayout.setDataProvider(chatManager.getChatProvider());
            return;
        }
        // With msgSize 1 this is the only record. For an ended chat its msgord anchors the first
        // page, and the record is passed along so it is prepended to that page.
        ImMsgInfoVo imMsgInfoVo = result.get(result.size() - 1);
        if (isEnd) {
            taskMsgId(null, null, imMsgInfoVo.msgord, true, imMsgInfoVo);
        }
        checkSend(imMsgInfoVo);
    }

    private void initMenuPopWindow() {
        if (popWindow == null) {
            // The menu is built once and reused. Items are matched by their text: the first entry
            // starts the exit-diagnose path with code 1, and the second starts the
            // end-consultation check.
            popWindow = new MenuPopWindow(this, MenuConstant.getInstance().getChatRightList(), 45, name -> {
                if (MenuConstant.getInstance().getChatRightList().get(0).equals(name)) {
                    taskQueryRecipeState(false, 1);
                }
                if (MenuConstant.getInstance().getChatRightList().get(1).equals(name)) {
                    checkVisitAndPrescribeState(false, true);
                }
            });
        }
        popWindow.showAsDropDown(ll_end);
    }

    /**
     * Loads one page of server history. localMsgList and callBack come from the kit's local load
     * and are null when paging. msgId is the cursor used only for ended chats, isFirstLoadMsg
     * replaces the provider's contents, and msgInfo is the anchor record added to an ended chat's
     * page.
     */
    public void taskMsgId(List<MessageInfo> localMsgList, IUIKitCallBack callBack, String msgId, boolean isFirstLoadMsg, ImMsgInfoVo msgInfo) {
        ChatProvider chatProvider = chatLayout.getChatManager().getChatProvider();
        // Runs only while no cursor exists. The oldest local message (index 0), or else the
        // provider's first item, is turned into a msgord cursor.
        if (chatProvider != null && "-1".equals(lastMsgSeq)) {

            MessageInfo info = null;
            if (localMsgList != null && localMsgList.size() > 0) {
                info = localMsgList.get(0);
            } else {
                List<MessageInfo> dataSource = chatProvider.getDataSource();
                if (dataSource != null && dataSource.size() > 0) {
                    info = dataSource.get(0);
                }
            }
            if (info != null) {
                V2TIMMessage timMessage = info.getTimMessage();
                lastMsgSeq = buildMsgOrd(timMessage.getSeq() + "", timMessage.getTimestamp() + "");
            }
        }
        Map<String, Object> map = new HashMap<>();
        // An ended chat sends the caller's msgId. An active chat sends the stored cursor, and
        // leaves it out while it is still "-1".
        if (isEnd) {
            if (!TextUtils.isEmpty(msgId)) {
                map.put("msgSeq", msgId);
            }
        } else {
            if (!"-1".equals(lastMsgSeq)) {
                map.put("msgSeq", lastMsgSeq);
            }
        }
        map.put("docImUid", SharedPreferenceUtils.getString("imUserIdentifier", ""));
        map.put("pernImUid", otherImId);
        map.put("msgSize", MSG_PAGE_COUNT);
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().getImHistoryMsgID(map), new HttpReqCallback<List<ImMsgInfoVo>>() {
            @Override
            public void onSuccess(List<ImMsgInfoVo> result) {
                // Clears the kit's loading flag first, so another page can be requested even if
                // this one comes back empty.
                chatManager.mIsLoading = false;
                if (isEnd) {
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    // The anchor goes to index 0 before the reversal below, so it ends up last on
                    // this page.
                    if (msgInfo != null) {
                        result.add(0, msgInfo);
                    }
                }
                // With nothing returned, paging stops, but the local batch or an empty provider is
                // still delivered to the kit's callback.
                if (EmptyUtils.isEmpty(result)) {
                    chatManager.netHaveMore = false;
                    if (localMsgList == null) {
                        chatManager.addMsgInfoToChatProvider(null);
                    } else {
                        chatManager.getChatProvider().addMessageList(localMsgList, true);
                    }
                    if (callBack != null) {
                        callBack.onSuccess(chatManager.getChatProvider());
                    }
                    return;
                }
                List<V2TIMMessage> list = new ArrayList<>();
                Collections.reverse(result);

                for (ImMsgInfoVo imMsgInfoVo : result) {
                    list.add(imMsgInfoVo.getTIMMessage(mySelfImId));
                }
                List<MessageInfo> msgInfoList = MessageInfoUtil.TIMMessages2MessageInfos(list, false);
                // More history is assumed only when the page is full. The count is taken before
                // filtering and includes any prepended anchor, so 19 records plus the anchor give
                // 20 and set netHaveMore to true.
                chatManager.netHaveMore = msgInfoList != null && msgInfoList.size() >= MSG_PAGE_COUNT;
                chatManager.messageListFromService = true;

                if (msgInfoList == null || msgInfoList.isEmpty()) {
                    if (localMsgList == null) {
                        chatManager.addMsgInfoToChatProvider(null);
                    } else {
                        chatManager.getChatProvider().addMessageList(localMsgList, true);
                    }
                    if (callBack != null) {
                        callBack.onSuccess(chatManager.getChatProvider());
                    }
                } else {
                    List<MessageInfo> errorNoticeMsgList = new ArrayList<>();
                    for (int i = 0; i < msgInfoList.size(); i++) {
                        MessageInfo messageInfo = msgInfoList.get(i);
                        //128 为自定义消息类型
                        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && messageInfo.getTimMessage() != null) {
                            V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
                            if (customElem == null) {
                                continue;
                            }
                            String jsonStr = new String(customElem.getData());
                            if (!EmptyUtils.isEmpty(jsonStr)) {
                                TencentCustomVo tencentCustomVo = GsonUtils.getInstance().formJson(jsonStr, TencentCustomVo.class);
                                if (tencentCustomVo == null) {
                                    continue;
                                }
                                boolean success = TencentCustomVo.TencentCustomVoUtils.showCustomMessage(tencentCustomVo.msgId);
                                if (!success) {
                                    errorNoticeMsgList.add(messageInfo);
                                }
                            }
                        }
                    }
                    msgInfoList.removeAll(errorNoticeMsgList);
                    // Local messages are placed after the server page in the list that goes to the
                    // provider.
                    if (localMsgList != null) {
                        msgInfoList.addAll(localMsgList);
                    }
                    // A first load clears the provider and rebinds it to the layout. Later pages
                    // are only added.
                    if (isFirstLoadMsg) {
                        chatManager.getChatProvider().clear();
                        chatManager.getChatProvider().addMessageList(msgInfoList, true);
                        chatLayout.setDataProvider(chatManager.getChatProvider());
                    } else {
                        chatManager.getChatProvider().addMessageList(msgInfoList, true);
                    }
                    if (callBack != null) {
                        callBack.onSuccess(chatManager.getChatProvider());
                    }
                    // After the reversal, index 0 is the last record of the server's list. Its
                    // msgord becomes the cursor for the next request.
                    lastMsgSeq = result.get(0).msgord;
                }
                // An ended chat keeps the input hidden and the banner shown, whatever the result.
                if (isEnd) {
                    chatLayout.getInputLayout().setVisibility(View.GONE);
                    tv_end.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // A failure stops paging, but still completes the kit's callback with the local
                // batch if one arrived.
                chatManager.netHaveMore = false;
                chatManager.mIsLoading = false;
                if (localMsgList == null) {
                    chatManager.addMsgInfoToChatProvider(null);
                } else {
                    chatManager.getChatProvider().addMessageList(localMsgList, true);
                }
                if (callBack != null) {
                    callBack.onSuccess(chatManager.getChatProvider());
                }
                if (isEnd) {
                    chatLayout.getInputLayout().setVisibility(View.GONE);
                    tv_end.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Pads seq on the right with zeros to at least 8 characters, appends it to the timestamp and
     * cuts the result to 18 characters. For example, seq 45 with a 10-digit timestamp gives the
     * timestamp followed by "45000000", exactly 18 characters. A 9-digit seq gives 19 characters
     * and loses its last digit.
     */
    private String buildMsgOrd(String seqVariable, String timestamp) {
        while (seqVariable.length() < 8) {
            seqVariable = seqVariable.concat("0");
        }
        String msgOrd = timestamp.concat(seqVariable);
        if (msgOrd.length() > 18) {
            msgOrd = msgOrd.substring(0, 18);
        }
        return msgOrd;
    }

    /**
     * Reads the latest message's custom payload. A two-element message takes element 1 as the
     * custom element. Otherwise element 0 is used only when its type is 2. A missing element, JSON
     * that does not parse or an empty _idOrder all show the input.
     */
    private void checkSend(ImMsgInfoVo imMsgInfoVo) {
        V2TIMMessage message = imMsgInfoVo.getTIMMessage(mySelfImId);
        CustomElement customElement = null;
        if (message != null) {
            Message imMessage = message.getMessage();
            //筛选非文本消息类型
            int count = imMessage.getMessageBaseElements().size();
            if (count == 2) {
                customElement = (CustomElement) imMessage.getMessageBaseElements().get(1);
            } else if (imMessage.getMessageBaseElements().size() > 0) {
                MessageBaseElement messageBaseElement = imMessage.getMessageBaseElements().get(0);
                //元素类型 2 为自定义消息
                boolean isCustomType = messageBaseElement.getElementType() == 2;
                customElement = (CustomElement) (isCustomType ? imMessage.getMessageBaseElements().get(0) : null);
            }
        }

        if (customElement == null) {
            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
            tv_end.setVisibility(View.GONE);
            return;
        }
        String jsonStr = new String(customElement.getData());
        TencentCustomVo tencentCustomVo = GsonUtils.getInstance().formJson(jsonStr, TencentCustomVo.class);
        if (tencentCustomVo == null) {
            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
            tv_end.setVisibility(View.GONE);
            return;
        }
        if (EmptyUtils.isEmpty(tencentCustomVo._idOrder)) {
            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
            tv_end.setVisibility(View.GONE);
        } else {
            // If the payload order starts with 1 and this order starts with 9, the payload order
            // is checked on the server. If both start with 1, the input is shown unless the chat
            // has ended. A payload starting with 9 shows the input. Any other combination leaves
            // the views as they are.
            if (tencentCustomVo._idOrder.startsWith("1")) {
                if (!EmptyUtils.isEmpty(orderId) && orderId.startsWith("9")) {
                    taskCheck(tencentCustomVo._idOrder);
                } else if (!EmptyUtils.isEmpty(orderId) && orderId.startsWith("1")) {
                    if (!isEnd) {
                        chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                        tv_end.setVisibility(View.GONE);
                    }
                }
            } else if (tencentCustomVo._idOrder.startsWith("9")) {
                chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                tv_end.setVisibility(View.GONE);
            }
        }
    }

    private void taskCheck(String orderid) {
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().getImCheckState(orderid), new HttpReqCallback<ImStatesVo>() {
            @Override
            public void onSuccess(ImStatesVo result) {
                // Because && binds tighter than ||, this means sdActive is "0" with fgAccept "0"
                // or "1". Only then does the screen adopt the payload order id, both here and in
                // the chat manager. The input is shown on every success.
                if ("0".equals(result.fgAccept) && "0".equals(result.sdActive) || "1".equals(result.fgAccept) && "0".equals(result.sdActive)) {
                    orderId = orderid;
                    chatManager.setOrderId(orderId);
                    chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                    tv_end.setVisibility(View.GONE);
                }
                chatLayout.getInputLayout().setVisibility(View.VISIBLE);
                tv_end.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // A failed check hides the input, shows the ended banner and toasts the server's
                // message.
                chatLayout.getInputLayout().setVisibility(View.GONE);
                tv_end.setVisibility(View.VISIBLE);
                showToast(msg);
            }
        });
    }

    /**
     * When isSend is true, code 1 opens the exit-diagnose dialog and code 2 asks for confirmation
     * to end, with isWrite choosing a titled warning or a plain question. When isSend is false or
     * null, a notice for the matching code is shown instead.
     */
    private void taskQueryRecipeState(boolean      isWrite,int code) {
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().queryRecipeState(orderId),
                new HttpReqCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSend) {
                        if (isSend != null && isSend) {
                            if (1 == code) {
                                initExitDiagnoseDialog();
                            } else if (2 == code) {
                                CommonDialog.showIOSAlertDialogDoubleBtn(mContext, isWrite ? "温馨提示" : "", isWrite ? "结束问诊后，医疗文书（不限于病历处方等）将不能修改。" : "是否确定结束当前问诊？",
                                        "确定","取消",(dialog, which) -> {
                                            dialog.dismiss();
                                            //结束问诊-确认
                                            AppUtils.mobclickAgent("hmtc_ysapp_16007");
                                            taskEndInterrogation();
                                        },(dialog, which) -> dialog.dismiss());
                            }
                        } else {
                            if (1 == code) {
                                CommonDialog.showIOSAlertDialogSingleBtn(mContext, "", "您有未完成的处方单，不能退诊退费", "我知道了"
                                        , (dialog, which) -> dialog.dismiss(), R.color.GXY_JZGX_COLOR_BLUE_4A8EF4, 0);
                            } else if (2 == code) {
                                CommonDialog.showIOSAlertDialogSingleBtn(mContext, "", "您有未完成的处方单，不能结束问诊", "我知道了"
                                        , (dialog, which) -> dialog.dismiss(), R.color.GXY_JZGX_COLOR_BLUE_4A8EF4, 0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isNetError) {
                    }
                });
    }

    /**
     * The dialog is created once. Its loading callbacks drive the progress dialog, and a
     * completion that asks for a refresh closes this screen.
     */
    private void initExitDiagnoseDialog() {
        if (exitDiagnoseDialog == null) {
            exitDiagnoseDialog = new ExitDiagnoseDialog(this, "exit", this, orderId);
            exitDiagnoseDialog.setLoadingNet(new ExitDiagnoseDialog.LoadingNet() {
                @Override
                public void onStart() {
                    showDialog();
                }

                @Override
                public void onComplete(boolean isRefresh) {
                    dismissDialog();
                    if (isRefresh) {
                        finish();
                    }
                }
            });
        }
        exitDiagnoseDialog.show();
    }

    /**
     * Ends the consultation for this order. On success the screen switches to its ended look:
     * input hidden, banner shown, toggle hidden and recipe bar collapsed. A TWInquiryEvent with
     * isWho "end" is then posted.
     */
    private void taskEndInterrogation() {
        Map<String, String> map = new ArrayMap<>();
        map.put("idPerform", orderId);
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().endInterrogation(map), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(Object result) {
                dismissDialog();
                showToast("服务已结束");
                chatLayout.getInputLayout().setVisibility(View.GONE);
                tv_end.setVisibility(View.VISIBLE);
                setRightVisiable(View.GONE);
                if (!viewVisibilityOrGone.isCurrentMove) {
                    viewVisibilityOrGone.setCurrentMove(true);
                }
                TWInquiryEvent event = new TWInquiryEvent();
                event.idPerform = orderId;
                event.isWho = "end";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                dismissDialog();
                showToast("结束问诊失败");
            }
        });
    }

    /**
     * An empty idMedpres or msgVersion is left out of the request. The prescribe button passes
     * both as empty strings.
     */
    private void prescribeDetail(String idPerform, String idMedpres, String msgVersion) {
        Map<String, Object> map = new HashMap<>();
        map.put("idPerform", idPerform);
        if (!TextUtils.isEmpty(idMedpres)) {
            map.put("idMedpres", idMedpres);
        }
        if (!TextUtils.isEmpty(msgVersion)) {
            map.put("msgVersion", msgVersion);
        }
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().prescribeDetail(map), new HttpReqCallback<PrescribeDetailVo>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(PrescribeDetailVo result) {
                dismissDialog();
                parsePrescribe(result);
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                dismissDialog();
                // This error code leads to a dialog that offers the service-permission page,
                // rather than a toast. parsePrescribe handles the same code when it arrives inside
                // a successful response.
                if (TextUtils.equals(code, "0219000029")) {
                    initOpenPrescribeDialog(msg);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Stores the result for confirmFromSign. It opens the prescribe page, with the whole result
     * serialized to JSON, only when the med-pres info is present.
     */
    private void parsePrescribe(PrescribeDetailVo result) {
        if (result == null) {
            return;
        }
        prescribeDetailVo = result;
        if (TextUtils.equals(result.getErrorCode(), "0219000029")) {
            initOpenPrescribeDialog(result.getErrorMsg());
            return;
        }
        if (result.getDhmtcMedPres4InfoVO() == null) {
            return;
        }
        String jsonStr = GsonUtils.getInstance().toJson(result);
        PrescribeIntent.openPrescribeActivity(orderId, jsonStr, false);
    }

    /**
     * 已签署协议 确认后 打开处方页面
     */
    public void confirmFromSign() {
        // Uses the prescribeDetailVo stored by an earlier prescribeDetail result.
        String jsonStr = GsonUtils.getInstance().toJson(prescribeDetailVo);
        PrescribeIntent.openPrescribeActivity(orderId, jsonStr, false);
    }

    private void initOpenPrescribeDialog(String msg) {
        CommonDialog.showIOSAlertDialogDoubleBtn(this, "", msg, getString(R.string.gxy_jzgx_to_open)
                , getString(R.string.gxy_jzgx_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    PrescribeIntent.openServicePermissionActivity();
                }, (dialog, which) -> dialog.dismiss());
    }

    /**
     * medStates opens the case or advice editor, and the isEnd parameter runs the end-consultation
     * gate. The parameter shadows the field, so ChatActivity.this.isEnd below means the field.
     */
    private void checkVisitAndPrescribeState(boolean medStates, boolean isEnd) {
        HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().checkVisitAndPrescribeState(orderId), new HttpReqCallback<CheckViPreStateEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(CheckViPreStateEntity result) {
                dismissDialog();
                boolean medStatus = result.isMedStatus();
                boolean mroupStatus = result.isMroupStatus();
                // The recipe bar shows only for an active chat whose order id is null or does not
                // start with 9. Otherwise the bar and the toggle are hidden, and isHidden is set
                // so that scrolling cannot change them.
                if (!ChatActivity.this.isEnd &&  (orderId == null || !orderId.startsWith("9"))) {
                    ll_recipeRoot.setVisibility(View.VISIBLE);
                } else {
                    setRightVisiable(View.GONE);
                    ll_recipeRoot.setVisibility(View.GONE);
                    isHidden = true;
                }
                // medStatus chooses the title icon, the case-or-advice label and whether the
                // prescribe button appears.
                setRightText(SpanUtils.getCenterImageSpanBuilder(ll_recipeRoot.getContext(),
                        medStatus ? R.drawable.gxy_jzgx_ic_recipe_min_chat : R.drawable.gxy_jzgx_ic_recipe_min_chat_two));
                tv_states.setText(medStatus ? "写病历" : "写建议");
                ll_openRecipe.setVisibility(medStatus ? View.VISIBLE : View.GONE);
                if (medStates) {
                    if (medStatus) {
                        PrescribeIntent.openWriteCaseActivity(orderId);
                    } else {
                        PrescribeIntent.openWriteAdviceActivity(orderId);
                    }
                } else if (isEnd) {
                    if (!medStatus) {
                        if (!mroupStatus) {
                            CommonDialog.showIOSAlertDialogDoubleBtn(ChatActivity.this
                                    , "温馨提示", "请完成咨询建议书写，遵循互联网诊疗规范。", "去完成", "知道了", (alertDialog, which) -> {
                                        PrescribeIntent.openWriteAdviceActivity(orderId);
                                        alertDialog.dismiss();
                                    }, (alertDialog, which) -> alertDialog.dismiss());
                        } else {
                            taskQueryRecipeState(false, 2);
                        }
                    } else {
                        if (mroupStatus) {
                            taskQueryRecipeState(true, 2);
                        } else {
                            CommonDialog.showIOSAlertDialogDoubleBtn(ChatActivity.this
                                    , "温馨提示", "请完成病历书写，遵循互联网诊疗规范。", "去完成", "知道了", (alertDialog, which) -> {
                                        PrescribeIntent.openWriteCaseActivity(orderId);
                                        alertDialog.dismiss();
                                    }, (alertDialog, which) -> alertDialog.dismiss());
                        }
                    }
                }
                // For an ended chat with isComp set and mroupStatus false, the banner gets the
                // timeout text.
                if (ChatActivity.this.isEnd && isComp && !mroupStatus) {
                    setEndText(medStatus);
                }
                // Every successful check posts a TWInquiryEvent with no fields set.
                EventBus.getDefault().post(new TWInquiryEvent());
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                dismissDialog();
            }
        });
    }

    private void setEndText(boolean medStatus) {
        // SpanUtils.create applies the single dark-grey span to tv_end. The transparent highlight
        // color hides the tap highlight on the banner.
        com.blankj.utilcode.util.SpanUtils spanUtils = com.blankj.utilcode.util.SpanUtils.with(tv_end);
        tv_end.setHighlightColor(getResources()
                .getColor(android.R.color.transparent));
        spanUtils.append("问诊已超时").setForegroundColor(getResources().getColor(R.color.GXY_JZGX_COLOR_BLACK_333333))
        ;
        spanUtils.create();
    }

    /**
     * 获取语音按钮，用于触摸拦截判断
     */
    public void hookVoiceSendTouchEvent() {
        // Found once in initView. dispatchTouchEvent tests its bounds on every touch.
        btAudioSend =  findViewById(R.id.chat_voice_input);
    }


    /**
     * view包含判断
     */
    public boolean viewContain(float x, float y, View view) {
        // Bounds test in screen coordinates, with the edges included. For example, a 50x40 view at
        // (100, 200) contains both (150, 240) and the edge point (150, 200).
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    @Override
    public void checkPermission() {
        checkAudioPermission();
    }

    public void checkAudioPermission() {
        // Stores whether the microphone permission is granted. When it is not, the settings prompt
        // opens.
        PermissionUtil.checkMultiple(this, isAllGranted -> {
                    intercept = !isAllGranted;
                    if (intercept) {
                        showPermissionDialog(this, "使用该功能，需要获取麦克风权限，请手动设置开启权限");
                    }
                }
                , new String[]{Manifest.permission.RECORD_AUDIO});
    }

    private void showPermissionDialog(final Context context, String message) {
        // Built once, with the message of the first call, and reused. show is skipped while the
        // dialog is already visible. The positive button opens this app's system details page.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(TUIKit.getAppContext().getString(R.string.setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            Uri packageURI = Uri.parse("package:" + context.getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            context.startActivity(intent);
                        }
                    }).setNegativeButton(TUIKit.getAppContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches inside the voice button run the permission check again and are consumed while
        // intercept is true. The chat layout receives them only once the permission is granted.
        // Touches elsewhere pass through.
        if (viewContain(ev.getX(), ev.getY(), btAudioSend)) {
            Log.e("命中区域判断", "点击在按钮的范围内");
            checkAudioPermission();
            if (intercept) {
                return true;
            }
        } else {
            Log.e("命中区域判断", "点击在按钮的范围外");
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the reply-template result. An empty templateEntity extra is ignored;
        // otherwise the JSON is parsed and sent.
        if (requestCode == 1048645 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String string = bundle.getString("templateEntity", "");
            if (string.isEmpty()) {
                return;
            }
            TemplateEntity2 templateEntity = GsonUtils.getInstance().formJson(string, TemplateEntity2.class);
            sendReplyTemplate(templateEntity);
        }
    }

    /**
     * Sends a reply template as one custom message. Its JSON carries the template's image list,
     * its text and msgId 10002.
     */
    public void sendReplyTemplate(TemplateEntity2 entity) {
        //文字和图片定义方式
        HashMap<String, Object> map = new HashMap<>();
        map.put("imgList", entity.filePathUrlList);
        map.put("textMsg", entity.contentReply);
        map.put("msgId", 10002);
        MessageInfo customInfo = MessageInfoUtil.buildCustomMessage(GsonUtils.getInstance().toJson(map));
        chatLayout.sendMessage(customInfo, false);
    }

    private void initSignDialog(boolean hasInitOrderSign, boolean hasPatientSign) {
    }
}
