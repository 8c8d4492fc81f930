/*
 * Base view contract with a single method, showToast, which IUpdateView extends.
 */
package com.fentedex.common.mvp;

/**
 * Description : MVP模式中的View
 */

public interface IBaseView {

    void showToast(String msg);

}
