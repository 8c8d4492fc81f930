/*
 * Lists bank cards using a query map and unbinds a card using a request body. Both delegate to the
 * shared Me API service and return its Observable without further processing.
 */
package com.fentedex.moudle_me.info.account.model;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.BankCardVo;
import com.jzgx.http.bean.ResBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MyBankModel implements IBaseModel {

    public Observable<ResBean<List<BankCardVo>>> bankCardList(Map<String, Object> map) {
        return MeApiServiceUtils.getMeApiService().bankCardList(map);
    }

    public Observable<ResBean<Object>> unBindCard(RequestBody requestBody) {
        return MeApiServiceUtils.getMeApiService().unBindCard(requestBody);
    }
}
