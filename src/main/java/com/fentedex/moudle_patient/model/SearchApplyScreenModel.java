/*
 * Searches screening applications with a map, returning SearchScreenVo, and adds a screening
 * person from a RequestBody.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.SearchScreenVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class SearchApplyScreenModel implements IBaseModel {

    public Observable<ResBean<SearchScreenVo>> searchApplyScreen(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().searchApplyScreen(stringObjectMap);
    }

    /**
     * Same addScreenPerson call as AddScreenPersonModel and SearchScreenPersonModel, so all three
     * send identical requests for identical bodies.
     */
    public Observable<ResBean<String>> addScreenPerson(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().addScreenPerson(requestBody);
    }
}
