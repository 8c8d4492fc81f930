/*
 * View contract over IBaseView that returns a rights exchange result as a String, or an error
 * state update with no argument.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IExchangeRightsView extends IBaseView {

    void exchangeRightsResult(String result);

    void updateErrorState();
}
