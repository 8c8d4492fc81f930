/*
 * Fetches account details and per-month bill summaries by delegating to the shared Me API service.
 * Each method passes its query map through unchanged and returns the service's Observable for the
 * caller to subscribe to.
 */
package com.fentedex.moudle_me.info.account.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.AccountBillSummary;
import com.fentedex.moudle_me.entity.AccountDetailVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AccountDetailModel implements IBaseModel {

    public Observable<ResBean<AccountDetailVo>> accountDetail(Map<String, Object> map) {
        return MeApiServiceUtils.getMeApiService().accountDetail(map);
    }

    public Observable<ResBean<List<AccountBillSummary>>> accountMonthList(Map<String,Object> map) {
        return MeApiServiceUtils.getMeApiService().accountMonthList(map);
    }

}
