/*
 * View contract over IBaseView that receives follow-up type and circle text, plus a call to finish
 * the activity.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IFollowUpAddView extends IBaseView {


    void updateType(String type);

    void updateCircle(String circle);

    void finishActivity();
}
