package com.fentedex.moudle_patient.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * One message of a chat's history as the server keeps it: its id, sequence number and time (seconds),
 * who sent it to whom, its text and/or custom payload (JSON), and msgord, the cursor of the history pages.
 */
public class ImMsgInfoVo {
    public String msgid;
    public long msgseq;
    public long msgtime;
    public String fromUid;
    public String toUid;
    public String content;
    public String customData;
    public String msgord;

    /** The message as the IM library holds it, seen by the user whose IM id is mySelfImId. */
    public V2TIMMessage getTIMMessage(String mySelfImId) {
        boolean self = mySelfImId != null && mySelfImId.equals(fromUid);
        return V2TIMMessage.create(msgid, msgseq, msgtime, fromUid, self ? toUid : fromUid, self, content,
                customData == null ? null : customData.getBytes(StandardCharsets.UTF_8));
    }
}
