// Stand-in for the maker's repackaged pinyin4j: hands on to the real net.sourceforge.pinyin4j.
package com.jzgx.net.sourceforge.pinyin4j.pinyin4j;

import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.HanyuPinyinOutputFormat;
import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinHelper {

    /** All readings of the character, or null when it is not a Chinese character. */
    public static String[] toHanyuPinyinStringArray(char ch, HanyuPinyinOutputFormat format)
            throws BadHanyuPinyinOutputFormatCombination {
        try {
            return net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch, format.toReal());
        } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
            throw new BadHanyuPinyinOutputFormatCombination(e.getMessage());
        }
    }
}
