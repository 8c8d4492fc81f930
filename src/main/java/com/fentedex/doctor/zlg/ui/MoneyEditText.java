/*
 * An EditText for money amounts: each constructor runs init, which passes the view to
 * MoneyEditUtils.afterDotTwo and sets a numeric input type, and getTextMoney reads the text back
 * with a trailing dot padded by a zero.
 */
package com.fentedex.doctor.zlg.ui;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;

import com.fentedex.doctor.zlg.utils.MoneyEditUtils;

/**
 * 输入框只能输入两位小数的输入框
 */

public class MoneyEditText extends AppCompatEditText {

    private boolean isShowPointer = true;

    public MoneyEditText(Context context) {
        super(context);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        MoneyEditUtils.afterDotTwo(this);
        // Field initializers have already run when a constructor calls init, so this branch always
        // chooses decimal input; whole-number input comes only through setShowPointer.
        if (isShowPointer){
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * is have pointer
     * @param isShowPointer true:have pointer false:no pointer
     */
    public void setShowPointer(boolean isShowPointer){
        this.isShowPointer = isShowPointer;
        if (this.isShowPointer){
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * 返回输入的金额,"."的情况补0
     */
    public String getTextMoney() {
        Editable text = getText();
        StringBuilder textMoney = new StringBuilder(text.toString());

        // The dot test runs on the untrimmed text, e.g. "12." becomes "12.0", while "12. " fails
        // the test and is only trimmed to "12.".
        if (textMoney.toString().endsWith(".")) {
            textMoney.append("0");
            return textMoney.toString();
        }
        return textMoney.toString().trim();
    }
}
