/*
 * Serializable attachment record with static helpers that turn strings into lists of beans. In
 * those beans only url is filled in; one helper splits a delimited string, the other maps a list
 * of entries.
 */
package com.ralvomex.xlibs.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttachmentsBean implements Serializable {
    private static final long serialVersionUID = 7725584810029791672L;

    public String id;
    public String url;
    public String thumbnail;
    public int times;
    public int width;
    public int height;
    public int type;
    public long size;

    public HashMap<String, String> thumbs;

    /**
     * The split argument is a regular expression, as String.split requires. Null or empty input
     * gives an empty list, and trailing empty pieces are dropped, so "a,b," split on "," gives two
     * beans.
     */
    public static ArrayList<AttachmentsBean> convert(String attachments, String split) {
        ArrayList<AttachmentsBean> attachmentsBeans = new ArrayList<>();

        if (!TextUtils.isEmpty(attachments)) {
            for (String url : attachments.split(split)) {
                AttachmentsBean attachmentsBean = new AttachmentsBean();
                attachmentsBean.url = url;
                attachmentsBeans.add(attachmentsBean);
            }
        }
        return attachmentsBeans;
    }

    /**
     * 转换为附件
     */
    public static ArrayList<AttachmentsBean> convert(List<String> attachments) {

        ArrayList<AttachmentsBean> attachmentsBeans = new ArrayList<>();
        // A null list gives an empty list rather than null.
        if (attachments == null) return attachmentsBeans;

        for (String url : attachments) {
            AttachmentsBean attachmentsBean = new AttachmentsBean();

            // An entry with exactly three comma-separated parts keeps only the third as url, so
            // "x,y,z" gives "z". Any other count, such as "x,y", keeps the whole entry.
            String[] temp = url.split(",");
            if (temp.length == 3) {
                attachmentsBean.url = temp[2];
            } else {
                attachmentsBean.url = url;
            }
            attachmentsBeans.add(attachmentsBean);
        }

        return attachmentsBeans;
    }

}
