/*
 * View contract over IBaseView for a paged list: an int empty-state value, and signals for refresh
 * done, load-more done and no more data.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IFollowUpLegacyView extends IBaseView {

    void updateShowEmpty(int showError);

    void refreshFinished();

    void loadMoreFinished();

    void loadNoMoreData();
}
