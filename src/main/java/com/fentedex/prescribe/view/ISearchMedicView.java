/*
 * Paged medicine search callbacks: error and empty views chosen by position, plus separate ends
 * for refresh and load-more.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface ISearchMedicView extends IBaseView {
    void updateBadView(int position);

    void updateNullView(int position);

    void refreshFinished();

    void loadMoreFinished();
}
