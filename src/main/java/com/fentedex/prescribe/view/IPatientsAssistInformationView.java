/*
 * One callback that reports a save, passing the saved names and the item position.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

import java.util.List;

public interface IPatientsAssistInformationView extends IBaseView {
    void onSaveSuccess(List<String> names, int position);
}
