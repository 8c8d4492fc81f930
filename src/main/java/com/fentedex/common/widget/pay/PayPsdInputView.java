/*
 * Subclass adding only two constructors, each passing straight to PayPsdInputView2, so drawing,
 * the length limit and the callbacks are all inherited.
 */
package com.fentedex.common.widget.pay;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 6位交易密码输入框（设置交易密码页使用），与{@link PayPsdInputView2}相同：由页面上的数字键盘输入，
 * PayPsdInputView.onPasswordListener is the same listener type.
 */
public class PayPsdInputView extends PayPsdInputView2 {

    public PayPsdInputView(Context context) {
        super(context);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
