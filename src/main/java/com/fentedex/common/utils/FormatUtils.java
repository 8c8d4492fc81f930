package com.fentedex.common.utils;

import android.text.TextUtils;

import java.util.Date;

/**
 * Display formats for dates and for server image links. The image links are stored on QiNiu, whose
 * imageView2 query scales an image on the server, so lists do not download full-size pictures.
 */
public class FormatUtils {

    public static String formatDate(Date date, String format) {
        return DateUtils.formatDateByFormat(date, format);
    }

    /**
     * A message time in epoch milliseconds: today's show only "HH:mm", older ones
     * "yyyy-MM-dd HH:mm". Null gives "".
     */
    public static String formatDate2Str(Long time) {
        if (time == null) {
            return "";
        }
        Date date = new Date(time);
        if (DateUtils.formatDateByFormat(date, "yyyy-MM-dd").equals(DateUtils.getNowDate())) {
            return DateUtils.formatDateByFormat(date, "HH:mm");
        }
        return DateUtils.formatDateByFormat(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * A picture scaled to at most 750 px wide.
     */
    public static String netImgFormat(String url) {
        return addImageQuery(url, "imageView2/2/w/750");
    }

    /**
     * A goods icon for cards and lists: 200 x 200, centre-cropped.
     */
    public static String netGoodsMsgFormat(String url) {
        return addImageQuery(url, "imageView2/1/w/200/h/200");
    }

    /**
     * A small goods thumbnail for sharing, which WeChat limits to 32 KB.
     */
    public static String netGoodsShareFormat(String url) {
        return addImageQuery(url, "imageView2/1/w/100/h/100/q/75");
    }

    /**
     * Empty links and links that already carry a query are returned unchanged.
     */
    private static String addImageQuery(String url, String query) {
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        return url + "?" + query;
    }
}
