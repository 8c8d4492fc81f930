/*
 * Reuses PaymentAdapter unchanged, passing the context and the target password view through its
 * only constructor.
 */
package com.fentedex.common.widget.pay;

import android.content.Context;

/**
 * 设置交易密码页的数字键盘，与支付弹窗的键盘（{@link PaymentAdapter}）相同，输入到PayPsdInputView
 */
public class DealPasswrodAdapter extends PaymentAdapter {

    public DealPasswrodAdapter(Context mContext, PayPsdInputView ppivPayPsd) {
        super(mContext, ppivPayPsd);
    }
}
