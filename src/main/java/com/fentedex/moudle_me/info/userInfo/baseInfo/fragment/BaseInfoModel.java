/*
 * Wraps three profile calls to MeApiService as RxJava Observables: create and update each convert
 * a key-value map into a request body, and the query sends a single tag parameter.
 */
package com.fentedex.moudle_me.info.userInfo.baseInfo.fragment;

import com.fentedex.common.mvp.IBaseModel;
import com.fentedex.moudle_me.api.MeApiServiceUtils;
import com.fentedex.moudle_me.entity.UserInfoDetailEntity;
import com.fentedex.moudle_me.entity.UserInfoEntity;
import com.jzgx.http.bean.ResBean;
import com.jzgx.http.helper.RxPartMapUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BaseInfoModel implements IBaseModel {

    public Observable<ResBean<UserInfoEntity>> createUserInfo(Map<String, Object> map) {
        return MeApiServiceUtils.getMeApiService().createUserInfo(RxPartMapUtils.toRequestBody(map));
    }

    public Observable<ResBean<UserInfoEntity>> updateUserInfo(Map<String, String> map) {
        return MeApiServiceUtils.getMeApiService().updateUserInfo(RxPartMapUtils.toRequestBodyOfMap(map));
    }

    /**
     * Sends only the avatar tag when isIcon is true; otherwise it asks for both the base-info and
     * avatar tags in one comma-separated value.
     */
    public Observable<ResBean<UserInfoDetailEntity>> queryUserInfo(boolean isIcon) {
        Map<String, String> map = new HashMap<>();
        if (isIcon) {
            map.put("tag", "avatorAuditVO");
        } else {
            map.put("tag", "doctorBaseInfoVO,avatorAuditVO");
        }
        return MeApiServiceUtils.getMeApiService().queryUserInfo(map);
    }

}
