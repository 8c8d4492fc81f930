/*
 * View contract over IBaseView with one callback that passes a ScreeningHomeVo to fill in the
 * screening data.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_patient.bean.ScreeningHomeVo;

public interface ISelectScreenView extends IBaseView {

    void updateScreenData(ScreeningHomeVo data);
}
