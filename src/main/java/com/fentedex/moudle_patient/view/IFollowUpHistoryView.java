/*
 * View contract over IBaseView that takes a name, a URL and an int sex code for the person shown,
 * plus a refresh-finished signal.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IFollowUpHistoryView extends IBaseView {

    void updatePerInfo(String name,String url,int sex);

    void refreshFinished();
}
