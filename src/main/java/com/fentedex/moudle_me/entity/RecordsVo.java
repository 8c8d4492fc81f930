/*
 * One entry of the account detail. It holds the balance, total fee and tax fee, each as a raw
 * string with a companion _mark string, plus charge time, description, a tax flag and text, an
 * order id and a classification. Three more fields, a head flag and two month strings, have
 * getters and setters like the rest. Nothing here parses or formats a value, so number and date
 * handling falls to whoever reads the entry.
 */
package com.fentedex.moudle_me.entity;

/**
 * 账户明细
 */

public class RecordsVo {

    /**
     * Returned exactly as stored; unlike BalanceVo.getBalance, no two-decimal formatting or null
     * fallback is applied.
     */
    private String balance;
    private String balance_mark;

    /**
     * Each amount and its _mark companion are set separately, so nothing keeps the pair
     * consistent.
     */
    private String totalFee;
    private String totalFee_mark;

    private String dtmCharge;
    private String descInEx;

    private String taxFee;
    private String taxFee_mark;
    private String fgTax;

    private String idOrder;

    /**
     * The spelling classifIcetion also appears in the getter and setter names, so a rename has to
     * change all three together.
     */
    private String classifIcetion;

    private String descTax;

    /**
     * The getter is isHead() and the setter setHead(boolean), so bean-style tools see a property
     * named head even though the field is isHead.
     */
    private boolean isHead;
    private String headMonth;
    private String month;

    public String getTotalFee_mark() {
        return totalFee_mark;
    }

    public void setTotalFee_mark(String totalFee_mark) {
        this.totalFee_mark = totalFee_mark;
    }

    public String getTaxFee_mark() {
        return taxFee_mark;
    }

    public void setTaxFee_mark(String taxFee_mark) {
        this.taxFee_mark = taxFee_mark;
    }

    public String getFgTax() {
        return fgTax;
    }

    public void setFgTax(String fgTax) {
        this.fgTax = fgTax;
    }

    public String getClassifIcetion() {
        return classifIcetion;
    }

    public void setClassifIcetion(String classifIcetion) {
        this.classifIcetion = classifIcetion;
    }

    public String getDescTax() {
        return descTax;
    }

    public void setDescTax(String descTax) {
        this.descTax = descTax;
    }

    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance_mark() {
        return balance_mark;
    }

    public void setBalance_mark(String balance_mark) {
        this.balance_mark = balance_mark;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getDtmCharge() {
        return dtmCharge;
    }

    public void setDtmCharge(String dtmCharge) {
        this.dtmCharge = dtmCharge;
    }

    public String getDescInEx() {
        return descInEx;
    }

    public void setDescInEx(String descInEx) {
        this.descInEx = descInEx;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setHead(boolean head) {
        isHead = head;
    }

    public String getHeadMonth() {
        return headMonth;
    }

    public void setHeadMonth(String headMonth) {
        this.headMonth = headMonth;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
