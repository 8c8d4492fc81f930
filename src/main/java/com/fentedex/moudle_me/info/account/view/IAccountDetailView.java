/*
 * Callbacks a presenter uses to report that list refresh and load-more have finished.
 */
package com.fentedex.moudle_me.info.account.view;

import com.fentedex.common.mvp.IBaseView;

public interface IAccountDetailView extends IBaseView {
    void refreshFinished();

    void loadMoreFinished();

    void diss();

    void show();
}
