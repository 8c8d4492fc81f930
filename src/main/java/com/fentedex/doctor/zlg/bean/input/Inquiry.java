/*
 * Models one consultation order in the doctor's inquiry list, with patient details, an unread
 * count and the latest IM messages, and turns them into display text. getDesc builds a preview
 * line from the first UserMessageBean's JSON content unless a preview was stored with setDesc.
 * getLastMsgTime picks one timestamp from three sources in turn. The time-string getters and
 * InquiryComparator all rely on it, so changing its fallbacks changes both what is shown and how
 * lists are ordered.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import java.util.Comparator;
import java.util.List;

public class Inquiry {
    /**
     * 订单id
     */
    private String idOrder;
    /**
     * 订单状态
     */
    private String orStatus;
    /**
     * 未读消息数
     */
    private int count;
    /**
     * 患者id
     */
    private String idPatientAccount;
    /**
     * 患者姓名
     */
    private String nmPatient;
    /**
     * 患者头像
     */
    private String imgPatient;
    /**
     * 最新消息时间 longtime
     */
    private long lastMsgTime;

    /**
     * 患者性别 1男2女
     */
    private String cdSex;
    /**
     * 患者生日 longtime
     */
    private long bod;
    /**
     * 患者即时通信账号
     */
    private String imIdentifier;

    /**
     * 医生账号
     */
    private String idDoctorAccount;
    /**
     * 用户消息
     */
    private List<UserMessageBean> userMessage;

    /** 单子时间 */
    private Long dtmOr;

    /** 订单来源 */
    public String typeReqSrc;

    public String fgAccepted;

    /**
     * Returns the stored desc when it is non-empty. Otherwise it derives a preview from only the
     * first entry of userMessage, or returns "" when that list is null or empty.
     */
    public String getDesc() {
        if (!TextUtils.isEmpty(desc)) return desc;
        if (userMessage == null || userMessage.size() == 0) {
            return "";
        }
        UserMessageBean bean = userMessage.get(0);
        // getContentStr turns empty content into "[]", so a message without content parses to an
        // empty list and the method returns "".
        List<OrderImMsgList.ElemBean> elemBeans = GsonUtil.getGson().fromJson(bean.getContentStr(), new TypeToken<List<OrderImMsgList.ElemBean>>() {
        }.getType());
        String num = "";
        // Each element adds to the preview in order: text is appended as it is, and face, image
        // and sound elements add the placeholders [表情], [图片] and [语音]. Types not listed here add
        // nothing. For example, a text "hi" followed by a face gives "hi[表情]".
        for (OrderImMsgList.ElemBean e : elemBeans) {
            String msgType = e.getMsgType();
            OrderImMsgList.ElemBean.MsgContentBean msgContent = e.getMsgContent();
            switch (msgType) {
                case "TIMTextElem":// 文本信息
                    TIMTextElem textElem = new TIMTextElem();
                    textElem.setText(msgContent.getText());
                    num += msgContent.getText();// 显示发送的信息
                    break;
                case "TIMFaceElem":// 表情
                    TIMFaceElem faceElem = new TIMFaceElem();
                    faceElem.setData(msgContent.getData().getBytes());
                    faceElem.setIndex(msgContent.getIndex());
                    num += "[表情]";// 显示发送的信息
                    break;
                case "TIMImageElem"://图片信息
                    TIMImageElem imageElem = new TIMImageElem();
                    imageElem.setPath(msgContent.getPath());// 本地路径
                    num += "[图片]";
                    break;

                case "TIMSoundElem"://语音信息
                    TIMSoundElem soundElem = new TIMSoundElem();
                    soundElem.setPath(msgContent.getPath());// 本地路径
                    soundElem.setDuration(msgContent.getDuration());// 时长
                    num += "[语音]" ;
                    break;


                case "TIMCustomElem"://客户自定义信息
                    TIMCustomElem customElem = new TIMCustomElem();
                    customElem.setExt(bean.idorder.getBytes());
                    customElem.setDesc(msgContent.getDesc());// 自定义消息描述，默认为空
                    customElem.setData(msgContent.getData().getBytes());
                    // A custom element's description is used only while nothing has been collected
                    // yet, and it replaces the empty preview rather than appending. A custom
                    // element after text "hi" leaves "hi" unchanged, while one placed first yields
                    // its description, and later text is appended to it.
                    if(TextUtils.isEmpty(num))
                        num = msgContent.getDesc();// 显示发送的信息
                    break;
            }
        }
        return num;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Preview text set through setDesc; when non-empty it takes precedence over anything derived
     * from userMessage.
     */
    private String desc;
    public String descOrSub;

    @Override
    public String toString() {
        return "Inquiry{" +
                "idOrder='" + idOrder + '\'' +
                '}';
    }

    public String getTypeReqSrc() {
        return typeReqSrc;
    }

    /** 最新消息时间  */
    private long getLastMsgTime() {
        // Falls back in order: a positive lastMsgTime, then the first message's time parsed as
        // yyyy-MM-dd HH:mm:ss, then dtmOr, then 0 when dtmOr is null. A lastMsgTime of 0 or below
        // counts as unset.
        if (lastMsgTime > 0 ) {
            return lastMsgTime;
        } else if (userMessage != null && userMessage.size() > 0 && !TextUtils.isEmpty(userMessage.get(0).getTime())) {
            return DateTimeUtil.getTimeMillsByDate(userMessage.get(0).getTime(),"yyyy-MM-dd HH:mm:ss");
        } else {
            return dtmOr == null ? 0 : dtmOr;
        }
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public String getImgPatient() {
        return imgPatient;
    }

    /**
     *    dtmOr
     */
    public String getDtmOr() {
        // Formats dtmOr down to the second; getOrderTakenTimeStr below formats the same value down
        // to the minute and returns "" when it is null.
        return DateTimeUtil.getDataByTimeMills(dtmOr,"yyyy-MM-dd HH:mm:ss");
    }

    public String getSexStr() {
        if ("1".equals(cdSex)) {
            return "男";
        } else if ("2".equals(cdSex)) {
            return "女";
        } else {
            return "";
        }
    }
    /**
     * Joins the sex label and the age, dropping whichever part is empty. cdSex "2" with age "30"
     * gives "女 30岁", an unknown sex with age "30" gives "30岁", and sex "1" with no age gives "男".
     */
    public String getSexAge() {

        String sex = getSexStr();
        if(StrUtils.isEmpty(sex) && StrUtils.isEmpty(getAge()))
            return "";
        if(StrUtils.isEmpty(sex))
            return getAge() +"岁";
        if(StrUtils.isEmpty(getAge()))
            return getSexStr();
        return getSexStr() + " " + getAge() + "岁";
    }

    /**
     * 年龄
     */
    public String getAge() {
        return age;
    }

    private String age;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * One raw IM message as delivered with the order; content holds a JSON array of message
     * elements in the shape shown in the field comment.
     */
    public static class UserMessageBean {
        /**
         * "content": [{
         "msgType": "TIMTextElem",
         "msgContent": {
         "text": "给"
         }
         }, {
         "msgType": "TIMFaceElem",
         "msgContent": {
         "data": "2",
         "index": 9
         }
         }]
         */
        private String msgord;
        private String idorder;
        private String tuid;
        private String fuid;
        private String time;
        private String content;

        public String getMsgord() {
            return msgord;
        }

        public void setMsgord(String msgord) {
            this.msgord = msgord;
        }

        public String getIdorder() {
            return idorder;
        }

        public void setIdorder(String idorder) {
            this.idorder = idorder;
        }

        public String getTuid() {
            return tuid;
        }

        public void setTuid(String tuid) {
            this.tuid = tuid;
        }

        public String getFuid() {
            return fuid;
        }

        public void setFuid(String fuid) {
            this.fuid = fuid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        /**
         * Substitutes "[]" for empty or null content so getDesc has a JSON array to parse.
         */
        public String getContentStr() {
            if (TextUtils.isEmpty(content))
                return "[]";
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }

    public String getOrStatus() {
        return orStatus;
    }

    public void setOrStatus(String orStatus) {
        this.orStatus = orStatus;
    }

    public String getIdPatientAccount() {
        return idPatientAccount;
    }

    public void setIdPatientAccount(String idPatientAccount) {
        this.idPatientAccount = idPatientAccount;
    }

    public String getNmPatient() {
        return nmPatient;
    }

    public void setNmPatient(String nmPatient) {
        this.nmPatient = nmPatient;
    }

    public String getCdSex() {
        return cdSex;
    }

    public void setCdSex(String cdSex) {
        this.cdSex = cdSex;
    }

    public long getBod() {
        return bod;
    }

    public void setBod(long bod) {
        this.bod = bod;
    }

    public String getImIdentifier() {
        return imIdentifier;
    }

    public void setImIdentifier(String imIdentifier) {
        this.imIdentifier = imIdentifier;
    }

    public String getIdDoctorAccount() {
        return idDoctorAccount;
    }

    public void setIdDoctorAccount(String idDoctorAccount) {
        this.idDoctorAccount = idDoctorAccount;
    }

    public List<UserMessageBean> getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(List<UserMessageBean> userMessage) {
        this.userMessage = userMessage;
    }

    /**
     * 最新消息时间返回字符串
     */
    public String getLastMsgTimeStr() {
        // Uses the same fallback chain as the comparator, so the time shown matches the sort key.
        return DateTimeUtil.getDataByTimeMills(getLastMsgTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 接单时间
     */
    public String getOrderTakenTimeStr() {
        if (dtmOr != null){
            return DateTimeUtil.getDataByTimeMills(dtmOr, "yyyy-MM-dd HH:mm");
        }
        return "";
    }

    /**
     * 最新消息时间 字符串, 只返回时间
     */
    public String getLastMsgClockTimeStr() {
        // Same timestamp as getLastMsgTimeStr but only hours and minutes, so the date is dropped.
        return DateTimeUtil.getDataByTimeMills(getLastMsgTime(), "HH:mm");
    }

    /**
     * Status "3" comes before every other status. Within status "3", and among all other statuses
     * taken together, inquiries are sorted newest message first.
     */
    public static class InquiryComparator implements Comparator<Inquiry> {
        @Override
        public int compare(Inquiry o1, Inquiry o2) {
            // Orders by time when both inquiries share a status or neither is "3". Status decides
            // the order only when exactly one of them has status "3".
            if (TextUtils.equals(o1.getOrStatus(), o2.getOrStatus())
                    || (!TextUtils.equals(o1.getOrStatus(), "3") && !TextUtils.equals(o2.getOrStatus(), "3"))) {
                if (o2.getLastMsgTime() - o1.getLastMsgTime() == 0) {
                    // Equal times fall back to comparing hash codes and never return 0, so two
                    // distinct inquiries with the same timestamp are not treated as equal by
                    // sorted collections.
                    return o2.hashCode() - o1.hashCode() <= 0 ? -1 : 1;
                }
                // Returns -1 when o1's timestamp is larger, so later messages sort first; with
                // times 2000 and 1000, the 2000 inquiry comes ahead.
                return o2.getLastMsgTime() - o1.getLastMsgTime() < 0 ? -1 : 1;
            } else {
                // Exactly one of the two has status "3" here, and that one sorts first.
                return TextUtils.equals(o1.getOrStatus(), "3") ? -1 : 1;
            }
        }
    }
}
