/*
 * Gives the index letter of a string: the uppercase letter for a Latin first letter, the first
 * letter of the first pinyin reading for a common Han character, and '#' otherwise.
 */
package com.fentedex.common.utils;

import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.PinyinHelper;
import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.HanyuPinyinCaseType;
import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.HanyuPinyinOutputFormat;
import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.HanyuPinyinToneType;
import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtils {
    /**
     * 取第一个汉字的第一个字符
     */
    public static char getHeadChar(String chinese) {
        if (chinese == null || chinese.trim().length() == 0) {
            return '#';
        }
        //获取第一个字
        char first = chinese.toCharArray()[0];
        if (Character.isUpperCase(first)) {
            return first;
        }
        if (Character.isLowerCase(first)) {
            return Character.toUpperCase(first);
        }
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Covers only U+4E00 to U+9FA5; for example 张 gives "ZHANG" and so 'Z'.
        if (String.valueOf(first).matches("[\\u4E00-\\u9FA5]+")) {
            try {
                String[] temp = PinyinHelper.toHanyuPinyinStringArray(first, defaultFormat);
                // For a character with several readings only the first array entry is used; a
                // format exception falls through to '#'.
                if (temp != null && temp[0] != null) {
                    return temp[0].charAt(0);
                }
            } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            }
        } else {
            return '#';
        }
        return '#';
    }
}
