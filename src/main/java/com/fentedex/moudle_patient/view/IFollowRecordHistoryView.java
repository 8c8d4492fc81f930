/*
 * View contract over IBaseView that takes a person's name, a URL and an int sex code, plus a
 * refresh-finished signal.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IFollowRecordHistoryView extends IBaseView {

    void updatePerInfo(String name,String url,int sex);

    void refreshFinished();
}
