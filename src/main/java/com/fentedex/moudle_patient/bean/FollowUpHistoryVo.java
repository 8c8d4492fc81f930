/*
 * Pairs a resident's age, name and sex with one PlanContentsVo record, as a plain holder with no
 * logic.
 */
package com.fentedex.moudle_patient.bean;

public class FollowUpHistoryVo {
    /**
     * 居民年龄
     */
    private int age;
    /**
     * 居民姓名
     */
    private String nmPern;
    /**
     * 居民 - 居民性别
     */
    private String nmSex;
    /**
     * 历史记录数据
     */
    private PlanContentsVo planContents;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getNmPern() {
        return nmPern;
    }

    public void setNmPern(String nmPern) {
        this.nmPern = nmPern;
    }

    public String getNmSex() {
        return nmSex;
    }

    public void setNmSex(String nmSex) {
        this.nmSex = nmSex;
    }

    /**
     * Returns the stored PlanContentsVo reference itself, or null if the setter was never called;
     * age reads as 0 in the same situation.
     */
    public PlanContentsVo getPlanContents() {
        return planContents;
    }

    public void setPlanContents(PlanContentsVo planContents) {
        this.planContents = planContents;
    }
}
