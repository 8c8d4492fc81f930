/*
 * Forwards a parameter map to the followUpLegacy service call. It returns an Observable of
 * FollowUpLegacyVo, the type CheckReportModel.checkReport also returns.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.FollowUpLegacyVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class FollowUpLegacyModel implements IBaseModel {

    public Observable<ResBean<FollowUpLegacyVo>> followUpLegacy(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().followUpLegacy(stringObjectMap);
    }

}
