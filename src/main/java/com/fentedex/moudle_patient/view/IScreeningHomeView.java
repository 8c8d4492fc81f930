/*
 * View contract over IBaseView that receives the doctor and organization screening counts, each
 * already a String.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IScreeningHomeView extends IBaseView {

    void updateDocScreenData(String screeningNum);

    void updateOrgScreenData(String orgScreenNum);
}
