/*
 * Price-setting callbacks: show the standard price text, clear focus from the root, and enable or
 * disable the confirm button.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface ISettingPriceView extends IBaseView {
    void setStandPrice(String s);

    void clearRootFocus();

    void setConfirmEnable(boolean isEnable);
}
