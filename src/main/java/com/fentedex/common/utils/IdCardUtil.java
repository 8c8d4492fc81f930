package com.fentedex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks 18-digit resident ID numbers: 6-digit area, 8-digit birth date, 3-digit sequence whose
 * last digit is odd for men, and a check character computed from the first 17 digits.
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private String idCardNum;

    public IdCardUtil(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    /**
     * 0 when the number is valid, 1 wrong length or characters, 2 impossible birth date, 3 wrong
     * check character.
     */
    public int isCorrect() {
        return check(idCardNum);
    }

    public int getYear() {
        return Integer.parseInt(idCardNum.substring(6, 10));
    }

    public int getMonth() {
        return Integer.parseInt(idCardNum.substring(10, 12));
    }

    public int getDay() {
        return Integer.parseInt(idCardNum.substring(12, 14));
    }

    /**
     * 男 or 女 from the 17th digit.
     */
    public String getSex() {
        return (idCardNum.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * "" when the number is valid, otherwise the reason to show.
     */
    public static String idCardValidate(String idCard) {
        switch (check(idCard)) {
            case 0:
                return "";
            case 1:
                return "身份证号码应为18位，前17位为数字，最后一位为数字或X";
            case 2:
                return "身份证号码中的出生日期无效";
            default:
                return "身份证号码校验位错误";
        }
    }

    /**
     * The birth date, or null when the number is not valid.
     */
    public static Date checkBirthIDCard(String idCard) {
        return check(idCard) == 0 ? parseBirth(idCard) : null;
    }

    /**
     * "1" for a man, "2" for a woman, "" when the number is not valid.
     */
    public static String checkGenderInIDCard(String idCard) {
        if (check(idCard) != 0) {
            return "";
        }
        return (idCard.charAt(16) - '0') % 2 == 1 ? "1" : "2";
    }

    private static int check(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return 1;
        }
        Date birth = parseBirth(idCard);
        if (birth == null || birth.after(new Date())) {
            return 2;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11) ? 0 : 3;
    }

    /**
     * Strict parse, so a date such as 19900230 is refused.
     */
    private static Date parseBirth(String idCard) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(idCard.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }
}
