/*
 * Searches diagnoses. The caller's query map is forwarded to the prescribe API service, and an
 * Observable wrapping SearchDiagnoseVo is returned unsubscribed.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.SearchDiagnoseVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class SearchDiagnoseModel implements IBaseModel {

    public Observable<ResBean<SearchDiagnoseVo>> searchDiagnose(Map<String, Object> map) {
        return PrescribeApiServiceUtils.getApiService().searchDiagnose(map);
    }

}
