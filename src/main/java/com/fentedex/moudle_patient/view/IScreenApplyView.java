package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;
import com.fentedex.moudle_patient.bean.ScreenApplyDetailVo;

/**
 * View contract over IBaseView that receives a ScreenApplyDetailVo with the application details,
 * and the apply time as a separate String.
 */
public interface IScreenApplyView extends IBaseView {

    void updateApplyInfo(ScreenApplyDetailVo screenApplyDetailVo);

    void updateApplyTime(String apply);
}
