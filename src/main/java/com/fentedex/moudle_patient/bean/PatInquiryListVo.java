/*
 * Holds a consultation list response: query and count strings, a channel type, an unfinished list
 * and an in-progress list. Entries expose display helpers: drawables chosen when sdMsType is
 * "B01", a formatted service time and sex/age text. The last-message bean turns its content, a
 * JSON array of message elements, into preview text by element type. When isLocal is set, that
 * content is treated as plain text instead.
 */
package com.fentedex.moudle_patient.bean;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fentedex.common.bean.TencentCustomVo;
import com.fentedex.common.utils.DateUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_patient.R;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatInquiryListVo {

    public String queryInquiryCurrent;
    public String queryInquirySum;
    public String queryPatientS;

    public String countConsultingList;
    public String countUnConsulting;
    public String countFinishConsult;

    public String sdMsType;
    public List<UnConsultingListBean> unConsultingList;//:未完成会诊列表
    public List<ConsultingListBean> consultingList;//:会诊列表

    /**
     * Counts unConsultingList entries and gives 0 when EmptyUtils reports the list empty; a list
     * of 3 pending items gives 3. It does not read countUnConsulting, so the two can differ.
     */
    public int getUnNumber() {
        if (EmptyUtils.isEmpty(unConsultingList)) {
            return 0;
        }
        return unConsultingList.size();
    }

    public static class UnConsultingListBean {

        public String pernIdentifier;//:需要扩展--用户标识（病历号）
        public String nmPern;//:需要扩展--患者姓名
        public String idMedService;//:服务单号
        public String cdSv;//:服务编码
        public String nmSv;//:服务名称
        public String idPernMed;//:需要扩展—患者就诊编码
        public String idPerform;//:执行编码
        public String sdMsType;//:服务渠道/互联网医院渠道
        public String naSdMsType;//:服务渠道名称

        public String cdDiagMaj;//diagnosisCodeSet

        public String nmDiagMaj;

        public String sdActive;


        /**
         * Boxed so a missing timestamp stays null, which getDtmMedService turns into an empty
         * string.
         */
        public Long dtmMedService;//	服务时间（毫秒时间戳）
        public String sdFailCancel;//	服务不成功取消时间 yyyy-MM-dd HH:mm:ss
        public String fgAccept;//	接收 integer	 Y	 0 未接收 1 已接收
        public String naSdActive;//名称
        public String idOrder;//服务编号
        public String idSvRights;//亲健权益编号

        public String nmSex;
        public String age; //-- 年龄

        /**
         * Returns an icon and background drawable pair only when isTw is true, and null otherwise,
         * so callers must null-check before using either value.
         */
        public Pair<Integer, Integer> getPair() {
            if (isTw()) {
                return new Pair<>(R.drawable.gxy_jzgx_ic_wait_inquiry, R.drawable.gxy_jzgx_bg_wait_inquiry);
            }
            return null;
        }

        /**
         * True only for the exact code "B01"; null or any other sdMsType gives false.
         */
        public boolean isTw() {
            return "B01".equals(sdMsType);
        }

        /**
         * Joins sex, a space, age and the age suffix. StringBuffer appends a null field as the
         * text "null", so a missing age gives text ending in "null岁".
         */
        public String getSexAndAge() {
            return new StringBuffer()
                    .append(nmSex)
                    .append(" ")
                    .append(age)
                    .append("岁")
                    .toString();
        }

        /**
         * Formats the millisecond timestamp through DateUtils with the yyyy-MM-dd HH:mm:ss
         * pattern, and returns an empty string when no timestamp is set.
         */
        public String getDtmMedService() {
            if (dtmMedService == null) {
                return "";
            }
            return DateUtils.formatDateByFormat(new Date(dtmMedService), "yyyy-MM-dd HH:mm:ss");
        }

    }

    public static class ConsultingListBean {

        public String nmPern;//:需要扩展--患者姓名
        public String idMedService;//:服务单号
        public String cdSv;//:服务编码
        public String nmSv;//:服务名称
        public String idPernMed;//:需要扩展—患者就诊编码
        public String idPerform;//:执行编码
        public String idSvRights;//:亲健权益编号
        public String sdMsType;//:服务渠道/互联网医院渠道
        public String naSdMsType;//:服务渠道名称
        public String fgAccept;//:接收 integer	 Y	 0 未接收 1 已接收
        public String pernIdentifier;//:需要扩展--用户标识（病历号）
        public String avatorUrl;//:需要扩展-头像


        /**
         * Per-entry unread count, separate from the list-level counts.
         */
        public int unNumber; //-- 未读消息数

        public boolean isTw() {
            return "B01".equals(sdMsType);
        }

        /**
         * Returns the graphic-inquiry drawable id when isTw is true and -1 otherwise; -1 is not a
         * resource, so check for it before loading.
         */
        public Integer getWhoDrawable() {
            if (isTw()) {
                return R.drawable.gxy_jzgx_ic_graphic_inquiry;
            }
            return -1;
        }

        public LastImMessageVOBean lastImMessageVO;

        public static class LastImMessageVOBean {
            public String content; //-- 消息内容String
            public String idorder; //-- 服务单号
            public String uids; //-- 用户腾讯云id
            public String time; //-- 时间
            public String msgid; //-- 消息id
            public String msgtype; //-- 消息类型
            public String msgkey; //-- 消息入库key
            public String msgord; //-- 消息顺序
            public String tuid; //-- 腾讯云当前用户id
            public String fuid; //-- 腾讯云好友id

            /**
             * When true, content already holds display text, and getContent returns it untouched
             * without JSON parsing.
             */
            public boolean isLocal;

            /**
             * Parses time as yyyy-MM-dd HH:mm:ss into milliseconds and formats it with the IM
             * kit's DateTimeUtil. An empty time, or a value for which the parser returns null,
             * gives an empty string.
             */
            public String getTime() {
                if (EmptyUtils.isEmpty(time)) {
                    return "";
                }
                Long date = DateUtils.formatStringByLong(time, "yyyy-MM-dd HH:mm:ss");
                if (date == null) {
                    return "";
                }
                return DateTimeUtil.getTimeFormatText(new Date(date));
            }


            /**
             * Expects content to be a JSON array whose first element is an object with a MsgType
             * key; an empty array, invalid JSON or a missing key each yield an empty string.
             */
            private String getMsgType() {
                try {
                    JSONArray contentObject = new JSONArray(content);
                    JSONObject jsonObject = (JSONObject) contentObject.get(0);
                    if (jsonObject != null && jsonObject.has("MsgType")) {
                        return jsonObject.getString("MsgType");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "";
            }

            /**
             * Picks preview text from the first element's MsgType. Sound, image, video, face, file
             * and location elements get bracketed labels. Custom elements go through getCustomText
             * and text elements through getTextMsg. Group tips, unknown types and unparsable
             * content give an empty string.
             */
            public String getContent() {
                if (isLocal) {
                    return content;
                }
                if ("".equals(getMsgType())) {
                    return "";
                }
                if ("TIMSoundElem".equals(getMsgType())) {
                    return "[语音]";
                }
                if ("TIMCustomElem".equals(getMsgType())) {
                    return getCustomText();
                }
                if ("TIMImageElem".equals(getMsgType())) {
                    return "[图片]";
                }
                if ("TIMVideoElem".equals(getMsgType())) {
                    return "[视频]";
                }
                if ("TIMFaceElem".equals(getMsgType())) {
                    return "[表情]";
                }
                if ("TIMFileElem".equals(getMsgType())) {
                    return "[文件]";
                }
                if ("TIMLocationElem".equals(getMsgType())) {
                    return "[地址]";
                }
                if ("TIMGroupTipsElem".equals(getMsgType())) {
                    return "";
                }
                if ("TIMTextElem".equals(getMsgType())) {
                    return getTextMsg();
                }
                return "";
            }

            /**
             * MsgContent.Data holds a JSON string that Gson maps to TencentCustomVo. A null result
             * shows "[自定义消息]", while missing keys or a parse error give "".
             */
            private String getCustomText() {
                try {
                    JSONArray contentObject = new JSONArray(content);
                    JSONObject jsonObject = (JSONObject) contentObject.get(0);
                    if (jsonObject != null && jsonObject.has("MsgContent")) {
                        JSONObject msgContent = jsonObject.getJSONObject("MsgContent");
                        if (msgContent != null && msgContent.has("Data")) {
                            // Data is itself a JSON string, so it is read with getString and then
                            // parsed a second time by Gson.
                            TencentCustomVo tencentCustomVo = new Gson().fromJson(msgContent.getString("Data"), TencentCustomVo.class);
                            if (tencentCustomVo == null) {
                                return "[自定义消息]";
                            } else {
                                return tencentCustomVo.showCustomText();
                            }
                        }
                    }
                } catch (JSONException | JsonParseException e) {
                    e.printStackTrace();
                }
                return "";
            }

            /**
             * Returns MsgContent.Text from the first element, or an empty string when the key is
             * absent or content fails to parse.
             */
            private String getTextMsg() {
                try {
                    JSONArray contentObject = new JSONArray(content);
                    JSONObject jsonObject = (JSONObject) contentObject.get(0);
                    if (jsonObject != null && jsonObject.has("MsgContent")) {
                        JSONObject msgContent = jsonObject.getJSONObject("MsgContent");
                        if (msgContent != null && msgContent.has("Text")) {
                            return msgContent.getString("Text");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return "";
            }
        }

    }

}
