/*
 * Holds one entry with a detail URL, an int id and a title.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;

/**
 * Data of the older version, as the server sends it.
 */
public class InterrogationInfo implements Serializable {
    private String detailUrl;
    /**
     * A primitive int that reads 0 when never set, unlike the string ids used in HomeConfig.
     */
    private int id;
    private String title;

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
