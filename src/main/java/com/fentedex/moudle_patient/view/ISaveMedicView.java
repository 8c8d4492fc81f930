package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

/**
 * View contract over IBaseView whose only added call asks the screen to finish its activity.
 */
public interface ISaveMedicView extends IBaseView {

    void finishActivity();
}
