/*
 * Keypad callback that receives the whole password string.
 */
package com.fentedex.common.widget.pay;

/**
 * 数字键盘输入回调：每按一次键，传出按键后的整个密码串
 */
public interface OnPasswordListener {
    void setPsd(String psd);
}
