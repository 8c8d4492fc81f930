/*
 * View contract over IBaseView whose single callback signals that a refresh has finished.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface ISearchScreenPersonView extends IBaseView {

    void refreshFinished();
}
