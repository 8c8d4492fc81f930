// Stand-in for the maker's repackaged pinyin4j: thrown for a format the real pinyin4j rejects.
package com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.exception;

public class BadHanyuPinyinOutputFormatCombination extends Exception {
    public BadHanyuPinyinOutputFormatCombination(String message) {
        super(message);
    }
}
