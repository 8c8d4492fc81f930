/*
 * Requests a BizVo list through the biz service call, exactly as FollowUpAddModel.biz does. The
 * caller's map is passed unchanged and the Observable is returned.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.BizVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class FollowUpTaskModel implements IBaseModel {

    public Observable<ResBean<List<BizVo>>> biz(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().biz(stringObjectMap);
    }

}
