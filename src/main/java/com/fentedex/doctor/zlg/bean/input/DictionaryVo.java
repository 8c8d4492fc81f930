/*
 * Pairs a key with a value in two public mutable fields set by the constructor.
 */
package com.fentedex.doctor.zlg.bean.input;

public class DictionaryVo {

    public DictionaryVo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public String value;
}
