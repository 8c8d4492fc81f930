/*
 * Cuts a number to one decimal place by truncating toward zero, for text or double input, and
 * returns the result as text.
 */
package com.fentedex.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 类名: 数字工具类
 */
public class NumberUtils {

    /**
     * 字符串保留一位小数（直接舍去）
     */
    public static String KeepDecimals(int scale , String numstr){
        // Null, empty or dot-free text comes back untouched; "3.789" gives "3.7" and "-2.55" gives
        // "-2.5", while text like "1.2.3" makes parseDouble throw.
        if (!TextUtils.isEmpty(numstr) && numstr.contains(".")){
            double ss = Double.parseDouble(numstr);
            BigDecimal b = BigDecimal.valueOf(ss);
            ss = b.setScale(1,RoundingMode.DOWN).doubleValue();
            return String.valueOf(ss);
        }
        else {
            return numstr;
        }
    }

    /**
     * 小数保留一位小数（直接舍去）
     */
    public static String KeepDecimals(int scale , double numstr){
        BigDecimal b = BigDecimal.valueOf(numstr);
        double ss = b.setScale(1,RoundingMode.DOWN).doubleValue();
        return String.valueOf(ss);
    }
}
