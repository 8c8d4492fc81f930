/*
 * Paged list callbacks: end load-more, end refresh, and switch load-more on or off.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IWriteSelfStackView extends IBaseView {
    void finishLoadMore();

    void finishRefresh();

    void enableLoadMore(boolean isEnable);
}
