/*
 * Holds rule values as plain fields. allowStart, allowEnd and monDrawTimesMax are ints; the quota
 * amounts, ids, names, tips, times and yxbj are Strings. Setters store whatever they receive and
 * getters return it unchanged. No field is checked against another, so orderings such as
 * allowStart before allowEnd, or onceQuotaMin below onceQuotaMax, are left to the code that reads
 * them.
 */
package com.fentedex.moudle_me.entity;

/**
 * 体现规则
 */
public class WithdrawalRulesVo {

    /**
     * allowEnd : 18
     * allowStart : 9
     * createTime : 1525443072000
     * dayQuotaMax : 2000.00
     * drawId : 123456789
     * drawName : 提现规则设置1
     * monDrawTimesMax : 5
     * monQuotaMax : 8000.00
     * onceQuotaMax : 2000.00
     * onceQuotaMin : 200.00
     * tips : 提现规则设置1的提示
     * updateTime : 1525443072000
     * yxbj : Y
     */

    private int allowEnd;
    /**
     * An int that reads 0 when unset, like allowEnd. A missing bound therefore looks the same as a
     * bound of 0.
     */
    private int allowStart;
    /**
     * createTime and updateTime are kept as text. Turning them into dates needs parsing by the
     * caller.
     */
    private String createTime;
    /**
     * Amounts such as dayQuotaMax, monQuotaMax, onceQuotaMax and onceQuotaMin stay as decimal
     * text. Parsing them with BigDecimal keeps the exact digits for comparisons.
     */
    private String dayQuotaMax;
    private String drawId;
    private String drawName;
    /**
     * An int count that reads 0 until set.
     */
    private int monDrawTimesMax;
    private String monQuotaMax;
    private String onceQuotaMax;
    private String onceQuotaMin;
    private String tips;
    private String updateTime;
    /**
     * A String with no meaning given here. Checks against a value like the sample's must use
     * equals, not ==.
     */
    private String yxbj;

    public int getAllowEnd() {
        return allowEnd;
    }

    public void setAllowEnd(int allowEnd) {
        this.allowEnd = allowEnd;
    }

    public int getAllowStart() {
        return allowStart;
    }

    public void setAllowStart(int allowStart) {
        this.allowStart = allowStart;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDayQuotaMax() {
        return dayQuotaMax;
    }

    public void setDayQuotaMax(String dayQuotaMax) {
        this.dayQuotaMax = dayQuotaMax;
    }

    public String getDrawId() {
        return drawId;
    }

    public void setDrawId(String drawId) {
        this.drawId = drawId;
    }

    public String getDrawName() {
        return drawName;
    }

    public void setDrawName(String drawName) {
        this.drawName = drawName;
    }

    public int getMonDrawTimesMax() {
        return monDrawTimesMax;
    }

    public void setMonDrawTimesMax(int monDrawTimesMax) {
        this.monDrawTimesMax = monDrawTimesMax;
    }

    public String getMonQuotaMax() {
        return monQuotaMax;
    }

    public void setMonQuotaMax(String monQuotaMax) {
        this.monQuotaMax = monQuotaMax;
    }

    public String getOnceQuotaMax() {
        return onceQuotaMax;
    }

    public void setOnceQuotaMax(String onceQuotaMax) {
        this.onceQuotaMax = onceQuotaMax;
    }

    public String getOnceQuotaMin() {
        return onceQuotaMin;
    }

    public void setOnceQuotaMin(String onceQuotaMin) {
        this.onceQuotaMin = onceQuotaMin;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getYxbj() {
        return yxbj;
    }

    public void setYxbj(String yxbj) {
        this.yxbj = yxbj;
    }
}
