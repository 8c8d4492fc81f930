// Stand-in for the maker's repackaged pinyin4j: letter case of the output, mapped to the real pinyin4j constant.
package com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format;

public class HanyuPinyinCaseType {
    public static final HanyuPinyinCaseType UPPERCASE = new HanyuPinyinCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
    public static final HanyuPinyinCaseType LOWERCASE = new HanyuPinyinCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);

    final net.sourceforge.pinyin4j.format.HanyuPinyinCaseType real;

    private HanyuPinyinCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType real) {
        this.real = real;
    }
}
