/*
 * Holds the app configuration response as three strings, conf, patch and md5, with plain
 * accessors; it extends the raw ResBean type, so it also inherits ResBean's own fields.
 */
package com.fentedex.moudle_home.entity;

import com.jzgx.http.bean.ResBean;

public class HomeConfigEntity extends ResBean {

    private String conf;
    private String patch;
    private String md5;

    public String getConf() {
        return conf;
    }

    public void setConf(String conf) {
        this.conf = conf;
    }

    public String getPatch() {
        return patch;
    }

    public void setPatch(String patch) {
        this.patch = patch;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
