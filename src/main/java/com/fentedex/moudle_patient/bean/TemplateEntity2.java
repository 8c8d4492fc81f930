/*
 * Maps a JSON template node, binding each field to a same-named key through Gson annotations;
 * children hold the same type, so nodes form a tree.
 */
package com.fentedex.moudle_patient.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateEntity2 {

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
    public  String fgDir;
    @SerializedName("idQuickReply")
    public  String idQuickReply;
    @SerializedName("idQuickReplyDir")
    public  String idQuickReplyDir;
    /**
     * Each child can have its own children, so the structure is walked recursively; the list is
     * null when the key is absent.
     */
    @SerializedName("children")
    public  List<TemplateEntity2> children;
    @SerializedName("filePathUrlList")
    public  List<String> filePathUrlList;
    @SerializedName("idAccount")
    public  String idAccount;
    @SerializedName("memoReply")
    public  String memoReply;
    @SerializedName("sn")
    public  String sn;
    @SerializedName("titleReply")
    public  String titleReply;
    @SerializedName("verNo")
    public  String verNo;


    /**
     * Requires fgDir to be set before the call; it returns true only for "1".
     */
    public boolean isFgDir() {
        return fgDir.equals("1")? true:false;
    }
}
