/*
 * Wraps two network calls for the authentication form as RxJava Observables. Submitting serializes
 * the whole form entity to JSON with Gson and sends it as a string request body. The audit query
 * sends a map with a fixed tag and the account id. The class is package-private, so only code in
 * this package can use it.
 */
package com.fentedex.moudle_me.info.userInfo.authentication.fragment;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.common.utils.GsonUtils;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.AuthCreateEntity;
import com.fentedex.moudle_me.entity.UserInfoDetailEntity;
import com.jzgx.http.bean.ResBean;
import com.jzgx.http.helper.RxPartMapUtils;

import io.reactivex.Observable;

import java.util.HashMap;

class AuthenticationModel implements IBaseModel {

    //提交认证表单
    public Observable<ResBean<Integer>> submitAuth(AuthCreateEntity authCreateEntity) {

        // The whole entity becomes one JSON string, which RxPartMapUtils wraps as the request
        // body.
        String submitAuthJson = GsonUtils.getInstance().toJson(authCreateEntity);
        return MeApiServiceUtils.getMeApiService()
                .submitAuth(RxPartMapUtils.toRequestBodyOfString(submitAuthJson));
    }

    //查询认证详情数据
    public Observable<ResBean<UserInfoDetailEntity>> queryAuditDetail(String idAccount) {

        HashMap<String, String> requestMap = new HashMap<>();
        // Each query carries this fixed tag next to the account id.
        requestMap.put("tag", "audit0102VO");
        requestMap.put("idAccount", idAccount);
        return MeApiServiceUtils.getMeApiService()
                .queryAuditDetail(requestMap);
    }

}
