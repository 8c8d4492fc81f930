// Stand-in for the maker's IM module: the phone maker, read from android.os.Build.MANUFACTURER.
package com.tencent.manager;

import android.os.Build;

public class BrandUtil {

    private static boolean is(String... brands) {
        for (String brand : brands) {
            if (brand.equalsIgnoreCase(Build.MANUFACTURER)) return true;
        }
        return false;
    }

    public static boolean isBrandXiaoMi() {
        return is("xiaomi");
    }

    public static boolean isBrandHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isBrandMeizu() {
        return is("meizu");
    }

    public static boolean isBrandOppo() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }
}
