/*
 * View contract over IBaseView with an int empty-state update and a refresh-finished signal.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IFollowUpYearView extends IBaseView {

    void updateShowEmpty(int empty);

    void refreshFinished();
}
