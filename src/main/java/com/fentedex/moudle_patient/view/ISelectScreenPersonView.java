/*
 * View contract over IBaseView that takes an int visibility for the null view and a
 * refresh-finished signal.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface ISelectScreenPersonView extends IBaseView {
    void updateNullView(int visibility);

    void refreshFinished();
}
