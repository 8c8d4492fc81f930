/*
 * Supports adding a follow-up. followUpAdd posts a caller-built RequestBody and returns an Integer
 * result, while biz fetches a BizVo list with a parameter map. biz uses the same service call as
 * FollowUpTaskModel.biz.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.BizVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class FollowUpAddModel implements IBaseModel {

    public Observable<ResBean<Integer>> followUpAdd(RequestBody requestBody) {
        return PatientApiServiceUtils.createService().followUpAdd(requestBody);
    }

    public Observable<ResBean<List<BizVo>>> biz(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().biz(stringObjectMap);
    }

}
