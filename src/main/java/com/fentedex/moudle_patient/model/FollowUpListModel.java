/*
 * Reads a follow-up list with a parameter map and posts a follow-up update as a RequestBody. The
 * list call returns FollowUpHistoryVo, as FollowUpHistoryModel does, and the update returns an
 * Integer result.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.FollowUpHistoryVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class FollowUpListModel implements IBaseModel {

    public Observable<ResBean<FollowUpHistoryVo>> followUpList(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().followUpList(stringObjectMap);
    }

    public Observable<ResBean<Integer>> followUpdate(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().followUpdate(requestBody);
    }

}
