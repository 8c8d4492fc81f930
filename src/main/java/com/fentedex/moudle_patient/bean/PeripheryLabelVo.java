/*
 * Holds one label group with its labels. typeLabel "1" makes isSystem true, "9" makes isCustom
 * true, and any other value makes neither true; groups start expanded.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class PeripheryLabelVo {
    public String idProj;
    public String typeLabel;//"1": 系统标签 "9":自定义标签
    public String nmTypeLabel;
    public List<LabelVo> labelList;

    public boolean showChildTag; //--是否显示打标签按钮
    public boolean isExpand = true; //--false 收起 true 展开

    public boolean isSystem() {
        return "1".equals(typeLabel);
    }

    public boolean isCustom() {
        return "9".equals(typeLabel);
    }
}
