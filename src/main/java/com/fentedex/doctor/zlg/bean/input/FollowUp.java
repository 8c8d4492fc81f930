/*
 * Holds one follow-up entry from the server: a type string, an integer reference id, text content
 * and a URL. Each plain getter and setter stores or returns the value with no checks.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class FollowUp implements Serializable {
    private String type;
    /**
     * A primitive int, so an unset refid reads as 0 and cannot be told apart from a real 0.
     */
    private int refid;
    private String content;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRefid() {
        return refid;
    }

    public void setRefid(int refid) {
        this.refid = refid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
