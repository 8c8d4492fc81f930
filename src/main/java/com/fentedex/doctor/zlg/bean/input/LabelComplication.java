/*
 * Holds a named group of SubLabelComplication tags; the name is stored as received and passed
 * through NetUtil.decodeURL on every read.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;

import java.util.List;

public class LabelComplication {
    private String name;
    private List<SubLabelComplication> tags;

    public String getName() {
        return NetUtil.decodeURL(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubLabelComplication> getTags() {
        return tags;
    }

    public void setTags(List<SubLabelComplication> tags) {
        this.tags = tags;
    }
}
