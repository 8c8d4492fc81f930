/*
 * Builds the update-check request. checkUpdate passes the query map to the service from
 * CommonApiServiceUtils.createService() and returns its Observable without subscribing, so the
 * caller decides when it runs.
 */
package com.fentedex.common.http.update.model;

import com.fentedex.common.bean.UpdateBean;
import com.fentedex.common.http.api.CommonApiServiceUtils;
import com.fentedex.common.mvp.IBaseModel;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class UpdateModel implements IBaseModel {

    public UpdateModel() {

    }

    public Observable<ResBean<UpdateBean>> checkUpdate(Map<String, Object> queryMap) {
        return  CommonApiServiceUtils.createService().checkUpdate(queryMap);
    }


}
