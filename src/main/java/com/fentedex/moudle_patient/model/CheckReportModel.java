/*
 * Forwards a caller-built parameter map to the checkReport service call. It returns an Observable
 * typed with FollowUpLegacyVo, the same result type FollowUpLegacyModel uses.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.FollowUpLegacyVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class CheckReportModel implements IBaseModel {

    public Observable<ResBean<FollowUpLegacyVo>> checkReport(Map<String, Object> stringObjectMap ) {
        return PatientApiServiceUtils.createService().checkReport(stringObjectMap);
    }
}
