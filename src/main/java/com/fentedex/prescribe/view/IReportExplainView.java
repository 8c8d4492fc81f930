/*
 * Report form callbacks: show and dismiss loading, set the confirm-button state from a boolean,
 * save then finish with an optional dialog, and fill the card fields.
 */
package com.fentedex.prescribe.view;

import com.fentedex.common.mvp.IBaseView;

public interface IReportExplainView extends IBaseView {
    void showLoading();

    void dismissLoading();

    void updateConfirmBtn(boolean isEssentialNul);

    void saveSuccessAndFinish(boolean showDialog);

    void initPerCard(String perName, String medicareNo, String cardName);
}
