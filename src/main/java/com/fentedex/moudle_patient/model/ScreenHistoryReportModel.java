/*
 * Fetches screening history reports by passing the caller's Object-valued map to
 * screenHistoryReport. The ScreenHistoryReportVo Observable is returned without change.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.ScreenHistoryReportVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class ScreenHistoryReportModel implements IBaseModel {

    public Observable<ResBean<ScreenHistoryReportVo>> screenHistoryReport(Map<String, Object> stringObjectMap ) {
        return PatientApiServiceUtils.createService().screenHistoryReport(stringObjectMap);
    }
}
