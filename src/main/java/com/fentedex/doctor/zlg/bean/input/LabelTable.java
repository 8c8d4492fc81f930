/*
 * Groups Label tags under a name that is passed through NetUtil.decodeURL on each read.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.utils.NetUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 标签数据 -- 标签数组  */
public class LabelTable implements Serializable {
    private String name;// 标签名称
    private List<Label> tags;// 标签数组子类弄

    public String getName() {
        return NetUtil.decodeURL(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Label> getTags() {
        // Creates and keeps an empty list on first access, so callers never get null and items
        // they add stay on this object.
        if (tags == null)
            tags = new ArrayList<>();
        return tags;
    }

    public void setTags(List<Label> tags) {
        this.tags = tags;
    }
}
