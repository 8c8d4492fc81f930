/*
 * Holds a refusal description, a string-to-string map and a code string. Only the description
 * getter normalises its value: anything StrUtils.isEmpty reports as empty comes back as an empty
 * string.
 */
package com.fentedex.doctor.zlg.bean;

import com.fentedex.doctor.zlg.utils.StrUtils;

import java.util.Map;

public class RefuseInfo {
    private String refuseDes;
    private Map<String,String> dictAdtfalreas;
    private String cdAdtfalreas;

    public String getRefuseDes() {
        return StrUtils.isEmpty(refuseDes) ? "" : refuseDes;
    }

    public void setRefuseDes(String refuseDes) {
        this.refuseDes = refuseDes;
    }

    /**
     * Returned as stored, so it is null if never set.
     */
    public Map<String, String> getDictAdtfalreas() {
        return dictAdtfalreas;
    }

    public void setDictAdtfalreas(Map<String, String> dictAdtfalreas) {
        this.dictAdtfalreas = dictAdtfalreas;
    }

    public String getCdAdtfalreas() {
        return cdAdtfalreas;
    }

    public void setCdAdtfalreas(String cdAdtfalreas) {
        this.cdAdtfalreas = cdAdtfalreas;
    }
}
