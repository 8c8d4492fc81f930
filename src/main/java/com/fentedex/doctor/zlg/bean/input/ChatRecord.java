/*
 * Holds one chat message with its sender, service id, send port and read flag; the message text is
 * stored raw and URL-decoded through NetUtil each time getContent is called.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;

public class ChatRecord {
    private String content;
    private String create_time;
    private String serviceid;
    private int send_port;
    private String senderid;

    public String getContent() {
        // The field keeps the encoded form, so only callers that use this getter see decoded text.
        return NetUtil.decodeURL(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public int getSend_port() {
        return send_port;
    }

    public void setSend_port(int send_port) {
        this.send_port = send_port;
    }

    public String getSenderid() {
        return senderid;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public int getReader() {
        return reader;
    }

    public void setReader(int reader) {
        this.reader = reader;
    }

    private int reader;
}
