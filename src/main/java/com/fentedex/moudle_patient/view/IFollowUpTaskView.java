/*
 * View contract over IBaseView with one callback that passes a biz code and a doctor's name as
 * Strings.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IFollowUpTaskView extends IBaseView {

    void updateBizSd(String bizCode,String doctorName);
}
