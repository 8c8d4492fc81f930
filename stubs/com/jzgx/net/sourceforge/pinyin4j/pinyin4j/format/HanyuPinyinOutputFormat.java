// Stand-in for the maker's repackaged pinyin4j: output format, turned into the real pinyin4j format on use.
package com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format;

public class HanyuPinyinOutputFormat {
    private HanyuPinyinCaseType caseType = HanyuPinyinCaseType.LOWERCASE;
    private HanyuPinyinToneType toneType = HanyuPinyinToneType.WITH_TONE_NUMBER;

    public void setCaseType(HanyuPinyinCaseType caseType) {
        this.caseType = caseType;
    }

    public void setToneType(HanyuPinyinToneType toneType) {
        this.toneType = toneType;
    }

    /**
     * Absent from pinyin4j; this builds a fresh format on each call, with its v-character type
     * left at the default.
     */
    public net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat toReal() {
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat real = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        real.setCaseType(caseType.real);
        real.setToneType(toneType.real);
        return real;
    }
}
