/*
 * Submits patient assist information. RxPartMapUtils.toRequestBody turns an Object-valued map into
 * a request body, which is posted through createWriteCast.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.jzgx.http.bean.ResBean;
import com.jzgx.http.helper.RxPartMapUtils;

import io.reactivex.Observable;

import java.util.Map;

public class PatientsAssistInformationModel extends BaseModel {

    public Observable<ResBean<Integer>> createWriteCast(Map<String, Object> map) {
        return PrescribeApiServiceUtils.getApiService().createWriteCast(RxPartMapUtils.toRequestBody(map));
    }
}
