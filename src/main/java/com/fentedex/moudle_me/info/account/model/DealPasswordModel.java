/*
 * Forwards a prepared deal-password request body to the shared Me API service and returns an
 * Observable whose response data is an untyped Object.
 */
package com.fentedex.moudle_me.info.account.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DealPasswordModel implements IBaseModel {

    public Observable<ResBean<Object>> dealPassword(RequestBody requestBody) {
        return MeApiServiceUtils.getMeApiService().dealPassword(requestBody);
    }
}
