/*
 * Builds the query for one page of recommendations and returns the service's Observable for the
 * caller to subscribe to.
 */
package com.fentedex.moudle_home.recommend;

import android.text.TextUtils;

import com.fentedex.common.bean.LoveRecommendEntity;
import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_home.api.HomeApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

class LoveRecommendModel implements IBaseModel {

    public Observable<ResBean<LoveRecommendEntity>> getLoveRecommendList(
            String cdSvsca,
            int currentPage,
            int pageSize) {

        Map<String, Object> map = new HashMap<>();
        // cdSvsca is left out of the query when it is null or empty; the paging values are always
        // sent.
        if (!TextUtils.isEmpty(cdSvsca)) {
            map.put("cdSvsca", cdSvsca);
        }
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);

        return HomeApiServiceUtils.createService().getLoveRecommendList(map);
    }


}
