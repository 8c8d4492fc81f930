/*
 * Requests a QR code string through the service's getDocQrCode call.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

public class AddPatQrCodeModel implements IBaseModel {

    /**
     * Always sends the fixed argument "1001", so callers cannot pick another value.
     */
    public Observable<ResBean<String>> getDocQrCode(){
        return PatientApiServiceUtils.createService().getDocQrCode("1001");
    }
}
