/*
 * Holds a set of string values, most paired with a _mark sibling. Setters fill them and getters
 * return them unchanged. No arithmetic or parsing happens here, and no _mark field is derived from
 * its value. Every field is a String that is null until set, so amounts keep whatever text they
 * were given.
 */
package com.fentedex.moudle_me.entity;

/**
 * @Description 体现前可提现金额查询
 */

public class WithdrawalPreVo {
    //是否抵扣个税
    private String fgTax;

    //待抵扣个税的累计金额
    private String historyTaxable;
    /**
     * Independent of historyTaxable, as is each _mark field of its value. Setting one never
     * changes the other, so both must be populated by whatever fills this object.
     */
    private String historyTaxable_mark;

    //可提现次数
    private String numberDrawApply;
    private String numberDrawApply_mark;

    //个税抵扣,值为负数
    private String tax;
    private String tax_mark;

    //今日已抵扣金额累计金额值(包含抵扣与计入到总值所有次数)
    private String taxHadPayed;
    private String taxHadPayed_mark;

    //预备打款数
    private String taxedFee;
    private String taxedFee_mark;

    /**
     * fgTax is the only field without a _mark partner. Its value is returned as stored text, so
     * callers compare strings rather than booleans.
     */
    public String getFgTax() {
        return fgTax;
    }

    public void setFgTax(String fgTax) {
        this.fgTax = fgTax;
    }

    public String getHistoryTaxable() {
        return historyTaxable;
    }

    public void setHistoryTaxable(String historyTaxable) {
        this.historyTaxable = historyTaxable;
    }

    public String getHistoryTaxable_mark() {
        return historyTaxable_mark;
    }

    public void setHistoryTaxable_mark(String historyTaxable_mark) {
        this.historyTaxable_mark = historyTaxable_mark;
    }

    public String getNumberDrawApply() {
        return numberDrawApply;
    }

    public void setNumberDrawApply(String numberDrawApply) {
        this.numberDrawApply = numberDrawApply;
    }

    public String getNumberDrawApply_mark() {
        return numberDrawApply_mark;
    }

    public void setNumberDrawApply_mark(String numberDrawApply_mark) {
        this.numberDrawApply_mark = numberDrawApply_mark;
    }

    /**
     * Returns the raw text, sign included. Numeric use needs parsing: new BigDecimal(tax) keeps
     * the exact decimal digits but throws on null or empty text.
     */
    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTaxHadPayed() {
        return taxHadPayed;
    }

    public void setTaxHadPayed(String taxHadPayed) {
        this.taxHadPayed = taxHadPayed;
    }

    public String getTaxHadPayed_mark() {
        return taxHadPayed_mark;
    }

    public void setTaxHadPayed_mark(String taxHadPayed_mark) {
        this.taxHadPayed_mark = taxHadPayed_mark;
    }

    public String getTax_mark() {
        return tax_mark;
    }

    public void setTax_mark(String tax_mark) {
        this.tax_mark = tax_mark;
    }

    public String getTaxedFee() {
        return taxedFee;
    }

    public void setTaxedFee(String taxedFee) {
        this.taxedFee = taxedFee;
    }

    public String getTaxedFee_mark() {
        return taxedFee_mark;
    }

    public void setTaxedFee_mark(String taxedFee_mark) {
        this.taxedFee_mark = taxedFee_mark;
    }
}
