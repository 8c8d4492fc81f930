/*
 * Fetches follow-up history by handing a caller-filled map to followUpHistory. It returns
 * FollowUpHistoryVo, the same result type that FollowUpListModel.followUpList produces.
 */
package com.fentedex.moudle_patient.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.bean.FollowUpHistoryVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class FollowUpHistoryModel implements IBaseModel {

    public Observable<ResBean<FollowUpHistoryVo>> followUpHistory(Map<String, Object> stringObjectMap) {
        return PatientApiServiceUtils.createService().followUpHistory(stringObjectMap);
    }

}
