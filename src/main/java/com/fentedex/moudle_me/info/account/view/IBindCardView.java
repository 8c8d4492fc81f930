/*
 * View contract adding show, diss and activity-closing callbacks for a presenter.
 */
package com.fentedex.moudle_me.info.account.view;

import com.fentedex.common.mvp.IBaseView;

public interface IBindCardView extends IBaseView {
    void diss();

    void show();

    void finishActivity();
}
