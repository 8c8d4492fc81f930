/*
 * Holds the fields of a custom chat message and exposes them through getters. Most getters return
 * the raw field, but a few format it: sex codes become Chinese labels, an empty visit description
 * or diagnosis gets an "unknown" placeholder, and the icon URL is joined from two parts. getInfo
 * builds on getSex, so changing the sex mapping also changes the info line.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.text.TextUtils;

public class CustomMessageData {
    private String version;
    private int msgId;
    // 消息的标题
    private String title;
    // 消息的内容
    private String message;

    private String name;
    /**
     * TextUtils.isEmpty treats null and "" alike, so both return the fixed "visit status: unknown"
     * text.
     */
    public String getLastMedDesc() {
        return TextUtils.isEmpty(lastMedDesc)?"就诊情况:未知":lastMedDesc;
    }

    public String getMedDiag() {
        return TextUtils.isEmpty(medDiag)?"确诊疾病:未知":medDiag;
    }

    /**
     * Separates the parts with single spaces, e.g. name "A", sex "1", age "30" gives "A 男 30".
     * Java string concatenation turns a null name or age into "null", and an unmatched sex leaves
     * two adjacent spaces.
     */
    public String getInfo() {
        return name+" "+getSex()+" "+age;
    }

    /**
     * 就诊情况
     */
    private String lastMedDesc;

    /**
     * 确诊疾病
     */
    private String medDiag;

    private String fname;

    private String  fimg;


    private String sex;
    private String age;

    public String getType() {
        return type;
    }

    private String type;

    /**
     * Takes either a code ("1" male, "2" female) or the label itself. Any other value, including
     * null, gives "". Calling equals on the literal keeps a null sex from throwing.
     */
    public String getSex() {
        if ("1".equals(sex)){
            return "男";
        }else if ("2".equals(sex)){
            return "女";
        }else if ("男".equals(sex) || "女".equals(sex)){
            return sex;
        }else {
            return "";
        }
    }



    private String content;

    public String getContent() {
        return content;
    }

    /**
     * 患者就诊信息
     */
    private String phrMedId;

    public String getPhrMedId() {
        return phrMedId;
    }

    /**
     * 处方
     */
    private String presId;



    public String getPresId() {
        return presId;
    }

    public String getVersion() {
        return version;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }


    public String getName() {
        return name;
    }

    public String getIconUrl() {
        // Joins the two parts with no separator, and a null part appears as the text "null".
        return iconUrl+icon2x;
    }

    /**
     * 患者头像地址
     */
    private String iconUrl;

    /**
     * 患者头像地址
     */
    private String icon2x;



    public String getAge() {
        return age;
    }

    public String getIdOrder() {
        return idOrder;
    }

    /**
     * 处方订单
     */
    private String idOrder;


    public String getComplain() {
        return complain;
    }

    public String getCd() {
        return cd;
    }

    /**
     * 患者主诉
     */
    private String complain;

    /**
     * 问诊时间
     */
    private String cd;

    /**
     * 文件名称
     */
    private String reportName;

    /**
     * 文件下载地址
     */
    private String reportUrl;

    public String getReportName() {
        return reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getMsgId() {
        return msgId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getFname() {
        return fname;
    }

    public String getFimg() {
        return fimg;
    }

    /**
     *  问诊 id
     */
    private String roomId;


}
