/*
 * Quick-reply template node sent as the body of the add and update calls and returned by the list
 * call. children nests further TemplateEntity nodes, so a result forms a tree of any depth.
 */
package com.fentedex.moudle_me.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateEntity {

    /**
     * cdBiz : Biz00100000
     * cdChannel : GAI
     * cdPlatform : Pmp0100001
     * contentReply : 111
     * fgCommon : 0
     * fgDir : 1
     * filePathUrlList : []
     * idAccount : admin
     * idQuickReplyDir : 50C6E7D752714104B8B02D7012197E2C
     * memoReply : null
     * sn : null
     * titleReply : 测试
     */
    @SerializedName("cdBiz")
    public String cdBiz;

    @SerializedName("cdChannel")
    public String cdChannel;

    @SerializedName("cdPlatform")
    public String cdPlatform;

    @SerializedName("contentReply")
    public String contentReply;

    @SerializedName("fgCommon")
    public String fgCommon;

    @SerializedName("fgDir")
    public String fgDir;

    @SerializedName("filePathUrlList")
    public List<String> filePathUrlList;

    @SerializedName("idAccount")
    public String idAccount;

    @SerializedName("idQuickReplyDir")
    public String idQuickReplyDir;

    @SerializedName("verNo")
    public String verNo;

    @SerializedName("memoReply")
    public String memoReply;

    @SerializedName("sn")
    public String sn;

    @SerializedName("titleReply")
    public String titleReply;

    /**
     * The same identifier that deleteTemplate passes as its idQuickReply query parameter.
     */
    @SerializedName("idQuickReply")
    public String idQuickReply;

    @SerializedName("children")
    public List<TemplateEntity> children;

    /**
     * True only when fgDir is exactly "1"; null, "0" or any other text gives false. Calling equals
     * on the constant avoids a NullPointerException.
     */
    public boolean isFgDir() {
        return "1".equals(fgDir);
    }
}
