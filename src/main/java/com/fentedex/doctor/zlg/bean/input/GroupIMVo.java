/*
 * Describes a doctor group for instant messaging, together with a cached Tencent IM SDK
 * Conversation. Only the conversation has a setter; the other fields have getters alone.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.tencent.imsdk.conversation.Conversation;

public class GroupIMVo {
    private String idDoctorAccount;
    private String nmGroupDoctor;
    private String groupDoctorIconUrl;
    private String ryId;
    private String fgCus;//仅看自己信息标识
    private int groupMemCount;

    private Conversation conversation; //当前会话缓存信息

    /**
     * The argument is not stored, and every field starts at its default of null or 0.
     */
    public GroupIMVo(String s) {}

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getIdDoctorAccount() {
        return idDoctorAccount;
    }

    public String getNmGroupDoctor() {
        return nmGroupDoctor;
    }

    public String getGroupDoctorIconUrl() {
        return groupDoctorIconUrl;
    }

    public String getRyId() {
        return ryId;
    }

    public String getFgCus() {
        return fgCus;
    }

    public int getGroupMemCount() {
        return groupMemCount;
    }
}
