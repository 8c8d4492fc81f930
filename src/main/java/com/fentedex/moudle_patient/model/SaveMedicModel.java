/*
 * Saves a medication entry by posting the caller's RequestBody through saveMedic. The result is
 * typed ResBean of Object.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SaveMedicModel implements IBaseModel {

    public Observable<ResBean<Object>> saveMedic(RequestBody body) {
        return PatientApiServiceUtils.createService().saveMedic(body);
    }
}
