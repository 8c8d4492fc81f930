/*
 * Searches Western and Chinese medicines. The caller's query map goes to searchMedic, and an
 * Observable wrapping SearchMedicVo is returned for the caller to subscribe to.
 */
package com.fentedex.prescribe.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.prescribe.api.PrescribeApiServiceUtils;
import com.fentedex.prescribe.entity.SearchMedicVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class SearchMedicModel implements IBaseModel {

    //获取搜索药品  西药、中药
    public Observable<ResBean<SearchMedicVo>> searchMedic(Map<String, Object> map) {
        return PrescribeApiServiceUtils.getApiService().searchMedic(map);
    }

}
