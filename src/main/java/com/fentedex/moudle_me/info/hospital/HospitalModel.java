/*
 * Wraps the hospital-by-region API call and returns its Observable for HospitalPresenter to run
 * through HttpReqHelper with a map of cdRegn, currentPage and pageSize.
 */
package com.fentedex.moudle_me.info.hospital;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.HospitalEntity;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

class HospitalModel extends BaseModel {

    public Observable<ResBean<HospitalEntity>> getHospitalData(Map<String, Object> params) {
        return MeApiServiceUtils.getMeApiService().getHospitalByCd(params);
    }

}
