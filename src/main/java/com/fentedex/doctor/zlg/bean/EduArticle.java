/*
 * Holds one article's link, logo, title, summary, publish time and view count, with plain getters
 * and setters. Because it is Serializable it can travel in an Intent extra or Bundle. publishTime
 * stays the string received and is not parsed here.
 */
package com.fentedex.doctor.zlg.bean;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class EduArticle implements Serializable {
    private String link;
    private String logo;
    private String publishTime;
    private String summary;
    private String title;
    private int viewCount;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
