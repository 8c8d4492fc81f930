/*
 * View contract whose only extra callback lets a presenter close the activity.
 */
package com.fentedex.moudle_me.info.account.view;

import com.fentedex.common.mvp.IBaseView;

public interface IBankView extends IBaseView {
    void finishActivity();
}
