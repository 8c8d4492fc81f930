/*
 * Provides the balance query, which takes no parameters, and the withdrawal-rule query, which
 * forwards a query map. Both delegate to the shared Me API service and return its Observable
 * unchanged.
 */
package com.fentedex.moudle_me.info.account.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.BalanceVo;
import com.fentedex.moudle_me.entity.WithdrawalRulesVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.Map;

public class BalanceModel implements IBaseModel  {

    public Observable<ResBean<WithdrawalRulesVo>> withdrawalRule(Map<String, Object> map) {
        return MeApiServiceUtils.getMeApiService().withdrawalRule(map);
    }

    public Observable<ResBean<BalanceVo>> balance() {
        return MeApiServiceUtils.getMeApiService().balance();
    }
}
