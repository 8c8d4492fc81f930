/*
 * View contract over IBaseView with a single callback that hands the screen a QR code URL string.
 */
package com.fentedex.moudle_patient.view;

import com.fentedex.common.mvp.IBaseView;

public interface IAddPatQrCodeView extends IBaseView {

    void updateQrCodeUrl(String qrCodeUrl);
}
