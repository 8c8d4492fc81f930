/*
 * Holds an image's paths and a delete-button flag in public fields, set directly or through three
 * constructors.
 */
package com.fentedex.prescribe.entity;

public class ImgBean {
    public boolean showDel=false;//是否显示删除按钮
    public String path;  //路径
    public String localPath;//本地路径

    public String middlePath;  //路径
    public String smallPath;  //路径
    public String bigPath;  //路径


    @Override
    public String toString() {
        // Prints only path and showDel; localPath and the three sized paths are left out.
        return "ImgBean{" +
                "path='" + path + '\'' +
                ", showDel=" + showDel +
                '}';
    }

    public ImgBean() {
    }

    public ImgBean(String path) {
        this.path = path;
    }

    public ImgBean(String path, boolean showDel, String localPath) {
        this.path = path;
        this.showDel = showDel;
        this.localPath = localPath;
    }
}
