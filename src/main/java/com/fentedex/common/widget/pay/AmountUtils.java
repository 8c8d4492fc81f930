/*
 * Static helpers: add, sub and compare turn each double into a BigDecimal through its
 * Double.toString form, and the remaining methods build display strings.
 */
package com.fentedex.common.widget.pay;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额工具：加减和比较用BigDecimal计算，避免double的精度误差
 */
public class AmountUtils {

    /**
     * 保留scale位小数（四舍五入），如 moneyFormat(12.345, 2) = "12.35"，moneyFormat(5, 2) = "5.00"
     */
    public static String moneyFormat(BigDecimal money, int scale) {
        return money.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double add(double v1, double v2) {
        // Going through the shortest decimal string keeps short decimals exact, e.g. add(0.1, 0.2)
        // returns 0.3 where plain double addition gives 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * @return v1大于v2为1，相等为0，小于为-1
     */
    public static int compare(double v1, double v2) {
        // Only the doubles' decimal strings are compared, so compare(0.3, 0.1 + 0.2) is -1,
        // because the sum is already 0.30000000000000004 when it arrives.
        return new BigDecimal(Double.toString(v1)).compareTo(new BigDecimal(Double.toString(v2)));
    }

    /**
     * 提现金额输入框的提示：单笔最低提现X元。The hint uses 14sp, smaller than the large amount
     * typed into the field.
     */
    public static SpannableString getWithdrawalApply(String onceQuotaMin) {
        SpannableString hint = new SpannableString("单笔最低提现" + onceQuotaMin + "元");
        // The size span covers the whole hint, from index 0 to its length.
        hint.setSpan(new AbsoluteSizeSpan(14, true), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return hint;
    }

    /**
     * 账单月份汇总：收入￥X   支出￥Y
     */
    public static String getAccountDetails(String income, String expend) {
        return "收入￥" + income + "   支出￥" + expend;
    }
}
