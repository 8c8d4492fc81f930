/*
 * Read-only article row for the home list: logo, title, summary, view count, publish time text and
 * the address opened on tap.
 */
package com.fentedex.moudle_home.entity;

/**
 * 首页教育文章
 */
public class EduArticleEntity {

    private String logo;
    private String title;
    private String summary;
    /**
     * This is a primitive, so it reads 0 when absent.
     */
    private int viewCount;
    private String publishTime;
    private String url;

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getUrl() {
        return url;
    }
}
