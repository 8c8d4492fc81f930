/*
 * Adds only the three constructors, each passing straight to AmountEditText, so the input type and
 * amount filtering are exactly those of the parent.
 */
package com.fentedex.common.widget.pay;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 价格输入框（服务定价页使用），规则同{@link AmountEditText}：最多2位小数，整数部分最多9位
 */
public class AmountEditText1 extends AmountEditText {

    public AmountEditText1(Context context) {
        super(context);
    }

    public AmountEditText1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountEditText1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
