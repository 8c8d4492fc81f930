/*
 * Submits a rights exchange. The caller's string map goes to exchangeRights unchanged, and a
 * String result is returned in the Observable.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class ExchangeRightsModel implements IBaseModel {

    public Observable<ResBean<String>> exchangeRights(Map<String, String> map) {
        return PatientApiServiceUtils.createService().exchangeRights(map);
    }
}
