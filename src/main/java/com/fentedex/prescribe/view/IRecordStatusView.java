/*
 * One callback that redraws the layout for an int position.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IRecordStatusView extends IBaseView {
    void updateLayout(int position);
}
