package com.fentedex.doctor.zlg.cloudroom;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.base.BaseAppCompatActivity;
import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.bean.input.OrderImMsgList;
import com.fentedex.doctor.zlg.cloudroom.im.CloudChatLayoutHelper;
import com.fentedex.doctor.zlg.cloudroom.utils.CloudOkHttpUtil;
import com.fentedex.doctor.zlg.db.RoomDB;
import com.fentedex.doctor.zlg.db.dao.ImMsgDataDao;
import com.fentedex.doctor.zlg.db.entity.ImMsgData;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.doctor.zlg.ui.popupwindow.QuickSendPop;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.DisplayUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.base.CustomMessageData;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudInquiryConversationActivity extends BaseAppCompatActivity {
    @BindView(R.id.chat_layout)
    protected ChatLayout chatLayout;
    @BindView(R.id.tvEnd)
    TextView tvEnd;

    protected String orderId;// 会话id
    private String lastMsgSeq = "-1";

    private ChatInfo mChatInfo;
    private ChatManagerKit chatManager;// 消息管理类
    private String imIdentifier;// 自己的id

    @Override protected void loadViewLayout() {
        setContentView(R.layout.activity_inquiry_conversation);
        setRightTextVisibility(false);
    }

    @Override protected void findViews() {
    }

    @Override protected void addListener() {
        tvEnd.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        setShowLogoLoading(true);
        initInput();

        Intent intent = getIntent();
        // Callers hand the id as text or as a number.
        Object orderIdExtra = intent.getExtras() == null ? null : intent.getExtras().get("orderId");
        orderId = orderIdExtra == null ? null : String.valueOf(orderIdExtra);
        String imgSender = intent.getStringExtra("imgSender");
        if (TextUtils.isEmpty(imgSender)) {
            ImMsgDataDao imMsgDataDao = RoomDB.getInstance(App.self).imMsgDataDao();
            List<ImMsgData> list = imMsgDataDao.loadDataById(orderId);
            if (list != null && list.size() > 0) {
                imgSender = list.get(0).getSenderAvator();
            }
        }
        if (!TextUtils.isEmpty(imgSender)) {
            MessageContentHolder.iconLeftUrl = imgSender;
        }

        String avatar = sharedPreferencesUtil.getValue(avatarKey(), String.class);
        if (!TextUtils.isEmpty(avatar)) {
            if (!avatar.startsWith("http")) {
                avatar = ConstantURLs.AVATOR + avatar;
            }
        }
        if (!TextUtils.isEmpty(avatar)) {
            MessageContentHolder.iconRightUrl = avatar;
        }

        boolean isEnd = intent.getBooleanExtra("isEnd", false);
        tvEnd.setVisibility(isEnd ? View.VISIBLE : View.GONE);

        imIdentifier = TcImHelper.loginUserid;
        chatLayout.initDefault();
        mChatInfo = (ChatInfo) intent.getSerializableExtra("chatInfo");

        setShownTitle(mChatInfo.getChatName());
        // 用于设定各个界面的呈现效果为外观模式，调用TUIKit的各个模块化的方法，为开发者内部的逻辑服务
        setChatlayout();
        //实例化消息管理类,用来加载历史消息，发送消息
        chatManager = C2CChatManagerKit.getInstance();
        chatManager.setOrderId(orderId);
        chatManager.setLoadServiceMessages(new ChatManagerKit.LoadServiceMessages() {
            @Override
            public void load(ChatProvider provider, IUIKitCallBack back) {
                getServiceMsgList(provider, back);
            }
        });

        //页面上的消息列表工作
        chatManager.setSendMsgListener(new ChatManagerKit.SendMsgListener() {
            @Override
            public void send(TIMMessage message) {
                handleMsg(message);
            }
        });

        chatLayout.setChatInfo(mChatInfo);
        //点击和长按消息列表里的事件
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // We provide this method, but as an option, it is not mandatory that you use this
                // In your project, you should try to use your own pop window
                // 此处为demo默认实现的长按消息后弹出的微信样式弹出框，开发者可以根据自己的需要灵活修改，或者自己定义
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo || messageInfo.getTIMMessage() == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
            }
        });
    }

    private QuickSendPop quickSendPop;
    private EditText mTextInput;
    private boolean isInitQuickPop = false;

    private void initInput() {
        InputLayout inputLayout = chatLayout.getInputLayout();
        mTextInput = inputLayout.getTextInput();
        inputLayout.getBtnQuickSend().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showQuickPop();
            }
        });
    }

    private void showQuickPop() {
        if (!isInitQuickPop) {
            initQuickPop();
        } else
            quickSendPop.showAtLocation(ll_root_base, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initQuickPop() {
        Map<String, Object> params = new HashMap<>();
        getCloud(quickMsgUrl(), params, true, new LoadDataCallback() {
            @Override public synchronized void onLoadSuccess(JSONObject res) {
                JSONArray data = res.optJSONArray("data");
                if (data != null) {
                    List<String> urlList = GsonUtil.getGson().fromJson(data.toString(),
                            new TypeToken<List<String>>() {}.getType());
                    if (urlList != null) {
                        quickSendPop = new QuickSendPop(mActivity, mTextInput, urlList);
                        quickSendPop.showAtLocation(ll_root_base, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        isInitQuickPop = true;
                    }
                }
            }

            @Override public void onLoadFailure(String reason) {
                DisplayUtil.showToast(R.string.net_error);
            }

            @Override public void onFinallyCall() {
                super.onFinallyCall();
            }
        });
    }

    protected void setChatlayout() {
        CloudChatLayoutHelper.customizeChatLayout(mActivity, chatLayout);
    }

    /** The stored key of the doctor's own avatar. */
    protected String avatarKey() {
        return "cloud_avator";
    }

    protected String quickMsgUrl() {
        return ConstantURLs.CLOUD_QUERY_QUICK_MSG;
    }

    protected String messageListUrl() {
        return ConstantURLs.CLOUD_GET_IM_MESSAGE_LIST;
    }

    /** Asks the clinic's server, in its header form. */
    protected void getCloud(String url, Map<String, Object> params, boolean loadingBarShow, LoadDataCallback callback) {
        new CloudOkHttpUtil(this, url, params, loadingBarShow, callback).getCloud();
    }

    /**
     * 获取具体消息
     */
    private void getServiceMsgList(final ChatProvider provider, final IUIKitCallBack callBack) {
        final Map<String, Object> params = new HashMap<>();
        params.put("idOrder", orderId);
        params.put("msgSize", "20");
        params.put("msgSeq", lastMsgSeq);
        params.put("fgDoctor", true);

        getCloud(messageListUrl(), params, false, new LoadDataCallback() {
            @Override public void onLoadSuccess(JSONObject res) {
                String data = res.optString("data");
                if (!StrUtils.isEmpty(data)) {
                    Gson gson = GsonUtil.getGson();
                    //反序列化获取的会话json数据
                    OrderImMsgList orderImMsgList = gson.fromJson(data, OrderImMsgList.class);
                    //把json数据中获得的数据反序列化为TimMessage信息存放到list 列表中
                    List<TIMMessage> timMessageList = new ArrayList<>();
                    List<OrderImMsgList.UserMessageBean> userMessage = orderImMsgList.getUserMessage();
                    Collections.reverse(userMessage);
                    for (OrderImMsgList.UserMessageBean userMessageBean : userMessage) {
                        timMessageList.add(userMessageBean.getTIMMessage());
                    }
                    List<MessageInfo> infoList = MessageInfoUtil.TIMMessages2MessageInfos(timMessageList, false);
                    for (int i = 0; i < infoList.size(); i++) {
                        MessageInfo msgInfo = infoList.get(i);
                        String tuid = userMessage.get(i).getTuid();
                        // 判断消息是否是当前用户发出的，左靠还是右靠
                        msgInfo.setSelf(!TextUtils.equals(imIdentifier, tuid));
                        // A text bubble shows the server's text, as a sent one shows what was typed.
                        if (msgInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) msgInfo.setExtra(userMessage.get(i).getText());
                        msgInfo.setMsgTime(DateTimeUtil.getTimeMillsByDate(userMessage.get(i).getTime(), "yyyy-MM-dd HH:mm:ss"));
                        // 刷新消息状态
                        msgInfo.setStatus(0);
                    }

                    if (infoList.size() > 0) {
                        provider.addMessageList(infoList, true);
                        lastMsgSeq = userMessage.get(0).getMsgord();
                        chatManager.loadServiceMessagesFinish(infoList.get(infoList.size() - 1));
                        callBack.onSuccess(provider);
                    } else {
                        provider.addMessageInfo(null);
                        callBack.onSuccess(provider);
                        chatManager.loadServiceMessagesFinish(null);
                    }
                } else {
                    provider.addMessageInfo(null);
                    callBack.onSuccess(provider);
                    chatManager.loadServiceMessagesFinish(null);
                }
            }

            @Override public void onLoadFailure(String reason) {
                DisplayUtil.showToast(R.string.net_error);
                provider.addMessageInfo(null);
                chatManager.loadServiceMessagesFinish(null);
            }

            @Override public void onFinallyCall() {
                super.onFinallyCall();
            }
        });
    }

    @Override
    protected void onPause() {
        setMsgCount();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().destroyCall();
        MessageContentHolder.iconLeftUrl = "";
        MessageContentHolder.iconRightUrl = "";
        chatLayout.exitChat();
        chatManager.setOrderId("");
    }

    /**
     * 置空消息
     */
    private void setMsgCount() {
        ImMsgDataDao imMsgDataDao = RoomDB.getInstance(App.self).imMsgDataDao();
        List<ImMsgData> list = imMsgDataDao.loadDataById(orderId);
        if (list != null && list.size() > 0) {
            ImMsgData imMsgData = list.get(0);
            imMsgData.countAdd();
            imMsgData.setCount(0);
            imMsgDataDao.updateItem(imMsgData);
        }
    }

    /**
     * 插入或更新订单的消息记录
     */
    private synchronized void orderMsgCount(String digest, long time, byte[] ext) {
        String orderId = new String(ext);
        if (!TextUtils.isDigitsOnly(orderId))
            return;
        long orderIdLong = Long.parseLong(orderId);
        ImMsgDataDao imMsgDataDao = RoomDB.getInstance(App.self).imMsgDataDao();
        List<ImMsgData> list = imMsgDataDao.loadDataById(orderId);
        if (list == null || list.size() == 0) {
            ImMsgData imMsgData = new ImMsgData(orderIdLong, TcImHelper.loginUserid, mChatInfo.getId());
            imMsgData.setLastMsg(digest);
            imMsgData.setSenderName(mChatInfo.getChatName());
            imMsgData.setSenderAvator(MessageContentHolder.iconLeftUrl);
            imMsgData.setLastTime(time);
            imMsgDataDao.insertItem(imMsgData);
        } else {
            ImMsgData imMsgData = list.get(0);
            imMsgData.countAdd();
            imMsgData.setSenderImId(mChatInfo.getId());
            imMsgData.setUserImId(TcImHelper.loginUserid);
            imMsgData.setSenderName(mChatInfo.getChatName());
            imMsgData.setSenderAvator(MessageContentHolder.iconLeftUrl);
            imMsgData.setLastMsg(digest);
            imMsgData.setLastTime(time);
            imMsgDataDao.updateItem(imMsgData);
        }
    }

    /**
     * 插入消息管理
     */
    private synchronized void handleMsg(TIMMessage timMessage) {
        // 扩展消息，订单完成
        TIMElem elem0 = timMessage.getElement(0);
        if (elem0 instanceof TIMCustomElem) {
            TIMCustomElem elem = (TIMCustomElem) elem0;
            byte[] data = elem.getData();
            String s = new String(data);
            if (TextUtils.isEmpty(s))
                return;
            CustomMessageData customMessageData = GsonUtil.getGson().fromJson(s,
                    CustomMessageData.class);
            int msgId = customMessageData.getMsgId();
            // 2001: 订单完成消息
            if (msgId == 2001) {
                orderMsgCount("[订单完成]", timMessage.timestamp() * 1000L, elem.getExt());
            }
        } else {
            TIMElem first = timMessage.getElement(0);
            TIMElem end = timMessage.getElement(timMessage.getElementCount() - 1);
            String explain = TcImHelper.getMsgDesc(first);
            if (end instanceof TIMCustomElem) {
                TIMCustomElem elem = (TIMCustomElem) end;
                orderMsgCount(explain, timMessage.timestamp() * 1000L, elem.getExt());
            }
        }
    }
}
