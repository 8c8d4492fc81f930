/*
 * String helpers: an emptiness test that also treats the literal text null as empty, masking the
 * last four characters of an ID card number, and formatting a double with at most a given number
 * of decimals and no trailing zeros.
 */
package com.fentedex.doctor.zlg.utils;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.text.NumberFormat;

/**
 * <b>功能描述：</b>String常用的方法<br />
 */
public class StrUtils {

    /**
     * 是否为空
     */
    public static boolean isEmpty(@Nullable CharSequence charSequence) {
        if (charSequence == null) return true;
        if (charSequence.length() == 0) return true;
        // The comparison is case-insensitive, so "NULL" or "Null" also count as empty.
        if ("null".equals(charSequence.toString().toLowerCase())) return true;
        return false;
    }
    /**
     * 身份证后四位加*
     */
    public static String maskIDCardRear(String idCard){
        // Inputs shorter than five characters return an empty string rather than a mask.
        if (TextUtils.isEmpty(idCard)||idCard.length()<5){
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(idCard.substring(0,idCard.length()-4));
        // For example "123456789" keeps "12345" and becomes "12345****".
        return stringBuffer.append("****").toString();
    }

    /**
     * double去掉没有小数位的零
     * @param d
     * @return
     */
    public static String double2String(double d, int maxFraction) {
        // Uses the default locale; where its decimal separator is not a dot, the contains check
        // below fails and the formatted text is returned unchanged.
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 最多保留maxFraction位小数
        nf.setMaximumFractionDigits(maxFraction);
        // 如果不需要四舍五入，可以使用RoundingMode.DOWN
        nf.setGroupingUsed(false);

        // NumberFormat rounds half-even by default, so 3.14159 with maxFraction 2 gives "3.14".
        String string = nf.format(d);

        if (string.contains(".")) {
            String integerPart = string.split("\\.")[0];
            String fractionPart = string.split("\\.")[1];

            // Scans from the right for the last nonzero digit: "2.50" returns "2.5", and an
            // all-zero part such as "2.00" falls through to return "2".
            for (int i = fractionPart.length(); i > 0; i--) {
                if (!fractionPart.substring(i - 1, i).equals("0")) {
                    return integerPart + "." + fractionPart.substring(0, i);
                }
            }

            return integerPart;
        } else {
            return string;
        }
    }

    public static String double2String(Double d, int maxFraction, String defaultString) {
        // A null Double returns the caller's default instead of unboxing.
        if (d == null) return defaultString;
        return double2String(d, maxFraction);
    }


}
