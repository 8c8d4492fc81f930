/*
 * Searches screening records by passing the caller's parameter map unchanged to the patient API
 * service's searchOrgScreen call and returning the observable response for the caller to subscribe
 * to.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.SearchScreenVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class SelectScreenPersonModel implements IBaseModel {

    public Observable<ResBean<SearchScreenVo>> searchOrgScreen(Map<String, Object> map) {
        return PatientApiServiceUtils.createService().searchOrgScreen(map);
    }

}
