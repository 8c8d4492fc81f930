/*
 * Save callback that passes the saved concept text together with its item position.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IPatientsDisposalConceptView extends IBaseView {
    void onSaveSuccess(String concept, int position);
}
