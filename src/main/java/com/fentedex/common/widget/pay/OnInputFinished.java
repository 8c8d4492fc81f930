/*
 * Callback that receives a completed password string.
 */
package com.fentedex.common.widget.pay;

/**
 * 密码输满6位时回调
 */
public interface OnInputFinished {
    void inputFinished(String psd);
}
