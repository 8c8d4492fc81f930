/*
 * Summary of total income and total expenditure with a time string. Both amounts are nullable
 * Double, read back as two-decimal strings and as "0.00" when unset. The setters take a primitive
 * double, so once an amount is set it is never null.
 */
package com.fentedex.doctor.zlg.bean.input;

import java.text.DecimalFormat;

public class AccountBillSummary {
    private Double income;//总收入
    private Double expend;//总支出
    private String DTM_CHARGE;//时间

    public String getIncome() {
        // No grouping and exactly two fraction digits: 99.5 becomes "99.50".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return income==null?"0.00":decimalFormat.format(income);
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public String getExpend() {
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        return expend==null?"0.00":decimalFormat.format(expend);
    }

    public void setExpend(double expend) {
        this.expend = expend;
    }

    public String getDTM_CHARGE() {
        return DTM_CHARGE;
    }

    public void setDTM_CHARGE(String DTM_CHARGE) {
        this.DTM_CHARGE = DTM_CHARGE;
    }
}
