/*
 * Holds per-month and per-day figures as plain fields. monthDrawTime is an int; the two totals and
 * their _mark copies are Strings. Getters return stored values unchanged.
 */
package com.fentedex.moudle_me.entity;

public class WithdrawalStatusVo {

    /**
     * monthDrawTime : 3
     * monthTotal : 2500.00
     * monthTotal_mark : 2500.00
     * todayTotal : 100.00
     * todayTotal_mark : 100
     */

    private int monthDrawTime;
    private String monthTotal;
    private String monthTotal_mark;
    private String todayTotal;
    /**
     * Not derived from todayTotal. The sample shows todayTotal with decimals and todayTotal_mark
     * without, so the two may hold different text for the same amount.
     */
    private String todayTotal_mark;

    public int getMonthDrawTime() {
        return monthDrawTime;
    }

    public void setMonthDrawTime(int monthDrawTime) {
        this.monthDrawTime = monthDrawTime;
    }

    public String getMonthTotal() {
        return monthTotal;
    }

    public void setMonthTotal(String monthTotal) {
        this.monthTotal = monthTotal;
    }

    public String getMonthTotal_mark() {
        return monthTotal_mark;
    }

    public void setMonthTotal_mark(String monthTotal_mark) {
        this.monthTotal_mark = monthTotal_mark;
    }

    public String getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(String todayTotal) {
        this.todayTotal = todayTotal;
    }

    public String getTodayTotal_mark() {
        return todayTotal_mark;
    }

    public void setTodayTotal_mark(String todayTotal_mark) {
        this.todayTotal_mark = todayTotal_mark;
    }
}
