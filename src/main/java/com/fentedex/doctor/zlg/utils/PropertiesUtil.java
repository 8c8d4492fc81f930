/*
 * Looks up a key in the assets file config.properties and returns "error" when the key is absent.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 获取properties配置文件的工具类
 */

public class PropertiesUtil {
    private static Properties mProperties = null;

    public static synchronized String getProperties(Context context, String prop) {
        if (mProperties == null) {
            mProperties = new Properties();
        }

        // The file is reloaded into the shared Properties on every call, and synchronized keeps
        // loads from running at once. If opening fails, values from earlier loads remain in place.
        try (InputStream inputStream = context.getAssets().open("config.properties")) {
            mProperties.load(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mProperties.getProperty(prop) == null ? "error" : mProperties.getProperty(prop);
    }
}
