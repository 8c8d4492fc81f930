/*
 * Builds request maps for three calls: listing blood-pressure reports, creating a report, and
 * fetching a paged recommendation list. Each map goes to the patient API service, and that call's
 * Observable is returned. Unlike most models here, it extends BaseModel.
 */
package com.fentedex.moudle_patient.model;

import android.text.TextUtils;

import com.fentedex.common.bean.BloodPressureReportListEntity;
import com.fentedex.common.bean.LoveRecommendEntity;
import com.fentedex.common.mvp.BaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BloodPressureReportModel extends BaseModel {

    /**
     * Paging values are boxed into the map as Integers. A null idPern is still stored, since
     * HashMap accepts null values.
     */
    public Observable<ResBean<BloodPressureReportListEntity>> getBloodPressureReportList(String idPern, int currentPage, int pageSize) {
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("idPern", idPern);
        reqObj.put("currentPage", currentPage);
        reqObj.put("pageSize", pageSize);
        return PatientApiServiceUtils.createService().getBloodPressureReportList(reqObj);
    }

    /**
     * All three keys are always put, whatever their values.
     */
    public Observable<ResBean<BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean>> createBloodPressureReport(String idEmp, String idPern, int tpReport) {
        HashMap<String, Object> reqObj = new HashMap<>();
        reqObj.put("idPern", idPern);
        reqObj.put("idEmp", idEmp);
        reqObj.put("tpReport", tpReport);
        return PatientApiServiceUtils.createService().createBloodPressureReport(reqObj);
    }

    public Observable<ResBean<LoveRecommendEntity>> getRecommendList(String cdSvsca, int currentPage, int pageSize) {
        Map<String, Object> reqObj = new HashMap<>();
        // TextUtils.isEmpty covers both null and "". So for a cdSvsca of "", the map holds only
        // the two paging keys, for example {currentPage=1, pageSize=10}.
        if (!TextUtils.isEmpty(cdSvsca)) {
            reqObj.put("cdSvsca", cdSvsca);
        }
        reqObj.put("currentPage", currentPage);
        reqObj.put("pageSize", pageSize);
        return PatientApiServiceUtils.createService().getRecommendList(reqObj);
    }
}
