package com.fentedex.common.http.reqHelper.qiniu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 七牛云文件路径
 */
public class Upload2QiNiuUtils {

    /**
     * A new storage key under the business code and the day, e.g. "0201/20240501/3f2c….jpg".
     */
    public static String createHttpFilePath(String code) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        return code + "/" + day + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
    }
}
