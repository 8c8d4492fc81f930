/*
 * Model for the details screen: getLoveRecommendDetails returns the home API service's Observable
 * for the given idSvs, and the presenter runs it through HttpReqHelper.
 */
package com.fentedex.moudle_home.recommend.details;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_home.api.HomeApiServiceUtils;
import com.fentedex.moudle_home.entity.LoveRecommendDetailsEntity;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

class LoveRecommendDetailsModel implements IBaseModel {

    Observable<ResBean<LoveRecommendDetailsEntity>> getLoveRecommendDetails(String idSvs) {
        return HomeApiServiceUtils.createService().getLoveRecommendDetails(idSvs);
    }
}
