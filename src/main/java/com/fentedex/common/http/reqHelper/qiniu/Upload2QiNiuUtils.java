package com.fentedex.common.http.reqHelper.qiniu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 七牛云文件路径: a file is kept as gxy/[文件夹]/[日期]/p/[随机码].[后缀].
 */
public class Upload2QiNiuUtils {

    /** The folder of a file of type dir uploaded today, ending in "/". */
    public static String createHttpFilePath(String dir) {
        return "gxy/" + dir + "/" + new SimpleDateFormat("yyMMdd", Locale.CHINA).format(new Date()) + "/p/";
    }

    /** The key of a local file in folder filePath: a random name with the file's suffix. */
    public static String createKey(String filePath, String localPath) {
        String suffix = ".jpg";
        int dot = localPath.lastIndexOf('.');
        if (dot > localPath.lastIndexOf('/')) {
            suffix = localPath.substring(dot);
        }
        return filePath + UUID.randomUUID().toString() + suffix;
    }
}
