/*
 * Wraps a follow-up task list: two integer counts and a list of rows whose element type comes from
 * FollowupPlanDetail.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the older version, as the server sends it.
 */
public class FollowupDocTask implements Serializable {
    /**
     * Both counts are primitives and read 0 when never set.
     */
    private int leftOverTaskCount;
    private int taskCount;
    /**
     * Typed as FollowupPlanDetail.RecDetailsBean, so a change to that nested class changes how
     * these rows are read. The getter returns the stored list itself, not a copy.
     */
    private List<FollowupPlanDetail.RecDetailsBean> rows;

    public int getLeftOverTaskCount() {
        return leftOverTaskCount;
    }

    public void setLeftOverTaskCount(int leftOverTaskCount) {
        this.leftOverTaskCount = leftOverTaskCount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public List<FollowupPlanDetail.RecDetailsBean> getRows() {
        return rows;
    }

    public void setRows(List<FollowupPlanDetail.RecDetailsBean> rows) {
        this.rows = rows;
    }
}
