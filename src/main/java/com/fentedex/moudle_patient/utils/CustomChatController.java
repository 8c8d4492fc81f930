/*
 * A TUIKit chat controller that renders custom-element messages. createCommonInfoFromTimMessage
 * parses the element's JSON into TencentCustomVo and wraps it in a CustomMessageInfo marker.
 * createCommonViewHolder inflates MyMessageCustomHolder. bindCommonViewHolder handles only
 * CustomMessageInfo items: it parses the JSON again and hands drawing to
 * CustomHelloTIMUIController.onDraw, with the hosting BaseActivity as context.
 */
package com.fentedex.moudle_patient.utils;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.TencentCustomVo;
import com.fentedex.moudle_patient.R;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

public class CustomChatController implements TUIChatControllerListener {

    /**
     * Styles the bubble by sender side and gives the body text a fixed dark colour for both sides.
     */
    static class MyMessageCustomHolder extends MessageCustomHolder {
        public MyMessageCustomHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void layoutVariableViews(MessageInfo msg, final int position) {
            // The super call runs first so the base layout is done before the background and
            // colour are replaced.
            super.layoutVariableViews(msg, position);
            if (msg.isSelf()) {
                msgContentFrame.setBackgroundResource(R.drawable.ic_chat_content_bg_custom_msg);
            } else {
                msgContentFrame.setBackgroundResource(R.drawable.ic_chat_content_bg_custom_other);
            }
            msgBodyText.setTextColor(0xFF333333);

        }

    }
    /**
     * 自定义消息界面绘制
     * 解析自定义消息数据后交给 CustomHelloTIMUIController.onDraw
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        /**
         * 绘制消息界面
         *
         * @param viewHolder 消息界面的 viewholder
         * @param msg        消息数据
         */
        @Override
        public void onDraw(ICustomMessageViewGroup viewHolder, MessageInfo msg, int position) {
            // Non-custom messages are left undrawn.
            if (msg.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
            TencentCustomVo customData = null;
            try {
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android. Malformed JSON is caught and logged, leaving customData null.
                customData = new Gson().fromJson(new String(customElem.getData()), TencentCustomVo.class);
            } catch (Exception e) {
                Log.e("TAG", "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
            }
            if (customData == null) {
                Log.e("TAG", "No Custom Data: " + new String(customElem.getData()));
                return;
            } else {
                // Only MessageBaseHolder instances are drawn, and their context must be a
                // BaseActivity or the next cast throws ClassCastException.
                if (viewHolder instanceof MessageBaseHolder) {
                    MessageBaseHolder holder = (MessageBaseHolder) viewHolder;
                    BaseActivity context = (BaseActivity) holder.itemView.getContext();
                    CustomHelloTIMUIController.onDraw(context, viewHolder, customData, position, holder.getOnItemClickListener(), msg);

                }

            }

        }
    }

    /**
     * 设置消息界面的处理
     */
    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        // A null parent yields no holder.
        if (null == parent) return null;
        // attachToRoot is false, so the recycler adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content,
                parent, false);
        return new MyMessageCustomHolder(view);
    }

    /**
     * An empty subclass used as a marker so bindCommonViewHolder can tell infos built by this
     * controller from all others.
     */
    static class CustomMessageInfo extends MessageInfo {

    }

    /**
     * 绑定消息界面的 viewholder 和 messageinfo 的绘制事件
     *
     * @param viewHolder 消息界面的 viewholder
     * @param baseInfo   来源 {@link CustomChatController#createCommonInfoFromTimMessage} 里面设置
     * @param position   消息位置
     */
    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder viewHolder, IBaseInfo baseInfo, int position) {
        // Both checks must pass; otherwise false is returned and the item is not claimed by this
        // controller.
        if (viewHolder instanceof ICustomMessageViewGroup
                && baseInfo instanceof CustomMessageInfo) {
            ICustomMessageViewGroup customMessageViewGroup = (ICustomMessageViewGroup) viewHolder;
            MessageInfo messageInfo = (MessageInfo) baseInfo;
            // 调用 IOnCustomMessageDrawListener.onDraw(ICustomMessageViewGroup viewHolder, MessageInfo messageInfo)
            CustomMessageDraw customMessageDraw = new CustomMessageDraw();
            customMessageDraw.onDraw(customMessageViewGroup, messageInfo, position);
            return true;
        }
        return false;
    }

    /**
     * 用于覆盖底部按钮列表 右侧点击扩展事件
     * 新增底部按钮列表元素
     */
    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // Contributes no extra bottom-bar actions.
        return null;
    }

    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
        // A missing element or payload yields null, as does a non-custom message.
        if (null == customElem || null == customElem.getData()) {
            return null;
        }
        String dataStr = new String(customElem.getData());
        TencentCustomVo msgData = null;
        try {
            msgData = new Gson().fromJson(dataStr, TencentCustomVo.class);
            // If Gson yields null, toString throws NullPointerException, which the catch below
            // logs, leaving msgData null.
            Log.e("TAG", ("自定义消息" + msgData.toString()));

        } catch (Exception e) {
            Log.e("TAG", "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
        }

        if (null == msgData) return null;

        CustomMessageInfo info = new CustomMessageInfo();
        // The payload's msgId becomes the message type.
        info.setMsgType(msgData.msgId);
        // setMessageInfoCommonAttributes 设置 message 引用等信息
        MessageInfoUtil.setMessageInfoCommonAttributes(info, v2TIMMessage);
        // The display text for the message comes from TencentCustomVo.showCustomText.
        info.setExtra(msgData.showCustomText());
        return info;
    }
}
