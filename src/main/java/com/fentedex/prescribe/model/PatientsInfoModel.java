/*
 * Submits basic patient information. A String-valued map becomes a request body via
 * toRequestBodyOfMap and is posted through createWriteCast.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.jzgx.http.bean.ResBean;
import com.jzgx.http.helper.RxPartMapUtils;

import io.reactivex.Observable;

import java.util.Map;

public class PatientsInfoModel extends BaseModel {

    public Observable<ResBean<Integer>> createWriteCast(Map<String, String> map) {
        return PrescribeApiServiceUtils.getApiService().createWriteCast(RxPartMapUtils.toRequestBodyOfMap(map));
    }

}
