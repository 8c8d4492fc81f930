package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the older version, as the server sends it.
 */
public class SubLabelComplication implements Serializable {
    private String key;
    private List<Label> labels;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }
}
