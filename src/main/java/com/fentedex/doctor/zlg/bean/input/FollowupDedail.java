/*
 * Holds a follow-up's detail text, its name and a URL as three strings. The setters store whatever
 * they receive, so any of the three may be null and readers must check before use.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class FollowupDedail implements Serializable {
    private String followupDetail;
    private String followupName;
    private String url;

    public String getFollowupDetail() {
        return followupDetail;
    }

    public void setFollowupDetail(String followupDetail) {
        this.followupDetail = followupDetail;
    }

    public String getFollowupName() {
        return followupName;
    }

    public void setFollowupName(String followupName) {
        this.followupName = followupName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
