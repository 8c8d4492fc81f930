/*
 * View contract over IBaseView with one callback taking an int for the empty state.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface ICheckReportView extends IBaseView {

    void updateShowEmpty(int empty);
}
