/*
 * Loads case details for one prescription id. The id is passed to getWriteCastDetails, which
 * returns an Observable wrapping WriteCastDetailsEntity.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

/**
 * 填开病例
 */

public class WriteCaseModel extends BaseModel {

    public Observable<ResBean<WriteCastDetailsEntity>> getWriteCastDetails(String idPrescription) {
        return PrescribeApiServiceUtils.getApiService().getWriteCastDetails(idPrescription);
    }
}
