// Stand-in for the maker's repackaged pinyin4j: tone marking of the output, mapped to the real pinyin4j constant.
package com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format;

public class HanyuPinyinToneType {
    public static final HanyuPinyinToneType WITH_TONE_NUMBER = new HanyuPinyinToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITH_TONE_NUMBER);
    public static final HanyuPinyinToneType WITHOUT_TONE = new HanyuPinyinToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

    final net.sourceforge.pinyin4j.format.HanyuPinyinToneType real;

    private HanyuPinyinToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType real) {
        this.real = real;
    }
}
