/*
 * Holds one measurement row and builds prefixed display labels that tolerate missing fields.
 */
package com.fentedex.doctor.zlg.bean.input;

public class BSLogRowsVo {

    public String idBodyindex;

    public String idPern;

    public String dtIndex;

    public String tmScopeIndex;

    public String sdScopeIndex;

    public String nmScopeIndex;

    public String quanIndex;

    public String unitIndex;

    public String cdResult;

    public String nmResult;

    private String dtIndex() {
        return dtIndex == null ? "" : dtIndex;
    }

    private String tmScopeIndex() {
        return tmScopeIndex == null ? "" : tmScopeIndex;
    }

    /**
     * Appends date, time and nmScopeIndex in order, stopping at the first missing one. A null date
     * gives just the prefix even if a time exists. A date and time without nmScopeIndex give the
     * prefix, the date, two spaces and the time.
     */
    public String getBSTime() {
        if (dtIndex().isEmpty())
            return "测量时间：";
        if (tmScopeIndex().isEmpty())
            return "测量时间：" + dtIndex();
        if (nmScopeIndex == null || nmScopeIndex.isEmpty())
            return "测量时间：" + dtIndex() + "  " + tmScopeIndex();
        return "测量时间：" + dtIndex() + "  " + tmScopeIndex() + "  " + nmScopeIndex;
    }

    /**
     * Joins value and unit with no space between them. A null unit is dropped, and a missing value
     * yields only the prefix even if a unit exists.
     */
    public String getResults() {
        if (quanIndex == null || quanIndex.isEmpty())
            return "测量结果：";
        return "测量结果：" + quanIndex + (unitIndex == null ? "" : unitIndex);
    }

    public String getNmResult() {
        if (nmResult == null || nmResult.isEmpty())
            return "测量状态：";
        return "测量状态：" + nmResult;
    }
}
