/*
 * Loads follow-up task data for a year view through followUpTask, the same call
 * FollowUpMonthModel.followUpMonth makes. Any difference between the two requests therefore comes
 * from the caller's map.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.FollowUpTaskVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class FollowUpYearModel implements IBaseModel {

    public Observable<ResBean<FollowUpTaskVo>> followUpYear(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().followUpTask(stringObjectMap);
    }

}
