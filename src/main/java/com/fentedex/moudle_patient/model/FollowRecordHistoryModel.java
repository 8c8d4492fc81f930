/*
 * Loads follow-up record history by forwarding the caller's Object-valued map to the
 * followRecordHistory service call. The map's keys and values are not checked here.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.FollowRecordHistoryVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class FollowRecordHistoryModel implements IBaseModel {

    public Observable<ResBean<FollowRecordHistoryVo>> followRecordHistory(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().followRecordHistory(stringObjectMap);
    }

}
