/*
 * View contract over IBaseView that takes an int tip state, a refresh-finished signal, and a
 * person's name, URL and int sex code.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IFollowUpListView extends IBaseView {

    void updateTipShow(int showError);

    void refreshFinished();

    void updatePerInfo(String name,String url,int sex);
}
