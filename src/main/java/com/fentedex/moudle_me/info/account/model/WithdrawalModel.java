/*
 * Groups the withdrawal calls of the shared Me API service. withdrawlPre and withdrawal send
 * request bodies, while the rule and status queries take maps. Each method only forwards its
 * argument and returns the service's Observable, leaving subscription to the caller.
 */
package com.fentedex.moudle_me.info.account.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.WithdrawalPreVo;
import com.fentedex.moudle_me.entity.WithdrawalRulesVo;
import com.fentedex.moudle_me.entity.WithdrawalStatusVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class WithdrawalModel implements IBaseModel {

    public Observable<ResBean<WithdrawalPreVo>> withdrawlPre(RequestBody requestBody) {
        return MeApiServiceUtils.getMeApiService().withdrawlPre(requestBody);
    }

    /**
     * Delegates to the service method spelled withdrawl, so the model's name and the service's
     * name differ here.
     */
    public Observable<ResBean<Object>> withdrawal(RequestBody requestBody) {
        return MeApiServiceUtils.getMeApiService().withdrawl(requestBody);
    }

    public Observable<ResBean<WithdrawalRulesVo>> withdrawalRule(Map<String, Object> map) {
        return MeApiServiceUtils.getMeApiService().withdrawalRule(map);
    }

    public Observable<ResBean<WithdrawalStatusVo>> withdrawalStatus(Map<String,Object> map) {
        return MeApiServiceUtils.getMeApiService().withdrawalStatus(map);
    }
}
