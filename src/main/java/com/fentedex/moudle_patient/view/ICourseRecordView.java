/*
 * View contract over IBaseView that signals the end of a refresh or of a load-more, each without
 * data.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface ICourseRecordView extends IBaseView {

    void refreshFinished();

    void loadMoreFinished();
}
