/*
 * Holds one month's income and expense totals, its charge date and its display marks as strings,
 * and returns zero in place of a missing total.
 */
package com.fentedex.moudle_me.entity;

import android.text.TextUtils;

/**
 * 月账单 数据
 */

public class AccountBillSummary {

    private String income;

    private String expend;

    private String dtm_CHARGE;

    private String income_mark;
    private String expend_mark;

    /**
     * A null or empty income reads as "0.00" while the field itself stays empty, so the caller
     * always gets an amount it can show.
     */
    public String getIncome() {
        if (TextUtils.isEmpty(income)) {
            return "0.00";
        }

        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * Same fallback: a missing expense reads as "0.00".
     */
    public String getExpend() {
        if (TextUtils.isEmpty(expend)) {
            return "0.00";
        }

        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    public String getDtm_CHARGE() {
        return dtm_CHARGE;
    }

    public void setDtm_CHARGE(String dtm_CHARGE) {
        this.dtm_CHARGE = dtm_CHARGE;
    }

    public String getIncome_mark() {
        return income_mark;
    }

    public void setIncome_mark(String income_mark) {
        this.income_mark = income_mark;
    }

    public String getExpend_mark() {
        return expend_mark;
    }

    public void setExpend_mark(String expend_mark) {
        this.expend_mark = expend_mark;
    }
}
