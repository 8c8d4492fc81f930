/*
 * Thin data source that passes the search parameter map unchanged to the module's API service and
 * returns its observable of the wrapped hospital page, which the presenter hands to HttpReqHelper.
 */
package com.fentedex.moudle_me.info.hospital.search;

import com.fentedex.common.mvp.BaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.SearchHospitalEntity;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 输入关键字查询医院
 */
class SearchHospitalModel extends BaseModel {

    public Observable<ResBean<SearchHospitalEntity>> getHospitalByName(Map<String, Object> params) {

        return MeApiServiceUtils.getMeApiService().getHospitalByName(params);
    }

}
