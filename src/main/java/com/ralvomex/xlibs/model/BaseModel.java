/*
 * Data-binding model base offering helpers that format prices and numbers as text, trim date text,
 * and do arithmetic. Price text has two decimals with half-up rounding. The arithmetic goes
 * through BigDecimal and returns a double.
 */
package com.ralvomex.xlibs.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BaseModel  extends BaseObservable implements Serializable {
    public String getPrice(Double data) {
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 2.5 becomes "2.50"
        // and 3 becomes "3.00".
        DecimalFormat formater = new DecimalFormat("#0.00");
        formater.setRoundingMode(RoundingMode.HALF_UP);
        return formater.format(data);
    }

    public String getPrice(String data) {
        Double d = 0D;
        if (TextUtils.isEmpty(data)) {
            return "0.00";
        }
        try {
            // Text that cannot be parsed is printed and falls back to 0, giving "0.00".
            d = Double.parseDouble(data);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return getPrice(d);
    }

    /**
     * 两个double相乘
     */
    public Double multiply(Double d1, Double d2) {
        // new BigDecimal(double) takes the exact binary value of each operand, unlike mimnus, and
        // the product is then turned back into a double.
        BigDecimal bd = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        return bd.multiply(bd2).doubleValue();
    }

    /**
     * 一个double 乘一个 int
     */
    public Double multiply(Double d1, int d2) {
        BigDecimal bd = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(Double.parseDouble("" + d2));
        return bd.multiply(bd2).doubleValue();
    }

    /**
     * 两个数值相加
     */
    public Double add(Double d1, Double d2) {
        BigDecimal bd = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        return bd.add(bd2).doubleValue();
    }

    /**
     * 两个数值相减
     */
    public Double mimnus(Double d1, Double d2) {
        // String.valueOf gives the shortest decimal text, so 0.3 minus 0.1 yields exactly 0.2
        // before the conversion back to double.
        BigDecimal bd = new BigDecimal(String.valueOf(d1));
        BigDecimal bd2 = new BigDecimal(String.valueOf(d2));
        return bd.subtract(bd2).doubleValue();
    }

    /**
     * 两个数值相除
     */
    public Double divide(Double d1, Double d2) {
        BigDecimal bd = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        // The quotient is rounded to two decimals half-even, so 1/8 gives 0.12 and 3/8 gives 0.38.
        // A zero divisor throws ArithmeticException.
        return bd.divide(bd2, 2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    public Double divide(Double d1, int d2) {
        BigDecimal bd = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        return bd.divide(bd2, 2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    public Double divide(String d1, int d2) throws NumberFormatException {
        // d1 is parsed as decimal text, so malformed input throws NumberFormatException.
        BigDecimal bd = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        return bd.divide(bd2, 2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    public String getDate(String text) {
        // Text of eleven or more characters is cut to its first ten; shorter text, empty text and
        // null come back unchanged.
        if (!TextUtils.isEmpty(text) && text.length() > 10) {
            return text.substring(0, 10);
        }
        return text;
    }

    public String getNumber(String arg) {
        if (TextUtils.isEmpty(arg)) return "0";
        try {
            Double numberValue = Double.parseDouble(arg);

            // Whole values lose their decimal part, so "5.0" gives "5", while "5.5" and text that
            // cannot be parsed are returned unchanged.
            if (isIntegerValue(numberValue)) {
                return numberValue.longValue()+"";
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return arg;
    }

    public String getNumber(Double arg) {
        // arg must not be null, since toString is called on it.
        return getNumber(arg.toString());
    }

    private static boolean isIntegerValue(double d)
    {
        // True when truncating to long loses nothing, as for 5.0. NaN and values beyond the long
        // range compare unequal, so they give false.
        return (long)d + 0.0 == d;
    }
}
