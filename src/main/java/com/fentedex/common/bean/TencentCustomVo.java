package com.fentedex.common.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fentedex.common.utils.EmptyUtils;

import java.util.List;

/**
 * Payload of one custom IM message. msgId decides which of the many optional fields are
 * meaningful.
 */
public class TencentCustomVo {
    public int msgId;
    public String message;
    public String content;
    public String data;
    public List<String> imgList;
    public List<String> url;
    public String path;
    public String idOrder;

    public String type;
    public String soundUrl;
    public String date;
    public int resIcon;
    public String iconUrl;
    public String icon2x;
    public String icon3x;

    public String _idOrder;
    public String version;
    public String name;
    public String nmPart;
    public String textMsg;
    public String businessID;
    public String title;
    public String idUserQue;

    public String sdLastMedDesc;
    public String naLastMedDesc;

    public String reportNames;
    public String reportWxUrl;

    public String descDiag;
    public String nmOrg;
    public String dtmEm;
    public String urlPres;
    public String nmRst;

    public String complain;


    public int second;


    public String age;
    public String medDiag;
    public String sex;
    public String presId;


    public String dtmAudit;



    /**
     * Builds a new Gson and parses data on every call. A null data gives null, and malformed JSON
     * throws JsonSyntaxException.
     */
    public Data getData() {
        Gson gsonP = new Gson();
        return gsonP.fromJson(data, Data.class);
    }

    /**
     * Plain concatenation, so a null part appears as the literal text "null" inside the result.
     */
    public String getIconUrl2x() {
        return iconUrl + icon2x;
    }

    public String getIconUrl3x() {
        return iconUrl + icon3x;
    }

    public boolean isMsg2003() {
        return MSG_2003 == msgId;
    }

    public boolean isMsg2002() {
        return MSG_2002 == msgId;
    }

    public boolean isMsg4001() {
        return MSG_4001 == msgId;
    }

    public boolean isMsg4002() {
        return MSG_4002 == msgId;
    }

    public boolean isMsg4003() {
        return MSG_4003 == msgId;
    }

    public boolean isMsg4004() {
        return MSG_4004 == msgId;
    }

    public boolean isMsg4012() {
        return MSG_4012 == msgId;
    }

    public boolean isMsg4005() {
        return MSG_4005 == msgId;
    }

    public boolean isMsg4006() {
        return MSG_4006 == msgId;
    }

    public boolean isMsg4007() {
        return MSG_4007 == msgId;
    }

    public boolean isMsg4008() {
        return MSG_4008 == msgId;
    }

    /**
     * Matches 2050 as well as 4009, so both ids take the same path.
     */
    public boolean isMsg4009() {
        return MSG_4009 == msgId || MSG_2050 == msgId;
    }

    public boolean isMsg4011() {
        return MSG_4011 == msgId;
    }

    public boolean isMsg4010() {
        return MSG_4010 == msgId;
    }

    public boolean isMsg2006() {
        return MSG_2006 == msgId;
    }

    public boolean isSoundMessage() {
        return MSG_10001 == msgId;
    }

    public boolean isMsg2011() {
        return MSG_2011 == msgId;
    }

    public boolean isMsg2012() {
        return MSG_2012 == msgId;
    }

    public boolean isMsg2015() {
        return MSG_2015 == msgId;
    }

    public boolean isMsg6001() {
        return MSG_6001 == msgId;
    }

    public boolean isMsg2040() {
        return MSG_2040 == msgId;
    }

    public boolean isMsg2041() {
        return MSG_2041 == msgId;
    }

    public boolean isMsg2042() {
        return MSG_2042 == msgId;
    }

    public boolean isMsg10002() {
        return MSG_10002 == msgId;
    }

    /**
     * Covers 4004 to 4008, 4010 and 4012. It excludes 4001 to 4003, 4009 and 4011.
     */
    public boolean isPrompt() {
        return isMsg4004() || isMsg4005() || isMsg4006() || isMsg4007() || isMsg4008() || isMsg4010() || isMsg4012();
    }

    public static final int MSG_2003 = 2003;
    public static final int MSG_2050 = 2050;
    public static final int MSG_2002 = 2002;
    public static final int MSG_4004 = 4004;
    public static final int MSG_4011 = 4011;
    public static final int MSG_4001 = 4001;
    public static final int MSG_4010 = 4010;
    public static final int MSG_4005 = 4005;
    public static final int MSG_4007 = 4007;
    public static final int MSG_4006 = 4006;
    public static final int MSG_4008 = 4008;
    public static final int MSG_4009 = 4009;
    public static final int MSG_4002 = 4002;
    public static final int MSG_4012 = 4012;
    public static final int MSG_4003 = 4003;
    public static final int MSG_6001 = 6001;

    public static final int MSG_2006 = 2006;
    public static final int MSG_2015 = 2015;
    public static final int MSG_2011 = 2011;
    public static final int MSG_2012 = 2012;
    public static final int MSG_2013 = 2013;
    public static final int MSG_2016 = 2016;
    public static final int MSG_2017 = 2017;
    public static final int MSG_2018 = 2018;
    public static final int MSG_2040 = 2040;
    public static final int MSG_2041 = 2041;
    public static final int MSG_2042 = 2042;
    public static final int MSG_10001 = 10001;
    public static final int MSG_10002 = 10002;
    public static class TencentCustomVoUtils {
        /**
         * Accepts 2002, 2003 and 4001 through 4011. It rejects 4012, 2050, 6001 and the other 2xxx
         * and 10xxx ids.
         */
        public static boolean showCustomMessage(int msgId) {
            if (MSG_2003 == msgId ||

                    MSG_2002 == msgId ||

                    MSG_4001 == msgId ||
                    MSG_4002 == msgId ||
                    MSG_4003 == msgId ||
                    MSG_4004 == msgId ||
                    MSG_4005 == msgId ||
                    MSG_4006 == msgId ||
                    MSG_4007 == msgId ||
                    MSG_4008 == msgId ||
                    MSG_4009 == msgId ||
                    MSG_4010 == msgId ||
                    MSG_4011 == msgId

                    ) {
                return true;
            }
            return false;
        }
    }


    /**
     * call_type "1" means audio and "2" means video. Any other value, or null, is neither.
     */
    public static class Data {
        public String _idOrder;
        public String call_type;

        public boolean isAudio() {
            return "1".equals(call_type);
        }

        public boolean isVideo() {
            return "2".equals(call_type);
        }


    }

    /**
     * For 2015 and 2016 the date comes from dtmAudit, and 2017 and 2018 always show an empty
     * string. Every other id uses date.
     */
    public String getDate() {
        switch (msgId) {
            case MSG_2016:
                return dtmAudit;
            case MSG_2011:
            case MSG_2012:
            case MSG_2013:
                return date;
            case MSG_2015:
                return dtmAudit;
            case MSG_2017:
            case MSG_2018:
                return "";
            default:
                return date;
        }
    }

    /**
     * Sex "1" gives 男, "2" gives 女, and any other number gives 未知. Non-numeric or null sex makes
     * parseInt throw, and the raw text is shown instead (未知 if empty). Age is appended after a
     * space only when non-empty. For example, "2" with "35" gives "女 35", and "F" with null age
     * gives "F".
     */
    public String getSexAndAge() {
        StringBuilder messageBuilder = new StringBuilder();
        try {
            switch (Integer.parseInt(sex)) {
                case 1:
                    messageBuilder.append("男");
                    break;
                case 2:
                    messageBuilder.append("女");
                    break;
                default:
                    messageBuilder.append("未知");
                    break;
            }
        } catch (Exception e) {
            messageBuilder.append(TextUtils.isEmpty(sex) ? "未知" : sex);
        }
        if (!TextUtils.isEmpty(age)) {
            messageBuilder.append(" ");
            messageBuilder.append(age);
        }
        return messageBuilder.toString();
    }

    /**
     * Order matters: 2003 and 2002 are checked before the range test. Any id strictly above 4000,
     * including 6001, 10001 and 10002, is labelled a system message before data is parsed. An id
     * of exactly 4000 falls through.
     */
    public String showCustomText() {
        if (MSG_2003 == msgId) {
            return "[群发消息]";
        } else if (MSG_2002 == msgId) {
            return "[咨询信息]";
        } else if (4000 < msgId) {
            return "[系统消息]";
        } else if (!EmptyUtils.isEmpty(data)) {
            // Parses data twice. Malformed JSON throws here, and data that names neither call type
            // falls through to the generic label.
            if (getData().isAudio()) {
                return "[语音通话]";
            } else if (getData().isVideo()) {
                return "[视频通话]";
            }
        }
        return "[自定义消息]";
    }

    /**
     * Returns true for every message, whatever its fields hold.
     */
    public boolean isEvaluate() {
        return true;
    }

}
