package com.fentedex.doctor.zlg.utils.cache;

import com.fentedex.doctor.zlg.bean.input.DictionaryVo;

import java.util.Arrays;
import java.util.List;

/**
 * The referral dictionaries kept in the app: referral types and reasons for refusing a referral.
 */
public class LocalDictionary {
    private static final LocalDictionary instance = new LocalDictionary();

    private final List<DictionaryVo> referralTypeList = Arrays.asList(
            new DictionaryVo("1", "上转"),
            new DictionaryVo("2", "下转"));
    private final List<DictionaryVo> rejectCauseList = Arrays.asList(
            new DictionaryVo("1", "不符合转诊条件"),
            new DictionaryVo("2", "资料不全"),
            new DictionaryVo("3", "床位已满"),
            new DictionaryVo("4", "其他原因"));

    public static LocalDictionary getInstance() {
        return instance;
    }

    public List<DictionaryVo> getReferralTypeListList() {
        return referralTypeList;
    }

    public List<DictionaryVo> getRejectCauseList() {
        return rejectCauseList;
    }

    /** The label of the key, or null. */
    public String getListValue(String key, List<DictionaryVo> list) {
        for (DictionaryVo v : list) {
            if (v.key.equals(key)) {
                return v.value;
            }
        }
        return null;
    }

    /** The key of the label, or null. */
    public String getListKey(String value, List<DictionaryVo> list) {
        for (DictionaryVo v : list) {
            if (v.value.equals(value)) {
                return v.key;
            }
        }
        return null;
    }
}
