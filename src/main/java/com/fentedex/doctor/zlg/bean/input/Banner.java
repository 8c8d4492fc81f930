/*
 * A plain bean of title, picture address and page address. BannerAdapter loads img and opens url
 * only when it is non-empty, passing title along with it.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * A home-page banner: its picture and the page it opens.
 */
public class Banner implements Serializable {
    private String title;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
