/*
 * Bundles the data for the patient management page: tag groups, the patient list, a tag count and
 * a LabelComplication. It only stores what is set. The LabelComplication lives in the field
 * tagGroupsYLT but is read and written through getLabelComplication and setLabelComplication.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.util.List;

/**
 * 患者管理页面所需要的封装实体
 */

public class PatientManagerInfo {
    private List<LabelTable> tagGroups;//标签分组
    private List<Patient> users;//用户
    private int tagCount;//注册用户未打标签的用户
    private LabelComplication tagGroupsYLT;

    public LabelComplication getLabelComplication() {
        return tagGroupsYLT;
    }

    public void setLabelComplication(LabelComplication labelComplication) {
        this.tagGroupsYLT = labelComplication;
    }

    public List<LabelTable> getTagGroups() {
        return tagGroups;
    }

    public void setTagGroups(List<LabelTable> tagGroups) {
        this.tagGroups = tagGroups;
    }

    public List<Patient> getUsers() {
        return users;
    }

    public void setUsers(List<Patient> users) {
        this.users = users;
    }

    public int getTagCount() {
        return tagCount;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }
}
