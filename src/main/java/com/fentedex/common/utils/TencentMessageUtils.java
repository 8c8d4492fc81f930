package com.fentedex.common.utils;

import com.google.gson.Gson;
import com.fentedex.common.bean.TencentCustomVo;
import com.fentedex.common.bean.UnreadMessagesVo;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Date;

/**
 * Reads order data carried in the custom elements of IM SDK messages and builds UnreadMessagesVo
 * entries from them. The string "0" is the order id whenever none can be found.
 */
public class TencentMessageUtils {

    //记录更新哪个条
    private static int notificationNumber = 1;

    public static int getRecordNotificationNumber(){
        return notificationNumber;
    }

    /**
     * 获取tencent消息中的订单id
     * @param message
     * @return
     */
    public static String getOrderId(V2TIMMessage message){
        //无元素
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            return "0";
        }//文字
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            // For every non-custom type, the order id is looked up in the element chained after
            // the main one. That element is cast to V2TIMCustomElem, and its bytes are decoded
            // with the platform default charset.
            V2TIMElem nextElem = message.getTextElem().getNextElem();
            if (nextElem == null) return "0";
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            // An empty payload means no order, so Gson is never given empty input.
            if(EmptyUtils.isEmpty(orderString)){
                return "0";
            }

            return passCustomMessageGetOrderId(orderString);
        }
        //自定义消息
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // Custom messages carry the payload in their own element, not in a chained one.
            V2TIMCustomElem customElem = message.getCustomElem();
            if (customElem == null) return "0";
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return "0";
            }

            return passCustomMessageGetOrderId(orderString);
        }
        //图片
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMElem nextElem = message.getImageElem().getNextElem();
            if (nextElem == null) return "0";
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return "0";
            }

            return passCustomMessageGetOrderId(orderString);
        }
        //声音
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            V2TIMElem nextElem = message.getSoundElem().getNextElem();
            if (nextElem == null) return "0";
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return "0";
            }

            return passCustomMessageGetOrderId(orderString);
        }
        //视频
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            V2TIMElem nextElem = message.getVideoElem().getNextElem();
            if (nextElem == null) return "0";
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return "0";
            }

            return passCustomMessageGetOrderId(orderString);
        }
        //文件
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
            V2TIMElem nextElem = message.getFileElem().getNextElem();
            if (nextElem == null) return "0";
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return "0";
            }

            return passCustomMessageGetOrderId(orderString);
        }
        //地址
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
            V2TIMElem nextElem = message.getLocationElem().getNextElem();
            if (nextElem == null) return "0";
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return "0";
            }

            return passCustomMessageGetOrderId(orderString);
        }
        //表情
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            V2TIMElem nextElem = message.getFaceElem().getNextElem();
            if (nextElem == null) return "0";
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return "0";
            }

            return passCustomMessageGetOrderId(orderString);
        }
        //群提示
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
        }
        // Group tips and any element type not listed above give "0".
        return "0";
    }

    /**
     * 获取tencent消息中的是否为订单结束消息
     * @param message
     * @return
     */
    public static boolean getEndStates(V2TIMMessage message){
        //无元素
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            return false;
        }//文字
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            // Same element lookup as getOrderId, but this reports whether the payload is an
            // order-end message. A missing or empty payload gives false.
            V2TIMElem nextElem = message.getTextElem().getNextElem();
            if (nextElem == null) return false;
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return false;
            }

            return passCustomMessageGetEndStates(orderString);
        }
        //自定义消息
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            if (customElem == null) return false;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return false;
            }

            return passCustomMessageGetEndStates(orderString);
        }
        //图片
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMElem nextElem = message.getImageElem().getNextElem();
            if (nextElem == null) return false;
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return false;
            }

            return passCustomMessageGetEndStates(orderString);
        }
        //声音
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            V2TIMElem nextElem = message.getSoundElem().getNextElem();
            if (nextElem == null) return false;
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return false;
            }

            return passCustomMessageGetEndStates(orderString);
        }
        //视频
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            V2TIMElem nextElem = message.getVideoElem().getNextElem();
            if (nextElem == null) return false;
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return false;
            }

            return passCustomMessageGetEndStates(orderString);
        }
        //文件
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
            V2TIMElem nextElem = message.getFileElem().getNextElem();
            if (nextElem == null) return false;
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return false;
            }

            return passCustomMessageGetEndStates(orderString);
        }
        //地址
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
            V2TIMElem nextElem = message.getLocationElem().getNextElem();
            if (nextElem == null) return false;
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return false;
            }

            return passCustomMessageGetEndStates(orderString);
        }
        //表情
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            V2TIMElem nextElem = message.getFaceElem().getNextElem();
            if (nextElem == null) return false;
            V2TIMCustomElem customElem = (V2TIMCustomElem)nextElem;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return false;
            }

            return passCustomMessageGetEndStates(orderString);
        }
        //群提示
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
        }
        // Group tips and any element type not listed above are never end messages.
        return false;
    }

    /**
     * 获取tencent消息中的未读消息展示
     * @param message
     * @return
     */
    public static String getLastMsg(V2TIMMessage message){
        //无元素
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            // A message with no elements gets an empty preview.
            String text = "";
            return  text;
        }//文字
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            // Text messages show their raw text, even when a custom element is chained after it.
            String text = message.getTextElem().getText();
            return  text;
        }
        //自定义消息
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem customElem = message.getCustomElem();
            TencentCustomVo bean = null;
            // A custom element with another element chained after it shows the voice label, and
            // its payload is not read.
            if (message.getCustomElem().getNextElem() != null){
                String text = "["+"语音"+"]";
                return  text;
            }else {
                String data = new String(customElem.getData());
                // An empty payload shows the generic custom-message label instead of being parsed.
                if (EmptyUtils.isEmpty(data)){
                    String text = "["+"自定义消息"+"]";
                    return  text;
                }
                // The parsed TencentCustomVo decides the preview text through showCustomText.
                bean = new Gson().fromJson(data,TencentCustomVo.class);
                String text = bean.showCustomText();
                return  text;
            }
        }
        //图片
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            // Media types get fixed bracketed labels and their content is never read.
            String text = "["+"图片"+"]";
            return  text;
        }
        //声音
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            String text = "["+"语音"+"]";
            return  text;
        }
        //视频
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            String text = "["+"视频"+"]";
            return  text;
        }
        //文件
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
            String text = "["+"文件"+"]";
            return  text;
        }
        //地址
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
            String text = "["+"地址"+"]";
            return  text;
        }
        //表情
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            String text = "["+"表情"+"]";
            return  text;
        }
        //群提示
        else if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
        }
        // Group tips and any element type not listed above give an empty preview.
        return "";
    }

    /**
     * 获取tencent消息中的未读消息
     * @param message
     * @param unNumber
     * @return
     */
    public static UnreadMessagesVo getUnreadMessagesVo(V2TIMMessage message, int unNumber){
        // Builds an entry from one message. The order id, preview and end flag each parse the
        // payload again on their own.
        UnreadMessagesVo unreadMessagesVo = new UnreadMessagesVo();
        unreadMessagesVo.unNumber = unNumber;
        unreadMessagesVo._idOrder = getOrderId(message);
        // The logged-in identifier comes from shared preferences, with an empty string if it was
        // never stored.
        unreadMessagesVo.loginImUserIdentifier = SharedPreferenceUtils.getString("imUserIdentifier","");
        unreadMessagesVo.otherUserId = message.getUserID();
        unreadMessagesVo.lastMsg = getLastMsg(message);
        // The timestamp is treated as seconds and scaled to milliseconds for Date. For example,
        // 1,000 becomes 1,000,000.
        unreadMessagesVo.lastTime = DateUtils.formatDateByFormat(new Date(message.getTimestamp()*1000), "yyyy-MM-dd HH:mm:ss");
        unreadMessagesVo.isEndOrder = getEndStates(message);
        return unreadMessagesVo;
    }

    /**
     * Single-message overload that counts the message as one unread.
     */
    public static UnreadMessagesVo getUnreadMessagesVo(V2TIMMessage message){
        return getUnreadMessagesVo(message,1);
    }

    /**
     * 获取tencent消息中的未读消息
     * @param orderId
     * @param otherUserId
     * @param lastMsg
     * @param lastTime
     * @param unNumber
     * @return
     */
    public static UnreadMessagesVo getUnreadMessagesVo(String orderId,String otherUserId,String lastMsg,String lastTime , int unNumber){
        // Builds an entry from stored values. No message is parsed here, so isEndOrder is always
        // false.
        UnreadMessagesVo unreadMessagesVo = new UnreadMessagesVo();
        unreadMessagesVo.unNumber = unNumber;
        unreadMessagesVo._idOrder = orderId;
        unreadMessagesVo.loginImUserIdentifier = SharedPreferenceUtils.getString("imUserIdentifier","");
        unreadMessagesVo.otherUserId = otherUserId;
        unreadMessagesVo.lastMsg = lastMsg;
        unreadMessagesVo.lastTime = lastTime;
        unreadMessagesVo.isEndOrder = false;
        return unreadMessagesVo;
    }

    /**
     * 获取tencent消息中的视频聊天计时消息中的id
     * @param message
     * @return
     */
    public static String getAVCallOrderId(V2TIMMessage message){
        //自定义消息
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // Unlike getOrderId, only a custom message's own element is read, and chained elements
            // are ignored. Every other type gives "0".
            V2TIMCustomElem customElem = message.getCustomElem();
            if (customElem == null) return "0";
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return "0";
            }

            return passCustomMessageGetOrderId(orderString);
        }
        return "0";
    }

    /**
     * 获取orderid
     * @param orderString
     * @return 订单id
     */
    private static String passCustomMessageGetOrderId(String orderString){
        // A top-level _idOrder wins. Otherwise the nested data's _idOrder is returned as is, even
        // when it is null or empty.
        TencentCustomVo bean = new Gson().fromJson(orderString,TencentCustomVo.class);
        if (bean != null && !EmptyUtils.isEmpty(bean._idOrder)){
            return bean._idOrder;
        }
        if (bean != null && bean.getData() != null){
            return bean.getData()._idOrder;
        }
        // Reached when Gson yields null or the payload has neither a top-level id nor data.
        return "0";
    }

    /**
     * 判断自定义消息是否为订单结束消息（4006或4007）
     * @param orderString
     * @return 是否为订单结束消息
     */
    private static boolean passCustomMessageGetEndStates(String orderString){
        TencentCustomVo bean = new Gson().fromJson(orderString,TencentCustomVo.class);
        if (bean != null && (bean.isMsg4006() || bean.isMsg4007())){
            return true;
        }
        return false;
    }

    /**
     * 判断是否为不计入未读数字的消息，即没有data的av_call自定义消息
     * @param message
     * @return
     */
    public static boolean isNotHaveUnNumber(V2TIMMessage message){
        //自定义消息
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // Only custom messages can be left out of the unread count.
            V2TIMCustomElem customElem = message.getCustomElem();
            if (customElem == null) return false;
            //检查是否为自定义消息
            String orderString = new String(customElem.getData());
            if(EmptyUtils.isEmpty(orderString)){
                return false;
            }

            TencentCustomVo bean = new Gson().fromJson(orderString,TencentCustomVo.class);
            // The message is left out only when businessID is exactly "av_call" (case-sensitive)
            // and data is empty. An av_call message that has data still counts.
            if (!EmptyUtils.isEmpty(bean.businessID) && EmptyUtils.isEmpty(bean.data)){
                if (bean.businessID.equals("av_call")){
                    return true;
                }
            }
        }
        return false;
    }
}
