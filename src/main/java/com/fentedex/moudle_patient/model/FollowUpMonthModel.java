/*
 * Backs a month view of follow-up tasks: one call loads task data and the other loads task dates,
 * both from caller-built maps.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.FollowUpTaskVo;
import com.fentedex.moudle_patient.bean.TaskDateVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class FollowUpMonthModel implements IBaseModel {

    /**
     * Uses the followUpTask service call, the same one FollowUpYearModel.followUpYear uses, so
     * only the map contents tell the two requests apart.
     */
    public Observable<ResBean<FollowUpTaskVo>> followUpMonth(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().followUpTask(stringObjectMap);
    }

    public Observable<ResBean<TaskDateVo>> followUpTaskDate(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().followUpTaskDate(stringObjectMap);
    }

}
