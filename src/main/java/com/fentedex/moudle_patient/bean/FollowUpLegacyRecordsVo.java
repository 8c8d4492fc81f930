/*
 * Holds a date string and the list of LegacyFollowUpTasksVo tasks recorded for it, with no logic.
 */
package com.fentedex.moudle_patient.bean;

import java.util.List;

public class FollowUpLegacyRecordsVo {
    /**
     * 计划时间
     */
    private String legacyFollowupDate;
    /**
     * 随访任务信息
     */
    private List<LegacyFollowUpTasksVo> legacyFollowUpTasks;

    /**
     * The accessor pair is named planningDate while the field is legacyFollowupDate, so bean
     * introspection sees planningDate but field-based mapping sees legacyFollowupDate.
     */
    public String getPlanningDate() {
        return legacyFollowupDate;
    }

    public void setPlanningDate(String legacyFollowupDate) {
        this.legacyFollowupDate = legacyFollowupDate;
    }

    public List<LegacyFollowUpTasksVo> getLegacyFollowUpTasks() {
        return legacyFollowUpTasks;
    }

    public void setLegacyFollowUpTasks(List<LegacyFollowUpTasksVo> legacyFollowUpTasks) {
        this.legacyFollowUpTasks = legacyFollowUpTasks;
    }
}
