/*
 * Wallet balance response holding a BankCardVo, the balance string, a withdrawal-password flag
 * string, an untreated count and the withdrawal rules. getBalance reformats the amount for
 * display.
 */
package com.fentedex.moudle_me.entity;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 账户余额
 */

public class BalanceVo {
    private BankCardVo accountCard;
    private String balance;
    private String balance_mark;
    private String isSetPswDrawa;
    private int untreatedCount;

    private WithdrawalRulesVo drawApplyRulesVo;

    public BankCardVo getAccountCard() {
        return accountCard;
    }

    public void setAccountCard(BankCardVo accountCard) {
        this.accountCard = accountCard;
    }

    /**
     * Parses balance as a double and formats it with at least one integer digit, exactly two
     * decimals and no grouping. For example, "5" gives "5.00" and "1234.5" gives "1234.50". Null
     * or empty is returned as is, and text that is not a number throws NumberFormatException. The
     * decimal separator follows the default locale's symbols.
     */
    public String getBalance() {
        DecimalFormat df = new DecimalFormat("######0.00");

        if (!TextUtils.isEmpty(balance)) {
            return df.format(Double.parseDouble(balance));
        }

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

    public String getIsSetPswDrawa() {
        return isSetPswDrawa;
    }

    public void setIsSetPswDrawa(String isSetPswDrawa) {
        this.isSetPswDrawa = isSetPswDrawa;
    }

    public int getUntreatedCount() {
        return untreatedCount;
    }

    public void setUntreatedCount(int untreatedCount) {
        this.untreatedCount = untreatedCount;
    }

    public WithdrawalRulesVo getDrawApplyRulesVo() {
        return drawApplyRulesVo;
    }

    public void setDrawApplyRulesVo(WithdrawalRulesVo drawApplyRulesVo) {
        this.drawApplyRulesVo = drawApplyRulesVo;
    }
}
