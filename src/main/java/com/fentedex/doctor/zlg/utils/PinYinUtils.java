/*
 * Gives the index letter for a name: an uppercase first letter as is, a lowercase one uppercased,
 * and a first character in the CJK range U+4E00–U+9FA5 as the first letter of its toneless
 * uppercase pinyin from pinyin4j. Anything else gives '#'.
 */
package com.fentedex.doctor.zlg.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 转成首字母
 */
public class PinYinUtils {

    public static char getHeadChar(String name) {
        // Null, empty or whitespace-only names give '#'. A name with a leading space still reaches
        // the branches below with ' ' as its first character, and that ends at '#'.
        if (name == null || name.trim().length() == 0)
            return '#';
        char head = name.toCharArray()[0];
        if (Character.isUpperCase(head)) {// 首字母大写
            return head;
        } else if (Character.isLowerCase(head)) {// 首字母小写
            return Character.toUpperCase(head);
        } else {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();// 设置汉字拼音输出的格式
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);// 大写
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            String pinyin = String.valueOf(head);
                // Digits, punctuation and characters outside this range skip the lookup and return
                // '#'.
                if (pinyin.matches("[\\u4E00-\\u9FA5]+")) {// 汉字
                    try {
                        String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(head, format);
                        // A character with several readings yields several strings, and only the
                        // first reading's first letter is used.
                        return pinyinArray != null
                                && pinyinArray[0] != null ? pinyinArray[0]
                                .charAt(0) : '#';
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        return '#';
                    }
                }
        }
        return '#';
    }
}
