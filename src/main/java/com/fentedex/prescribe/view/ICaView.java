/*
 * One callback that redraws the layout from an int status code.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface ICaView extends IBaseView {
    void updateLayout(int status);
}
