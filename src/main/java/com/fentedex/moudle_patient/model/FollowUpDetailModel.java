/*
 * Gathers the calls behind a follow-up detail view: one map-based read that yields
 * FollowUpDetailVo, and four RequestBody writes (pause, cycle update, task date update, task
 * cancel) that each yield an Integer. Every method creates the service anew and returns its
 * Observable directly. No method here runs another, so any refresh after a write must be started
 * by the caller.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.FollowUpDetailVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class FollowUpDetailModel implements IBaseModel {

    public Observable<ResBean<FollowUpDetailVo>> followUpDetail(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().followUpDetail(stringObjectMap);
    }

    public Observable<ResBean<Integer>> followUpPause(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().followUpPause(requestBody);
    }

    public Observable<ResBean<Integer>> updateCircle(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().updateCircle(requestBody);
    }

    /**
     * The body's content is built entirely by the caller; this method adds nothing to it.
     */
    public Observable<ResBean<Integer>> updateTaskDate(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().updateTaskDate(requestBody);
    }

    public Observable<ResBean<Integer>> cancelTask(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().cancelTask(requestBody);
    }

}
