/*
 * Backs the medical order form. getWriteCastDetails loads the saved details for one prescription
 * id, and createWriteCast posts the edited fields.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.WriteCastDetailsEntity;
import com.jzgx.http.bean.ResBean;
import com.jzgx.http.helper.RxPartMapUtils;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 填写医嘱
 */

public class WriteAdviceModel extends BaseModel {

    public Observable<ResBean<WriteCastDetailsEntity>> getWriteCastDetails(String idPrescription) {
        return PrescribeApiServiceUtils.getApiService().getWriteCastDetails(idPrescription);
    }

    public Observable<ResBean<Integer>> createWriteCast(Map<String, String> map) {
        // The String map is converted into a request body by toRequestBodyOfMap before
        // createWriteCast posts it, and the reply carries an Integer.
        return PrescribeApiServiceUtils.getApiService().createWriteCast(RxPartMapUtils.toRequestBodyOfMap(map));
    }
}
