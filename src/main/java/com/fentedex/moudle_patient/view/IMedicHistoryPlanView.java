package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

/**
 * View contract over IBaseView with one callback that passes an int visibility for the history
 * plan's null view.
 */
public interface IMedicHistoryPlanView extends IBaseView {
    void updateNullView(int visibility);
}
