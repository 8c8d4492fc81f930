package com.fentedex.doctor.zlg.modules.main.home.inquiry;

import com.fentedex.doctor.zlg.base.ConstantURLs;
import com.fentedex.doctor.zlg.cloudroom.CloudInquiryConversationActivity;
import com.fentedex.doctor.zlg.tencent.im.ChatLayoutHelper;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;

import java.util.Map;

/**
 * The doctor's IM chat with a patient (extras chatInfo, orderId, imgSender, isEnd): the cloud
 * clinic's chat, over the main login's server and avatar. The order's earlier messages come from
 * the server, quick replies from the doctor's list, and each message updates the conversation's
 * stored unread count.
 */
public class InquiryConversationActivity extends CloudInquiryConversationActivity {

    @Override
    protected void setChatlayout() {
        ChatLayoutHelper.customizeChatLayout(mActivity, chatLayout);
    }

    @Override
    protected String avatarKey() {
        return "avator";
    }

    @Override
    protected String quickMsgUrl() {
        return ConstantURLs.QUERY_QUICK_MSG;
    }

    @Override
    protected String messageListUrl() {
        return ConstantURLs.GET_IM_MESSAGE_LIST;
    }

    @Override
    protected void getCloud(String url, Map<String, Object> params, boolean loadingBarShow, LoadDataCallback callback) {
        new OkHttpUtil(this, url, params, loadingBarShow, callback).getCloud();
    }
}
