/*
 * Checks strings against fixed patterns for passwords, mobile and landline numbers, ID card
 * numbers and numeric text, and has a helper that lists every match of a pattern. Each check
 * returns false for null. isNum combines isDouble and isInt, and isRealIDCard hands the full check
 * to IdCardUtil.
 */
package com.fentedex.doctor.zlg.utils;

import com.fentedex.common.utils.IdCardUtil;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 正则验证类
 *
 */

public class RegexUtil {

    public static boolean isValidPassword(String pwd) {
        if (pwd == null) {
            return false;
        }
        // Only ASCII letters and digits are allowed, 6 to 16 of them. "abc12" fails on length and
        // "abc_123" fails on the underscore.
        return pwd.matches("^[a-zA-Z0-9]{6,16}$");
    }

    /**
     * <p>
     * 手机号PhoneNumber合法性校验：11位，以13-19开头
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isMobile(String phoneNumber) {
        boolean blnValid = false;
        if (null != phoneNumber && phoneNumber.length() == 11) {
            // The number must be a 1, then a digit from 3 to 9, then nine more digits, so
            // "13812345678" passes and "12812345678" fails.
            blnValid = phoneNumber.matches("^1[3-9][0-9]\\d{8}$");
        }
        return blnValid;
    }

    /**
     * <p>
     * 固定电话校验
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isPhone(String phoneNumber) {
        boolean blnValid = false;
        // The length chooses the pattern. Length 12 covers hyphenated numbers such as
        // "010-12345678" or "0755-1234567". Length 11 covers a mobile number or a landline without
        // the hyphen. Length 10 covers a 400 number such as "4001234567" or a 3-digit area code
        // followed by 7 digits.
        if (null != phoneNumber && phoneNumber.length() == 12) {
            //带区号的固定电话
            //匹配区号的三位或四位数字-电话号码的七位或八位数字
            blnValid = phoneNumber.matches("^(\\d{3,4}-)\\d{7,8}$");

        } else if (null != phoneNumber && phoneNumber.length() == 11) {
            //移动电话和不带区号的固定电话
            blnValid = phoneNumber.matches("^1[3-9][0-9]\\d{8}$") || phoneNumber.matches("^(\\d{3,4})\\d{7,8}$");
        } else if (null != phoneNumber && phoneNumber.length() == 10) {
            //满足前缀为400开头
            blnValid = phoneNumber.matches("^400[016789]\\d{6}$") || phoneNumber.matches("^(\\d{3,4})\\d{7,8}$");
        }

        return blnValid;
    }

    /**
     * <p>
     * 身份证号IDCardNumber合法性校验
     *
     * @param IDCardNumber
     * @return
     */
    public static boolean isIDCard(String IDCardNumber) {
        boolean blnValid = false;
        if (null != IDCardNumber) {
            // 15|18位身份证号的数字规则（不涉及生日规则）
            blnValid = IDCardNumber.matches("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)");
        }
        return blnValid;
    }

    /**
     * <p>
     * 整数校验
     *
     * @param numberStr
     * @return
     */
    public static boolean isInt(String numberStr) {
        boolean blnValid = false;
        if (null != numberStr) {
            // A nonzero leading digit is required, so "0", "-0" and "007" fail. "0" still counts
            // as a number in isNum through isDouble.
            blnValid = numberStr.matches("^-?[1-9]\\d*$");
        }
        return blnValid;
    }

    /**
     * <p>
     * 浮点数校验 负浮点数:-3.12；-0.27；-0.100
     *
     * @param numberStr
     * @return
     */
    public static boolean isDouble(String numberStr) {
        boolean blnValid = false;
        if (null != numberStr) {
            // Accepts "12.", "12.5", "0.05", ".0", "0.00" and "0". Rejects "0.", which has no
            // digit after the point, and exponent forms such as "1e5".
            blnValid = numberStr.matches("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$");
        }
        return blnValid;
    }

    //判断是否为数字
    public static boolean isNum(String numberStr) {
        boolean blnValid = false;
        if (null != numberStr) {
            blnValid = isDouble(numberStr) || isInt(numberStr) ? true : false;
        }
        return blnValid;
    }

    /**
     * 通用身份证校验
     *
     * @param code
     * @return
     */
    public static boolean isRealIDCard(String code) {
        if (code == null) {
            return false;
        } else {
            // The card is valid only when IdCardUtil.isCorrect() returns 0, and every other result
            // counts as invalid.
            if (new IdCardUtil(code).isCorrect() == 0)
                return true;
            else return false;
        }
    }

    /**
     * 正则表达式校验，返回以逗号分隔的所有匹配项
     *
     * @param pattern
     * @param content
     * @return
     */
    public static String matcher(String pattern, String content) {

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(content);

        StringBuilder sb = new StringBuilder();
        // Each find() resumes after the previous match, so matches never overlap. With "\\d+" and
        // "a1b22" the result is "1,22", and with no match it is an empty string.
        while (m.find()) {
            sb.append(m.group(0)).append(",");
        }

        String result = sb.toString();

        if (result.endsWith(",")) {
            return result.substring(0, result.length() - 1);
        } else {
            return result;
        }

    }


}
