/*
 * View contract over IBaseView for a follow-up detail: it receives a refresh flag, unit and circle
 * text together, circle text alone, a pause status label, and start and end dates as Strings.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IFollowUpDetailView extends IBaseView {

    void updateNeedRefresh(boolean needRefresh);

    void updatePerPlan(String unit,String circle);

    void updateCircle(String circle);

    void updatePauseStatus(String label);

    void updateDate(String start, String end);
}
