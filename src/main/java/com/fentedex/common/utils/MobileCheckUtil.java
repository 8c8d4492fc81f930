/*
 * Validates eleven-digit numbers that start with 1 followed by a digit from 3 to 9. check tests
 * one string, while checks splits a comma list, strips prefixes through phoneDell and sorts each
 * entry into a valid or an invalid joined string.
 */
package com.fentedex.common.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MobileCheckUtil {

    /**
     * 校验手机号
     */
    public static Boolean check(String mobile) {
        // For example, 13812345678 passes and 12812345678 fails. A null argument makes matcher
        // throw.
        Pattern p = Pattern.compile("^1[3456789]\\d{9}$");
        return p.matcher(mobile).matches();
    }

    /**
     * 校验逗号分隔的多个手机号
     */
    public static Map<String, Object> checks(String mobiles) {
        Map<String, Object> map = new HashMap<>();
        StringBuilder telMobile = new StringBuilder();
        StringBuilder telIll = new StringBuilder();
        Pattern p = Pattern.compile("^1[3456789]\\d{9}$");
        String[] mobs = mobiles.split(",");
        int i = 0;
        for (String item : mobs) {
            String phone = phoneDell(item);
            if (p.matcher(phone).matches()) {
                i++;
                telMobile.append(phone + ",");
            } else {
                telIll.append(phone + ",");
            }
        }
        // An empty input yields one empty entry, which adds a lone comma to telIll. The length > 1
        // test then turns that into an empty string.
        map.put("telMobile", telMobile.length() > 1 ? telMobile.toString().substring(0, telMobile.length() - 1) : "");
        map.put("size", i);
        map.put("telIll", telIll.length() > 1 ? telIll.toString().substring(0, telIll.length() - 1) : "");
        return map;
    }

    /**
     * 去掉 +86、86 前缀和开头的 0
     */
    private static String phoneDell(String phone) {
        // The strips run in order, so +86013812345678 loses +86 and then 0.
        if (phone.startsWith("+86")) {
            phone = phone.substring(3, phone.length());
        }
        if (phone.startsWith("86")) {
            phone = phone.substring(2, phone.length());
        }
        if (phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        return phone;
    }
}
