/*
 * Amount field whose TextWatcher passes every edit through fix and writes back the corrected text.
 * The write runs the watcher again, which repeats until fix returns its input unchanged. The input
 * type asks for a numeric keyboard with a decimal point.
 */
package com.fentedex.common.widget.pay;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 金额输入框：只能输入数字和一个小数点，整数部分最多9位，小数最多2位；"05"改为"0"，以"."开头时补成"0."
 */
public class AmountEditText extends AppCompatEditText {

    public AmountEditText(Context context) {
        super(context);
        init();
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = fix(text);
                // Replacing the text runs this watcher again, which then finds nothing to fix.
                if (!fixed.equals(text)) {
                    s.replace(0, s.length(), fixed);
                }
            }
        });
    }

    private static String fix(String text) {
        // Returns at once, so ".123" first becomes "0.123" and the next watcher run trims it to
        // "0.12".
        if (text.startsWith(".")) {
            return "0" + text;
        }
        int dot = text.indexOf('.');
        // A second dot is dropped with everything after it.
        if (dot >= 0 && text.indexOf('.', dot + 1) > 0) {
            text = text.substring(0, text.indexOf('.', dot + 1));
        }
        String integer = dot >= 0 ? text.substring(0, dot) : text;
        String decimal = dot >= 0 ? text.substring(dot) : "";
        // Any integer part longer than one digit that starts with zero collapses to "0", e.g.
        // "007.5" becomes "0.5" and "05" becomes "0".
        if (integer.length() > 1 && integer.startsWith("0")) {
            integer = "0";
        }
        // E.g. "1234567890" keeps its first nine digits, "123456789".
        if (integer.length() > 9) {
            integer = integer.substring(0, 9);
        }
        // The decimal part keeps the dot and at most two digits.
        if (decimal.length() > 3) {
            // E.g. ".14159" becomes ".14", so "3.14159" ends as "3.14".
            decimal = decimal.substring(0, 3);
        }
        return integer + decimal;
    }
}
