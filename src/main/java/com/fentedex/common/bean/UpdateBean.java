package com.fentedex.common.bean;

/**
 * Update info for the app. ver is an int, so it can be compared numerically, while nmVer is only
 * display text. fgUpdate, fgNewVersion and ver read as 0 when absent from the source.
 */
public class UpdateBean {



    private String idPublish;
    private String idApp;
    private String sdPlat;

    private int ver;
    private String nmVer;
    private String md5Pkg;
    /**
     * Kept as text, so any size arithmetic needs parsing first.
     */
    private String sizePkg;
    private String des;
    private int fgUpdate;
    private int fgNewVersion;
    private String url;

    public String getIdPublish() {
        return idPublish;
    }

    public void setIdPublish(String idPublish) {
        this.idPublish = idPublish;
    }

    public String getIdApp() {
        return idApp;
    }

    public void setIdApp(String idApp) {
        this.idApp = idApp;
    }

    public String getSdPlat() {
        return sdPlat;
    }

    public void setSdPlat(String sdPlat) {
        this.sdPlat = sdPlat;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getNmVer() {
        return nmVer;
    }

    public void setNmVer(String nmVer) {
        this.nmVer = nmVer;
    }

    public String getMd5Pkg() {
        return md5Pkg;
    }

    public void setMd5Pkg(String md5Pkg) {
        this.md5Pkg = md5Pkg;
    }

    public String getSizePkg() {
        return sizePkg;
    }

    public void setSizePkg(String sizePkg) {
        this.sizePkg = sizePkg;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getFgUpdate() {
        return fgUpdate;
    }

    public void setFgUpdate(int fgUpdate) {
        this.fgUpdate = fgUpdate;
    }

    public int getFgNewVersion() {
        return fgNewVersion;
    }

    public void setFgNewVersion(int fgNewVersion) {
        this.fgNewVersion = fgNewVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
