/*
 * Sends a bank-card binding request body to the shared Me API service and returns its Observable,
 * whose response data is typed as BankCardVo.
 */
package com.fentedex.moudle_me.info.account.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.BankCardVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class BindCardModel implements IBaseModel {

    public Observable<ResBean<BankCardVo>> bindCard(RequestBody requestBody) {
        return MeApiServiceUtils.getMeApiService().bindCard(requestBody);
    }
}
