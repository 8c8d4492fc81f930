/*
 * Request body for a quick-reply template whose fields map one-to-one to JSON keys through
 * @SerializedName. It matches TemplateEntity's fields except verNo, idQuickReply and children.
 */
package com.fentedex.moudle_me.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddTemplateRq {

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

    /**
     * Because of the wildcard element type, Gson reads the entries of this field as plain Object
     * values when deserializing.
     */
    @SerializedName("filePathUrlList")
    public List<?> filePathUrlList;

    @SerializedName("idAccount")
    public String idAccount;

    @SerializedName("idQuickReplyDir")
    public String idQuickReplyDir;

    @SerializedName("memoReply")
    public String memoReply;

    @SerializedName("sn")
    public String sn;

    @SerializedName("titleReply")
    public String titleReply;

}
