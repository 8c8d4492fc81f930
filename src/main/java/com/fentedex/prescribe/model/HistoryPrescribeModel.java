/*
 * Fetches the prescription history as a list of HistoryPrescribeVo through one call with no
 * parameters to the prescribe API service. The Observable is returned for the caller to subscribe
 * to.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.HistoryPrescribeVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述: 历史处方model
 */

public class HistoryPrescribeModel implements IBaseModel {

    //历史处方列表
    public Observable<ResBean<List<HistoryPrescribeVo>>> historyPrescribe() {
        return PrescribeApiServiceUtils.getApiService().historyPrescribe();
    }
}
